package app.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bosch.tt.IVT.R;

import androidx.core.view.GestureDetectorCompat;

import ui.dial.CircularSlider;
import ui.dial.DialSliderModel;
import ui.dial.SegmentType;
import ui.dial.SliderSegment;

import util.AngleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SegmentSlider extends CircularSlider {
    public Paint handlePaint;
    public Paint ringPaint;
    public Paint textPaint;
    public Paint tooltipPaint;

    public float textRadius;
    public float handleRadius;

    /**
     * The currently selected segment. Can be {@code null} if nothing is selected.
     */
    public SegmentHandle selected;
    /**
     * The current touch state the slider is in
     * (0: none, 1: touch started, 2: dragging, 3: cancelled, 4: released).
     */
    public int touchState;
    /**
     * The listener reference for this slider.
     */
    public WeakReference<SliderListener> listener;

    /**
     * Listener implementation used to handle gestures (used only while observing touch events)
     */
    public GestureDetectorCompat gestureDetector;

    /**
     * Indicates if the segments of this slider can be edited by the user.
     */
    public boolean editable;

    /**
     * Ctor.
     *
     * @param context The application context.
     * @param attrs   The XML attributes.
     */
    public SegmentSlider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());

        handlePaint = new Paint();
        if (Build.VERSION.SDK_INT < 28) {
            setLayerType(LAYER_TYPE_SOFTWARE, handlePaint);
        }
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(getResources().getColor(R.color.handleHead));

        ringPaint = new Paint();
        if (Build.VERSION.SDK_INT < 28) {
            setLayerType(LAYER_TYPE_SOFTWARE, ringPaint);
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.normalFontSize));

        tooltipPaint = new Paint();
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setColor(getContext().getResources().getColor(R.color.aquaBlue));
    }

    @Override
    public final void drawSegments(Canvas canvas) {
        List<SliderSegment> effectiveList;

        // Cut segments based on the edit state of the drawn segment.
        effectiveList = getSegments();

        drawSegments(canvas, effectiveList);
    }

    public final void drawHandles(Canvas canvas) {
        if (selected != null) {
            SliderSegment segment = selected.segment;
            if (segment.handleType == 2
                    || segment.handleType == 4) {
                // Draw the start handle
                drawHandle(canvas, selected.start);
                if (selected.mode == 2) {
                    // The tooltip shows the start rounded to a multiple of step, e.g. start 17.4
                    // with step 5 gives round(3.48)*5 = 15, while the handle itself is drawn at
                    // the unrounded value.
                    drawTooltip(canvas, selected.start, Math.round(selected.start / selected.step) * selected.step);
                }
            }
        }
        if (selected != null) {
            SliderSegment segment = selected.segment;
            if (segment.handleType == 3
                    || segment.handleType == 4) {
                // Draw the end handle
                drawHandle(canvas, selected.end);
                if (selected.mode == 3) {
                    drawTooltip(canvas, selected.end, Math.round(selected.end / selected.step) * selected.step);
                }
            }
        }

    }

    public final void drawHandle(Canvas canvas, float value) {
        float angle;
        float x, y;

        angle = AngleUtils.valueToAngle(value, getModel().range, getAngleOffset());
        // Handles sit on the middle of the ring, at the mean of the inner and outer radius.
        x = (float) (center.x + (outerRadius + innerRadius) / 2 * Math.cos(Math.toRadians(angle)));
        y = (float) (center.y + (outerRadius + innerRadius) / 2 * Math.sin(Math.toRadians(angle)));
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawCircle(x, y, handleRadius, ringPaint);
    }

    public final void drawTooltip(Canvas canvas, float value, int thisMode) {
        float angle;
        float x;
        float y;
        float textWidth;
        float textHeight;
        float tooltipOffsetX;
        float tooltipOffsetY;
        String text;
        Rect textBounds;

        angle = AngleUtils.valueToAngle(value, getModel().range, getAngleOffset());
        x = (float) (center.x + (outerRadius + innerRadius) / 2 * Math.cos(Math.toRadians(angle)));
        y = (float) (center.y + (outerRadius + innerRadius) / 2 * Math.sin(Math.toRadians(angle)));

        text = formatValue(thisMode);
        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();

        // The tooltip is placed on the side of the handle facing the dial center, so it flips
        // horizontally when the cosine changes sign and vertically when the sine does.
        tooltipOffsetX = Math.cos(Math.toRadians(angle)) < 0 ? textRadius : -textRadius - textWidth;
        // 15 is the padding on each side of the text inside the tooltip, which is why the
        // rectangle below grows by 15 * 2.
        tooltipOffsetX -= 15;
        tooltipOffsetY = Math.sin(Math.toRadians(angle)) > 0 ? -textRadius - textHeight : textRadius;
        tooltipOffsetY -= 15;

        RectF tooltipRectF = new RectF(
                x + tooltipOffsetX,
                y + tooltipOffsetY,
                x + tooltipOffsetX + textWidth + 15 * 2,
                y + tooltipOffsetY + textHeight + 15 * 2);
        canvas.drawRoundRect(tooltipRectF, 7, 7, tooltipPaint);
        canvas.drawText(text, x + tooltipOffsetX + 15 + textWidth / 2, y + tooltipOffsetY + 15 + textHeight, textPaint);
    }

    public String formatValue(float value) {
        return String.valueOf(value);
    }

    // #####   SEGMENT MANIPULATORS   #####

    public final List<SliderSegment> getSegments() {
        List<SliderSegment> original;
        List<SliderSegment> processed;

        original = getModel().segments;
        if (selected != null) {
            float minimumEnd;
            float maximumStart;

            List<SliderSegment> head = new LinkedList<>();
            for (int i = 0; i < original.size(); i++) {
                SliderSegment currentSegment = original.get(i);
                if (selected.segment.equals(currentSegment)) {
                    // We have reached the edited segment itself: we can quit iterating
                    break;
                }
                // Only segments that start before the dragged start stay ahead of the edited one;
                // anything the start handle has moved over is dropped.
                if (currentSegment.start < selected.start) {
                    // Add current segment to the new set
                    head.add(currentSegment.clone());
                } else {
                    // We have reached a segment "starting after" the edited one:
                    // we can quit iterating
                    break;
                }
            }

            // Compute the possible new end considering also now the actual segment value
            minimumEnd = getSegmentEnd(selected.segment, original);
            // The edited segment is treated as reaching at least its old end, so shrinking it
            // never drops the segment that followed it.
            minimumEnd = Math.max(selected.end, minimumEnd);

            List<SliderSegment> tail = new LinkedList<>();
            for (int i = original.size() - 1; i >= 0; i--) {
                SliderSegment currentSegment = original.get(i);
                if (selected.segment.equals(currentSegment)) {
                    break;
                }

                float segmentEnd = getSegmentEnd(currentSegment, original);
                // Walking backwards, the first segment ending before minimumEnd stops the loop,
                // and it and everything earlier is left out of the tail.
                if (!(segmentEnd >= minimumEnd)) {
                    break;
                }

                SliderSegment newTailElement = null;
                // A later segment that starts inside the edited range is rebuilt to start at the
                // new end, keeping its value, colors, handle type and actionable flag.
                if (currentSegment.start > minimumEnd) {
                    newTailElement = currentSegment.clone();
                } else {
                    float end = selected.end;
                    maximumStart = currentSegment.value;
                    newTailElement = new SliderSegment(end, maximumStart, currentSegment.colors,
                            currentSegment.handleType, currentSegment.actionable);
                }
                // Inserting at the front keeps the tail in ascending order while the loop walks
                // backwards.
                tail.add(0, newTailElement);
            }

            // Create new element for the edited segment
            SliderSegment modifiedSegment = new SliderSegment(selected.start, selected.segment.value,
                    selected.segment.colors, selected.segment.handleType, selected.segment.actionable);

            List<SliderSegment> newList = new ArrayList<>(head.size() + tail.size() + 1);

            newList.addAll(head);
            newList.add(modifiedSegment);
            newList.addAll(tail);

            original = newList;
        }

        processed = original;
        return processed;
    }

    /**
     * Helper method used to find the end of a segment.
     * If the segment is last, then the slider end is retrieved.
     *
     * @param segment The segment for which the end value is searched
     * @param list    The list containing the specified segment
     * @return The end of the segment
     */
    public final float getSegmentEnd(SliderSegment segment, List<SliderSegment> list) {
        float end;
        int index;

        index = list.indexOf(segment);
        if (index == -1 || index >= list.size() - 1) {
            end = getModel().range.second;
        } else {
            end = list.get(index + 1).start;
        }

        return end;
    }

    /**
     * Finds the handle that may be dragged to the specified value
     * (1: none, 2: start handle, 3: end handle).
     */
    public final int getHandleTypeAt(float angle, int mode) {
        int thisMode = 0;
        float stepsize = (float) getModel().step;
        float maxDev = (getModel().range.second - getModel().range.first + 1) / 4f;
        boolean beginVisble = (mode == 4 || mode == 2 ? true : false);
        boolean endVisible = (mode == 4 || mode == 3 ? true : false);

        float curStart = selected.end;
        float curEnd = selected.start + stepsize;

        float startDist = Math.abs(selected.start - angle + stepsize);
        float endDist = Math.abs(selected.end - angle - stepsize);

        if (beginVisble && angle <= curStart - stepsize && startDist <= maxDev) {
            thisMode = 2;
        } else if (endVisible && curEnd <= angle && angle <= getModel().range.second - stepsize && endDist <= maxDev) {
            thisMode = 3;
        } else {
            thisMode = 1;
        }
        return thisMode;
    }

    public final void handleTouch(MotionEvent event) {
        PointF pointF;

        if (selected == null) {
            // No segment is selected => no handles => no drag possible
            return;
        }

        pointF = new PointF(event.getX(), event.getY());
        if (touchState == 1) {
            RectF startRect, endRect;
            // The touch area is square, 1.7 times the text diameter on each side, centered on the
            // handle.
            Pair<Float, Float> hotspotSize = new Pair<>(textRadius * 2 * 1.7f, textRadius * 2 * 1.7f);
            startRect = getHandleRect(selected.start, hotspotSize);
            endRect = getHandleRect(selected.end, hotspotSize);
            boolean isInStartRect = selected.segment.handleType == 2
                    || selected.segment.handleType == 4
                    ? startRect.contains(pointF.x, pointF.y) : false;
            boolean isInEndRect = selected.segment.handleType == 3
                    || selected.segment.handleType == 4
                    ? endRect.contains(pointF.x, pointF.y) : false;

            // When both handles overlap, mode 4 is kept until the first drag decides which handle
            // moves.
            if (isInStartRect && isInEndRect) {
                // Both handles are touched
                selected.mode = 4;
            } else if (isInStartRect) {
                selected.mode = 2;
            } else if (isInEndRect) {
                selected.mode = 3;
            } else {
                // The touch is not on any handle
                selected.mode = 1;
            }
        } else if (touchState == 2) {
            float newPosition;
            newPosition = AngleUtils.pointToValue(pointF, getAngleOffset(), center, getModel().range);
            if (selected.mode == 4) {
                // Pick the start or the end handle depending on the touched value
                selected.mode = getHandleTypeAt(newPosition, selected.mode);
            }

            // If the new value would leave the allowed area of the active handle, the handle is
            // clamped, e.g. to one step short of the other handle or to the range limit, instead
            // of following the finger.
            if (getHandleTypeAt(newPosition, selected.mode) == selected.mode) {
                selected.setValue(newPosition);
            } else {
                float stepsize = (float) getModel().step;
                float maxDev = (getModel().range.second - getModel().range.first + 1) / 4f;
                switch (selected.mode) {
                    case 2: {
                        float startDist = Math.abs(selected.start - newPosition);
                        if (newPosition >= selected.end - stepsize && startDist <= maxDev) {
                            newPosition = selected.end - stepsize;
                        } else if (newPosition <= selected.start && startDist > maxDev) {
                            newPosition = selected.end - stepsize;
                        } else {
                            newPosition = getModel().range.first;
                        }
                        break;
                    }
                    case 3: {
                        float endDist = Math.abs(selected.end - newPosition);
                        if (selected.start + stepsize > newPosition && endDist <= maxDev) {
                            newPosition = selected.start + stepsize;
                        } else if (selected.end <= newPosition && endDist > maxDev) {
                            newPosition = selected.start + stepsize;
                        } else {
                            newPosition = getModel().range.second - stepsize;
                        }
                        break;
                    }
                    default:
                        // With no single handle active setValue ignores the value, so this only
                        // fills the variable.
                        newPosition = Float.MAX_VALUE;
                        break;
                }
                selected.setValue(newPosition);
            }
            SliderListener sliderListener = listener != null ? listener.get() : null;
            if (sliderListener != null) {
                // listener holds a weak reference, so get() is null once the listener has been
                // collected; callers must keep it alive.
                sliderListener.onSegmentEdited(this, selected);
            }
        } else if (touchState == 4 || touchState == 3) {
            switch (selected.mode) {
                case 2:
                    // On release or cancel the dragged handle snaps to the nearest multiple of
                    // step, e.g. 17.4 with step 5 becomes 15.
                    selected.setValue((float) (Math.round(selected.start / selected.step) * selected.step));
                    break;
                case 3:
                    selected.setValue((float) (Math.round(selected.end / selected.step) * selected.step));
                    break;
                case 1:
                case 4:
                    // No single handle has been dragged
                    break;
            }
            // Reset handler
            selected.mode = 1;
            // Reset the touch state for this view
            touchState = 0;
        }
        invalidate();
    }

    public final RectF getHandleRect(float value, Pair<Float, Float> size) {
        float radius = (outerRadius + innerRadius) / 2;
        float angle = (float) Math.toRadians(AngleUtils.valueToAngle(value, getModel().range, getAngleOffset()));
        float x = (float) (center.x + radius * Math.cos(angle));
        float y = (float) (center.y + radius * Math.sin(angle));
        return new RectF(x - size.first / 2, y - size.second / 2,
                x - size.first / 2 + size.first, y - size.second / 2 + size.second);
    }

    // ##########   INTERACTION   ##########

    /**
     * Listener implementation used to handle gestures (used only while observing touch events)
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Overridden method used to notify reference implementation about user long-taps.
         *
         * @param e Motion event which triggered this event
         */
        @Override
        public final void onLongPress(MotionEvent e) {
            // Notify client by invoking callback method
            SliderListener sliderListener = listener != null ? listener.get() : null;
            if (sliderListener != null) {

                // Get angle from tapped position
                PointF pointF = new PointF(e.getX(), e.getY());
                float angle = AngleUtils.pointToValue(pointF, getAngleOffset(), center, getModel().range);

                // Notify external reference implementation
                sliderListener.longTappedAtCircularSlider(SegmentSlider.this, getSegments(), angle);
            }
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            boolean isValidClick = false;
            SliderSegment currentSegment;
            SegmentHandle closestSegment;
            List<SliderSegment> list;

            // Pending edits are written into the model first, so hit testing below runs on the
            // edited segments.
            getModel().updateSegments(getSegments());

            PointF pointF = new PointF(e.getX(), e.getY());
            float distance = (float) Math.sqrt(
                    (pointF.x - center.x) * (pointF.x - center.x) + (pointF.y - center.y) * (pointF.y - center.y));

            // Only taps on the ring between the inner and outer radius select; taps elsewhere
            // clear the selection.
            if (innerRadius <= distance && distance <= outerRadius) {
                // The touch was inside the slider
                float angle = AngleUtils.pointToValue(pointF, getAngleOffset(), center, getModel().range);
                currentSegment = null;
                closestSegment = null;
                list = getModel().segments;
                // Select the first actionable segment containing the touched value
                for (int i = 0; i < list.size(); i++) {
                    currentSegment = list.get(i);
                    if (!currentSegment.actionable) {
                        // Ignore non-actionable segment
                        continue;
                    }
                    if (currentSegment.start <= angle
                            && angle < getSegmentEnd(currentSegment, list)) {
                        // A fresh handle starts with mode 1 and the segment's current end, so the
                        // edit has no active handle yet.
                        closestSegment = new SegmentHandle(currentSegment, getSegmentEnd(currentSegment, list), getModel().step);
                        break;
                    }
                }

                // Update the internal reference and notify the listener if it has changed
                SliderListener sliderListener = listener != null ? listener.get() : null;
                if (sliderListener != null) {
                    if ((selected == null && closestSegment != null) || (selected != null && !selected.equals(closestSegment))) {
                        sliderListener.onSegmentSelectionChanged(SegmentSlider.this, closestSegment);
                    }
                }
                selected = closestSegment;
                isValidClick = true;
                invalidate();
            } else {
                // The touch event is outside the drawing of the slider or in the inner area
                SliderListener sliderListener = listener != null ? listener.get() : null;
                if (sliderListener != null) {
                    // Notify the listener with a null selected segment only if there
                    // was a selection before.
                    if (selected != null) {
                        sliderListener.onSegmentSelectionChanged(SegmentSlider.this, null);
                    }
                }
                selected = null;
                // Cancel the selection.
                invalidate();
            }

            // If the event happens inside the slider logic consume it
            return isValidClick;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes scale with the ring width so handles and tooltips grow with the view.
        handleRadius = (outerRadius - innerRadius) * 0.45f;
        ringPaint.setStrokeWidth((outerRadius - innerRadius) * 0.4f);
        ringPaint.setShadowLayer(
                handleRadius / 5,
                0,
                handleRadius / 5,
                0xFF000000);

        textRadius = (outerRadius - innerRadius) * 0.65f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // A non-editable slider still returns true, taking all touches without acting on them.
        if (!editable) {
            return true;
        }

        // Avoid other events handling (click, fling ecc.) called when handling all touch sequence
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing to do here
                break;
            case MotionEvent.ACTION_MOVE:
                // Select the current touch operation mode
                if (touchState == 0) {
                    // We have to find out the approximate touched point
                    touchState = 1;
                } else {
                    touchState = 2;
                }

                // Handle the move event
                handleTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Cancel and release only matter when a move has started; a plain tap is left to
                // the gesture detector.
                if (touchState != 0) {
                    touchState = 3;
                    handleTouch(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState != 0) {
                    touchState = 4;
                    handleTouch(event);
                }
                break;
            default:
                // Ignore the event
                return false;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getModel() == null) {
            // Nothing to draw without a model
        } else if (getModel().type == SegmentType.EMPTY) {
            // No handles are drawn for an empty model
        } else {
            drawHandles(canvas);
        }
    }

    // ##########   EXTERNAL CONFIGURATION   ##########

    public interface SliderListener {
        void onSegmentSelectionChanged(CircularSlider sender, SegmentHandle selected);

        void onSegmentEdited(CircularSlider sender, SegmentHandle selected);

        void longTappedAtCircularSlider(CircularSlider sender, List<SliderSegment> segments, Float tappedAtTemperature);
    }

    public interface TooltipAdapter {
        String getText();
    }

    @Override
    public void setModel(DialSliderModel model) {
        super.setModel(model);

        // Segments of the old model no longer apply, so the selection is cleared.
        selected = null;
    }

    public void setEditable(boolean isEditable) {
        editable = isEditable;
    }

    /**
     * Attaches the specified listener as slider-listener to this segment slider.
     *
     * @param listener The to be attached listener.
     */
    public void setListener(SliderListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Has no effect.
     */
    public void setToolTipTextAdapter(TooltipAdapter adapter) {

    }
}
