package com.bosch.de.tt.controls.circular.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.slider.SegmentSlider;
import ui.dial.SegmentType;
import ui.dial.SliderSegment;
import ui.dial.WeekdayDialModel;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Dial (analog clock) slider control showing the current time on a 24h scale.
 */
public class DialSlider extends SegmentSlider {

    /**
     * Compared with tick minute remainders; hours and three-hour labels fall where the remainder
     * is zero.
     */
    public static final int ZERO = 0;
    // Callback to react to changes of the current time.
    public WeakReference<TimeChangeListener> listenerRef;
    /**
     * Stays unchanged when setCurrentTime receives null, so the dial keeps the last time it was
     * given.
     */
    public Date currentTime; // last current time that was set
    /**
     * Minutes since Monday 00:00; 0 to 10079 for a whole week, set only by setCurrentTime.
     */
    public float currentMinuteOfWeek;
    public TimerHolder refreshTimer;
    // Strong reference that keeps the refresh callback alive as long as this view.
    private DialRefreshCallback refreshCallback;
    public Typeface typeface;
    public int darkColor = -1;
    public int brightColor = -1;
    public int refreshPeriod = -1;

    public DialSlider(Context context) {
        super(context, null);
    }

    public DialSlider(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setupEditModePreview() {
        // Preview model for the layout editor
        if (isInEditMode()) {
            setModel(new WeekdayDialModel(new Pair<>(0f, 30f), -1, Collections.emptyList(), SegmentType.FREE, WeekDay.MONDAY));
        }
    }

    @Override
    public float getAngleOffset() {
        // We have to move the angle position according to current time and rotate it by 90 degrees!
        return (((currentMinuteOfWeek % 1440.0F) / 12.0F) * 12.0F *
                360.0F / 1440.0F) + 90.0F;
    }

    /**
     * Returns the last segment that starts before the current time in the model's range, or null
     * if none does. It stops at the first later start, so segments are expected in ascending start
     * order.
     */
    public SliderSegment getCurrentTimeSegment() {
        SliderSegment result = null;
        for (SliderSegment sliderSegment : getModel().segments) {
            if (sliderSegment.start < currentMinuteOfWeek % 1440.0F + getModel().range.first) {
                result = sliderSegment;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Formats a minute value relative to the start of the model range as hours and minutes.
     *
     * @param value minute value
     * @return time string in the format HH:mm
     */
    @Override
    public final String formatValue(float value) {
        // Hours are truncated toward zero while minutes wrap into 0..59. Example: 90 minutes past
        // range.first gives 01:30.
        int minutes = (int) (value - getModel().range.first);
        int hours = (int) (value - getModel().range.first) / 60;
        // Adding 60 before the second modulo keeps minutes non-negative when the value is below
        // range.first.
        minutes = ((minutes % 60) + 60) % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until a model is set.
        if (getModel() == null) {
            return;
        }
        drawBackground(canvas);
        // An UNDEFINED model shows only the background, with no track, ticks, arrow or handles.
        if (getModel().type == SegmentType.UNDEFINED) {
            return;
        }
        drawTrack(canvas);
        if (getModel().type != SegmentType.EMPTY) {
            drawSegments(canvas);
        }

        // Ticks and hour labels
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface != null ? typeface : BoschTextView.createBoschTypeface(getContext()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size * 0.1F);
        // Calculate corresponding active and non-active color
        int nonActiveTextPaintColor = brightColor == -1 ? getResources().getColor(R.color.dialerFontColorBright) : brightColor;
        int activeTextPaintColor = darkColor == -1 ? getResources().getColor(R.color.dialerFontColorDark) : darkColor;
        // Get range
        Pair<Float, Float> range = getModel() != null ? getModel().range : new Pair<>(0f, 1440f);
        // One step per 12 minutes gives 120 ticks across a 1440-minute range.
        for (int i = Math.round(range.first); i < range.second; i += 12) {
            // Ticks before the current time take the dark color and later ones the bright color. A
            // range that starts at the day's minute of week is assumed, since i is compared with
            // currentMinuteOfWeek.
            if (i < currentMinuteOfWeek) {
                textPaint.setColor(activeTextPaintColor);
            } else {
                textPaint.setColor(nonActiveTextPaintColor);
            }

            int extractedMinutes = i % 1440;
            // The tick angle is measured relative to the current time, so the dial turns and "now"
            // stays fixed under the arrow.
            float angle = (i * 360.0F / 1440.0F) - getAngleOffset();

            // Full hours get a longer tick that starts at 0.92 of size instead of 0.945.
            if (i % 60 == ZERO) {
                drawTick(canvas, textPaint, angle, size * 0.92F, size * 0.975F);
            } else {
                drawTick(canvas, textPaint, angle, size * 0.945F, size * 0.975F);
            }

            // Labels appear every three hours and show the hour of day, from 0 to 21.
            if (i % 180 == ZERO) {
                String hour = String.format(Locale.getDefault(), "%d", extractedMinutes / 60);
                canvas.save();
                // The extra 90 degrees turns the canvas so that text drawn straight above the
                // center falls on the tick's angle.
                canvas.rotate(angle + 90.0F, center.x, center.y);
                canvas.drawText(hour, center.x, size * 0.18F + (center.y - size), textPaint);
                canvas.restore();
            }
        }
        // Arrow marking the current time
        final Rect clipBounds = canvas.getClipBounds();
        // A negative inset makes the clip larger by 2.5 percent of the radius so the arrow can
        // extend past the track edge.
        clipBounds.inset(-(int) (radius * 0.025), -(int) (radius * 0.025));
        canvas.clipRect(clipBounds);

        final int arrowHeight = (int) (0.1 * radius);
        final int arrowWidth = (int) (0.07 * radius);
        // The arrow top sits 2.5 percent of the radius outside the circle, matching the widened
        // clip.
        final int arrowTop = (int) (center.y - radius * 1.025);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.nowArrow));
        paint.setStyle(Paint.Style.FILL);
        Path trianglePath = new Path();
        trianglePath.moveTo(center.x - arrowWidth, arrowTop);
        trianglePath.lineTo(center.x - arrowWidth, arrowHeight * 2 / 3.0F + arrowTop); // Down
        trianglePath.lineTo(center.x, arrowTop + arrowHeight); // To inner
        trianglePath.lineTo(center.x + arrowWidth, arrowHeight * 2 / 3.0F + arrowTop); // Down
        trianglePath.lineTo(center.x + arrowWidth, arrowTop); // To top right
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);
        trianglePath.reset();

        if (getModel().type != SegmentType.EMPTY) {
            drawHandles(canvas);
        }
    }

    @Override
    public WeekdayDialModel getModel() {
        return (WeekdayDialModel) super.getModel();
    }

    /**
     * Draws a radial tick line between two radii around the center.
     */
    public final void drawTick(Canvas canvas, Paint paint, float angle, float innerRadius, float outerRadius) {
        canvas.drawLine(
            (float) (center.x + Math.cos(Math.toRadians(angle)) * outerRadius),
            (float) (center.y + Math.sin(Math.toRadians(angle)) * outerRadius),
            (float) (center.x + Math.cos(Math.toRadians(angle)) * innerRadius),
            (float) (center.y + Math.sin(Math.toRadians(angle)) * innerRadius),
            paint);
    }

    /**
     * Sets the current time shown by the dial.
     *
     * @param time - the new time.
     */
    public void setCurrentTime(Date time) {
        if (time == null) {
            return;
        }
        currentTime = time;
        Calendar value = Calendar.getInstance();
        value.setTime(time);
        int hour = value.get(Calendar.HOUR_OF_DAY);
        int minute = value.get(Calendar.MINUTE);
        // Monday is day 0
        int dayIndex = value.get(Calendar.DAY_OF_WEEK) - 2 == -1 ? WeekDay.SUNDAY.ordinal() : value.get(Calendar.DAY_OF_WEEK) - 2;
        // Example: Tuesday 01:30 gives dayIndex 1, so 1 times 1440 plus 90 equals 1530.
        currentMinuteOfWeek = hour * 60 + dayIndex * 1440 + minute;
        invalidate();
    }

    public void setListener(TimeChangeListener listener) {
        super.setListener(listener);
        // Held weakly so the view does not keep the listener alive.
        listenerRef = new WeakReference<>(listener);
    }

    public void setModel(WeekdayDialModel model) {
        super.setModel(model);
        invalidate();
    }

    /**
     * @param refreshPeriod period in seconds until next refresh, -1 for no refresh.
     */
    public void setRefreshPeriod(int refreshPeriod) {
        this.refreshPeriod = refreshPeriod;
        // Any running timer is cancelled first, so at most one refresh schedule is active at a
        // time.
        if (refreshTimer != null && refreshTimer.timer != null) { // Abort the timer if it exists so far
            refreshTimer.timer.cancel();
            refreshTimer.timer.purge();
        }
        // Any value other than -1, including 0 or a negative number, is passed to schedule. Timer
        // rejects a period that is not positive.
        if (refreshPeriod != -1) {
            // Seconds to milliseconds; the multiplication is done in int, so it overflows above
            // about 2.1 million seconds.
            long repeatTime = refreshPeriod * 1000;
            // The holder references the callback only weakly, so a pending timer does not keep the
            // callback reachable.
            refreshCallback = new DialRefreshCallback(this);
            refreshTimer = new TimerHolder(refreshCallback);
            refreshTimer.timer = new Timer();
            refreshTimer.timer.schedule(new RefreshTask(refreshTimer), repeatTime, repeatTime);
        }
    }


    /**
     * Listener for changes of the current time.
     */
    public interface TimeChangeListener extends SliderListener {
        /**
         * Callback when the current time changes.
         *
         * @param dialSlider   calling instance.
         * @param currentTime  new current time.
         * @param modifyResult segment at the current time.
         */
        void currentTimeChanged(DialSlider dialSlider, Date currentTime, SliderSegment modifyResult);
    }

    /**
     * Interface for a callback that is called regularly by a timer.
     */
    public interface RefreshCallback {
        /**
         * Called by timer.
         */
        void call();
    }


    public void setBrightColor(int brightColor) {
        this.brightColor = brightColor;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    public void setFont(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Holder class for timer to avoid memory leaks
     */
    public static final class TimerHolder {
        /**
         * Cleared once the callback has been collected, and the task then does nothing.
         */
        public final WeakReference<DialSlider.RefreshCallback> callbackRef;
        public Timer timer;

        public TimerHolder(DialRefreshCallback callback) {
            super();
            callbackRef = new WeakReference<>(callback);
        }
    }
}
