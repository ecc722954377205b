/*
 * Draws a vertical thermometer control whose scale has one mark per entry of a list of temperature
 * levels, and lets the user pick a level by dragging the thumb or tapping the column. setData
 * supplies the levels, colours and bulb icon, and onSizeChanged derives all geometry from the view
 * size. onDraw paints the tube, bulb, mercury, thumb, ticks and the current label, and stores the
 * thumb position that onTouchEvent later hit-tests. A level chosen by touch is reported through
 * TemperatureChangeListener with that level's temperature, and setCurrentIndex or
 * setCurrentTemperature move the mercury from code.
 */
package com.bosch.tt.boschcontrols.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.tt.IVT.R;

import common.CoroutineUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Until setData is called, temperatureLevels is null and onDraw draws nothing, while
 * setCurrentIndex and setCurrentTemperature throw.
 */
public class ThermometerView extends View {
    private static final float BULB_WIDTH_RATIO = 0.125f;
    private static final float SCALE_MINUS_BULB_RATIO = 2.0f;
    private static final float SCALE_WIDTH_DP = 1.5f;
    private static final float THUMB_RADIUS_STROKE_DP = 15.0f;
    /**
     * One eighth of the view width; half of it becomes the tube radius, and it also sizes the tick
     * lengths.
     */
    public float bulbSize;
    /**
     * Position in temperatureLevels: 0 is the bottom of the scale and size - 1 the top.
     */
    public int currentIndex = 0;
    public TemperatureChangeListener eventListener;
    public final DecimalFormat formatter = new DecimalFormat("0.#");
    public int gradientEndColor = 0;
    public int gradientStartColor = 0;
    /**
     * Cleared by setData when fewer than two levels exist, which disables touch handling and the
     * thumb.
     */
    public boolean hasScale = true;
    public Drawable icon;
    public int labelTextSizeInPixel;
    /**
     * Horizontal centre of the large current-value label, which is drawn with centre alignment.
     */
    public float labelX;
    public Paint paint = new Paint();
    /**
     * Y of index 0 (bulb end); scaleTop is the y of the last index, so larger temperatures sit
     * higher on screen.
     */
    public float scaleBottom;
    public int scaleLabelTextSizeRes;
    public float scaleTop;
    /**
     * X where the tick marks start; tick labels are right-aligned a few dp to its left.
     */
    public float scaleX;
    public List<TemperatureLevel2> temperatureLevels;
    public Typeface typeface = BoschTextView.createBoschTypeface(getContext());
    public float viewCenterX;
    public int viewWidth;
    public int viewHeight;

    public interface TemperatureChangeListener {
        void onTemperatureChanged(float f);
    }

    // Maps a level index to its y coordinate on the scale; a single level sits in the middle.
    public final int indexToY(int i) {
        // For n >= 2 levels the step is (scaleBottom - scaleTop) / (n - 1), so with scaleTop 100
        // and scaleBottom 900, five levels give a step of 200 and index 2 maps to 900 - 400 = 500.
        if (this.temperatureLevels.size() < 2) {
            float f2 = this.scaleBottom;
            return (int) (f2 - ((f2 - this.scaleTop) / 2.0f));
        }
        float f3 = this.scaleBottom;
        return (int) (f3 - ((f3 - this.scaleTop) / ((float) (this.temperatureLevels.size() - 1))) * ((float) i));
    }

    /**
     * Thumb geometry is written by onDraw and read by onTouchEvent, so hit tests only work after
     * the thumb has been drawn at least once.
     */
    public float thumbCenterX = 0.0f;
    public float thumbCenterY = 0.0f;
    public float thumbRadius = 0.0f;
    public boolean dragging = false;
    public float tubePadding;
    public float tubeRadius;
    public Resources resources;

    private void setCurrentIndexInternal(int index) {
        // Out-of-range indices fall back to 0 without a redraw, unlike setCurrentIndex, which
        // throws.
        if (index < 0 || index > this.temperatureLevels.size() - 1) {
            this.currentIndex = 0;
            return;
        }
        this.currentIndex = index;
        invalidate();
    }

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software rendering is used for every draw so that the shadow layers set on the thumb and
        // label paints are rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        resources = getResources();
    }

    public final void setData(List<TemperatureLevel2> levels,
                        int gradientStartColor,
                        int gradientEndColor,
                        Drawable drawable) {
        this.temperatureLevels = levels;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.icon = drawable;
        this.hasScale = true;
        // Shrinking the list keeps the selection valid by clamping to the new last index; an empty
        // list gives -1, which setCurrentIndexInternal turns into 0.
        if (this.currentIndex > temperatureLevels.size() - 1) {
            setCurrentIndexInternal(this.temperatureLevels.size() - 1);
        }
        if (this.temperatureLevels.size() < 2) {
            this.hasScale = false;
        }
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Everything is proportional to the view size: for w = 400, h = 1200 this gives bulbSize
        // 50, scaleTop 100, scaleBottom 900, tubeRadius 25, scaleX 150 and labelX 300.
        float centerX = w / 2.0f;
        this.viewCenterX = centerX;
        this.bulbSize = ((float) w) * BULB_WIDTH_RATIO;
        this.scaleTop = h / 12.0f;
        this.scaleBottom = h - h / 4.0f;
        // A fixed gap in pixels between the mercury and the tube outline, used on both sides of
        // the tube and around the bulb.
        this.tubePadding = 8.0f;
        float f = this.bulbSize / 2.0f;
        this.tubeRadius = f;
        this.scaleX = centerX - (SCALE_MINUS_BULB_RATIO * f);
        this.labelX = centerX + (f * 4.0f);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // With a single level there is nothing to choose, but true is still returned so the view
        // keeps consuming the gesture.
        if (this.hasScale) {
            int action = motionEvent.getAction();
            // Action codes are the MotionEvent constants DOWN (0), UP (1), MOVE (2) and CANCEL
            // (3).
            if (action == 0) {
                // A drag only starts on the thumb, with a slightly enlarged hit area
                if (!this.dragging &&
                        motionEvent.getX() >= this.thumbCenterX - (this.thumbRadius + CoroutineUtils.dpToPx(getContext(), 10)) &&
                        motionEvent.getX() <= this.thumbCenterX + (this.thumbRadius + CoroutineUtils.dpToPx(getContext(), 10)) &&
                        motionEvent.getY() >= this.thumbCenterY - (this.thumbRadius + CoroutineUtils.dpToPx(getContext(), 10)) &&
                        motionEvent.getY() <= this.thumbCenterY + (this.thumbRadius + CoroutineUtils.dpToPx(getContext(), 10))) {
                    this.dragging = true;
                    updateIndexFromTouch(motionEvent);
                }
            } else if (action != 1) {
                // MOVE only follows the finger once DOWN has started a drag; moves that began
                // elsewhere are ignored.
                if (action != 2) {
                    if (action == 3) {
                        // Cancel ends a drag without notifying the listener, so the index stays
                        // where the finger left it but no change is reported.
                        if (this.dragging) {
                            this.dragging = false;
                            setPressed(false);
                        }
                        invalidate();
                    }
                } else if (this.dragging) {
                    updateIndexFromTouch(motionEvent);
                }
            } else if (this.dragging) {
                // Releasing a drag reports the level reached; eventListener is dereferenced
                // directly, so a listener must be set before the user can lift a finger.
                this.dragging = false;
                int i = this.currentIndex;
                this.eventListener.onTemperatureChanged(this.temperatureLevels.get(i).temperature);
            } else {
                // A tap in the thumb's column jumps to the tapped level
                if (motionEvent.getX() >= this.thumbCenterX - this.thumbRadius &&
                        motionEvent.getX() <= this.thumbCenterX + this.thumbRadius) {
                    this.dragging = true;
                    updateIndexFromTouch(motionEvent);
                    this.dragging = false;
                }
                int i = this.currentIndex;
                this.eventListener.onTemperatureChanged(this.temperatureLevels.get(i).temperature);
            }
        }
        return true;
    }

    public final void updateIndexFromTouch(MotionEvent motionEvent) {
        float y = motionEvent.getY();
        // Touches above the scale select the top level and touches below it select level 0, so
        // dragging past either end pins the thumb there.
        if (y < this.scaleTop) {
            setCurrentIndexInternal(this.temperatureLevels.size() - 1);
        } else if (y > this.scaleBottom) {
            setCurrentIndexInternal(0);
        } else {
            int index = 0;
            if (this.temperatureLevels.size() >= 2) {
                // The distance from the bottom is divided by the step and truncated, not rounded:
                // with the geometry above (step 200), y = 550 gives 350 / 200 = 1.75, so index 1.
                index = (int) ((this.scaleBottom - y) / ((this.scaleBottom - this.scaleTop) / ((float) (this.temperatureLevels.size() - 1))));
            }
            setCurrentIndexInternal(index);
        }
    }

    public void setCurrentIndex(int index) {
        // Unlike the internal setter, a bad index here throws instead of resetting to 0.
        if (this.temperatureLevels == null || index < 0 || index > this.temperatureLevels.size() - 1) {
            throw new IllegalStateException(
                    "The provided index is out of bounds or there is no thermometer data set!");
        }
        this.currentIndex = index;
        invalidate();
    }

    public void setCurrentTemperature(float temperature) {
        List<TemperatureLevel2> list = this.temperatureLevels;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Matching is exact float equality, so a temperature that is not one of the levels
                // leaves the current index unchanged without error.
                if (Float.compare(this.temperatureLevels.get(i).temperature, temperature) == 0) {
                    setCurrentIndexInternal(i);
                    return;
                }
            }
            return;
        }
        throw new IllegalStateException("There is no thermometer data set!");
    }

    public DecimalFormat getFormatter() {
        return this.formatter;
    }

    public void setEventListener(TemperatureChangeListener listener) {
        this.eventListener = listener;
    }

    public void setLabelTextSizeInPixel(int size) {
        this.labelTextSizeInPixel = size;
    }

    public void setScaleLabelTextSizeRes(int sizeRes) {
        this.scaleLabelTextSizeRes = sizeRes;
    }

    /**
     * The border gradient uses the same colour at both ends, so the outline is a single flat
     * colour spanning the view height.
     */
    public Paint getBorderPaint() {
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(CoroutineUtils.dpToPx(getContext(), 1));
        paint2.setShader(
                new LinearGradient(
                        0.0f,
                        0.0f,
                        0.0f,
                        (float) this.viewHeight,
                        this.resources.getColor(R.color.lochmara),
                        this.resources.getColor(R.color.lochmara),
                        Shader.TileMode.MIRROR));
        return paint2;
    }

    public Paint getLabelPaint() {
        int i;
        // The pixel size is divided by scaledDensity before use, so the default of a quarter of
        // the width (100 px for a 400 px view) becomes 50 at scaledDensity 2.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        if (this.labelTextSizeInPixel == 0) {
            i = this.viewWidth / 4;
        } else {
            i = this.labelTextSizeInPixel;
        }
        float f = ((float) i) / density;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setTypeface(this.typeface);
        paint2.setColor(this.resources.getColor(R.color.temperatureLevelsLabel));
        paint2.setShadowLayer(10.0f, 0.0f, 5.0f, this.resources.getColor(R.color.temperatureLevelsLabelShadow));
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setTextSize(f);
        return paint2;
    }

    public Paint getMercuryFillPaint() {
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setShader(
                new LinearGradient(
                        0.0f,
                        0.0f,
                        0.0f,
                        (float) this.viewHeight,
                        this.resources.getColor(R.color.black15),
                        this.resources.getColor(R.color.black15),
                        Shader.TileMode.MIRROR));
        return paint2;
    }

    public Paint getMercuryValuePaint() {
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        // The gradient runs from gradientEndColor at the top of the view to gradientStartColor at
        // scaleBottom and mirrors beyond that, so the bulb below the scale fades back toward the
        // end colour.
        paint2.setShader(
                new LinearGradient(
                        0.0f,
                        0.0f,
                        0.0f,
                        this.scaleBottom,
                        this.gradientEndColor,
                        this.gradientStartColor,
                        Shader.TileMode.MIRROR));
        return paint2;
    }

    public Paint getScaleLabelPaint() {
        int dimension;
        // A zero resource id means no custom size was configured, so the tinyFontSize dimension is
        // used instead.
        if (this.scaleLabelTextSizeRes != 0) {
            dimension = (int) this.resources.getDimension(this.scaleLabelTextSizeRes);
        } else {
            dimension = (int) this.resources.getDimension(R.dimen.tinyFontSize);
        }
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setTypeface(this.typeface);
        paint2.setColor(this.resources.getColor(R.color.temperatureLevelsLabel));
        paint2.setTextAlign(Paint.Align.RIGHT);
        paint2.setTextSize((float) dimension);
        return paint2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.temperatureLevels != null) {
            this.paint.setAntiAlias(true);
            Paint borderPaint = getBorderPaint();
            float strokeWidth = borderPaint.getStrokeWidth();
            // The straight tube sides are drawn half a pixel thicker than the arcs, and the width
            // is restored before the arcs are drawn.
            borderPaint.setStrokeWidth(strokeWidth + 0.5f);
            canvas.drawLine(
                    (this.viewCenterX - this.tubeRadius) - this.tubePadding,
                    this.scaleTop,
                    (this.viewCenterX - this.tubeRadius) - this.tubePadding,
                    this.scaleBottom,
                    borderPaint);
            canvas.drawLine(
                    this.viewCenterX + this.tubeRadius + this.tubePadding,
                    this.scaleTop,
                    this.viewCenterX + this.tubeRadius + this.tubePadding,
                    this.scaleBottom,
                    borderPaint);
            borderPaint.setStrokeWidth(strokeWidth);
            RectF rectF =
                    new RectF(
                            (this.viewCenterX - this.tubeRadius) - this.tubePadding,
                            ((float) ((int) (this.scaleTop - this.tubeRadius))) - this.tubePadding,
                            this.viewCenterX + this.tubeRadius + this.tubePadding,
                            ((float) ((int) (this.scaleTop + this.tubeRadius))) + this.tubePadding);
            // The two quarter arcs, from 180° to 270° and from 270° to 360°, together form the
            // rounded top cap centred on scaleTop.
            canvas.drawArc(rectF, 180.0f, 90.0f, false, borderPaint);
            canvas.drawArc(rectF, 270.0f, 90.0f, false, borderPaint);
            // The bulb circle is centred a tenth of the view width below scaleBottom. Its radius
            // is the hypotenuse of that offset and the tube half-width plus padding, so the circle
            // meets the tube walls at scaleBottom.
            int i2 = (int) (this.scaleBottom + ((float) (this.viewWidth / 10)));
            float hypot =
                    (float) Math.hypot(this.tubeRadius + this.tubePadding, (float) (this.viewWidth / 10));
            float f3 = (float) i2;
            rectF.bottom = f3 + hypot;
            rectF.top = f3 - hypot;
            rectF.left = this.viewCenterX - hypot;
            rectF.right = this.viewCenterX + hypot;
            float degrees =
                    (float) Math.toDegrees(Math.sin((double) ((this.tubeRadius + this.tubePadding + 12.0f) / hypot)));
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            float f4 = 360.0f - (degrees * 2.0f);
            // The sweep starts just right of the top of the circle and leaves a gap of 2 × degrees
            // there, so the bulb outline stays open where the tube joins it.
            canvas.drawArc(rectF, -(90.0f - degrees), f4, false, borderPaint);
            // rectF2 keeps the outer bulb bounds because rectF is reused below for the top cap of
            // the empty track.
            RectF rectF2 = new RectF(rectF);
            canvas.save();
            float f5 = this.tubePadding;
            // The empty track always reaches the y of the top level, independent of the current
            // selection.
            float indexToY = (float) indexToY(this.temperatureLevels.size() - 1);
            // The grey track is inset 1 dp inside the outline, so it does not cover the border
            // lines.
            float f6 = f5 - ((float) CoroutineUtils.dpToPx(getContext(), 1));
            Path path = new Path();
            path.addOval(rectF, Path.Direction.CW);
            path.moveTo((this.viewCenterX - this.tubeRadius) - f6, this.scaleBottom);
            path.lineTo((this.viewCenterX - this.tubeRadius) - f6, indexToY);
            path.lineTo(this.viewCenterX + this.tubeRadius + f6, indexToY);
            path.lineTo(this.viewCenterX + this.tubeRadius + f6, this.scaleBottom);
            rectF.left = (this.viewCenterX - this.tubeRadius) - f6;
            rectF.right = this.viewCenterX + this.tubeRadius + f6;
            rectF.bottom = (indexToY - this.tubeRadius) - f6;
            rectF.top = indexToY + this.tubeRadius + f6;
            path.addOval(rectF, Path.Direction.CCW);
            path.close();
            canvas.drawPath(path, getMercuryFillPaint());
            canvas.restore();
            // The inset, in pixels, between the outline and the coloured mercury. The constant is
            // divided by the display density, so the ring grows thinner on denser screens.
            float dimens = this.tubePadding
                    + THUMB_RADIUS_STROKE_DP / getContext().getResources().getDisplayMetrics().density;
            float f8 = (float) indexToY(this.currentIndex);
            RectF rectF3 = new RectF(rectF2);
            Path path2 = new Path();
            Path path3 = new Path();
            rectF2.left += dimens;
            rectF2.right -= dimens;
            rectF2.bottom -= dimens;
            rectF2.top += dimens;
            RectF rectF4 = new RectF(rectF2);
            path3.addOval(rectF2, Path.Direction.CW);
            path2.addOval(rectF2, Path.Direction.CCW);
            // The mercury column starts 3 dp below scaleBottom so that it overlaps the bulb circle
            // and no gap shows at the joint.
            path3.moveTo(
                    (this.viewCenterX - this.tubeRadius) + dimens,
                    this.scaleBottom + ((float) CoroutineUtils.dpToPx(getContext(), 3)));
            path3.lineTo((this.viewCenterX - this.tubeRadius) + dimens, f8);
            path3.lineTo((this.viewCenterX + this.tubeRadius) - dimens, f8);
            path3.lineTo(
                    (this.viewCenterX + this.tubeRadius) - dimens,
                    this.scaleBottom + ((float) CoroutineUtils.dpToPx(getContext(), 3)));
            // rectF2 is reused as the circle that caps the mercury at the current level's y. The
            // thumb code below reads its final bounds, so this assignment must stay ahead of it.
            rectF2.left = (this.viewCenterX - this.tubeRadius) + dimens;
            rectF2.right = (this.viewCenterX + this.tubeRadius) - dimens;
            rectF2.bottom = (f8 - this.tubeRadius) + dimens;
            rectF2.top = (f8 + this.tubeRadius) - dimens;
            path3.addOval(rectF2, Path.Direction.CCW);
            path3.close();
            canvas.drawPath(path3, getMercuryValuePaint());
            float f9 = rectF4.bottom;
            float f10 = rectF4.top;
            float f11 = (f9 + f10) / 2.0f;
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            paint2.setStyle(Paint.Style.FILL);
            // The bulb gets a radial highlight from white at its centre to gradientStartColor at 5
            // dp inside its edge; CLAMP keeps the outer ring in the end colour.
            paint2.setShader(
                    new RadialGradient(
                            this.viewCenterX,
                            f11,
                            (f9 - f11) - ((float) CoroutineUtils.dpToPx(getContext(), 5)),
                            this.resources.getColor(R.color.white),
                            this.gradientStartColor,
                            Shader.TileMode.CLAMP));
            canvas.drawPath(path2, paint2);
            float f12 = (float) (this.viewWidth / 2);
            float f13 = rectF3.top;
            float f14 = ((rectF3.bottom - f13) / 2.0f) + f13;
            // The icon is a square centred in the outer bulb, with a half-side of one third of the
            // bulb's half-width.
            float f15 = ((rectF3.right - rectF3.left) / 2.0f) / 3.0f;
            Drawable drawable = this.icon;
            if (drawable != null) {
                drawable.setBounds(
                        (int) (f12 - f15),
                        (int) (f14 - f15),
                        (int) (f12 + f15),
                        (int) (f14 + f15));
                drawable.draw(canvas);
            }

            // The thumb sits on the top of the mercury column
            if (this.temperatureLevels.size() > 1 && this.hasScale) {
                // The thumb reuses the mercury cap circle, so it always sits exactly on the top of
                // the coloured column. Its centre and radius are recorded here for the touch hit
                // test.
                float f16 = (rectF2.right - rectF2.left) / 2.0f;
                float f17 = rectF2.left + f16;
                float f18 = rectF2.top;
                float f19 = ((rectF2.bottom - f18) / 2.0f) + f18;
                this.thumbCenterX = f17;
                this.thumbCenterY = f19;
                this.thumbRadius = f16;
                Paint paint3 = new Paint();
                paint3.setAntiAlias(true);
                paint3.setStyle(Paint.Style.STROKE);
                // The stroke is nearly as wide as the radius, so the white ring mostly fills the
                // cap and leaves only a small hole in the middle.
                paint3.setStrokeWidth(f16 - THUMB_RADIUS_STROKE_DP / getContext().getResources().getDisplayMetrics().density);
                paint3.setColor(this.resources.getColor(R.color.white));
                paint3.setShadowLayer(10.0f, 0.0f, 5.0f, Color.BLACK);
                canvas.drawCircle(f17, f19, f16, paint3);
                paint3.reset();
            }

            // f21 ends unlabelled ticks at bulbSize / 8 past scaleX and f22 ends labelled ticks at
            // bulbSize / 6, making labelled marks longer.
            float f21 = this.scaleX + (this.bulbSize / 8.0f);
            float f22 = this.scaleX + (this.bulbSize / 6.0f);
            Paint paint4 = new Paint();
            paint4.setAntiAlias(true);
            paint4.setStrokeWidth(SCALE_WIDTH_DP);
            paint4.setStyle(Paint.Style.STROKE);
            paint4.setColor(this.resources.getColor(R.color.temperatureLevelsLabel));
            for (int i3 = 0; i3 < this.temperatureLevels.size(); i3++) {
                int indexToY2 = indexToY(i3);
                if (this.temperatureLevels.get(i3).showLabel) {
                    canvas.drawLine(this.scaleX, (float) indexToY2, f22, (float) indexToY2, paint4);
                    canvas.drawText(
                            this.temperatureLevels.get(i3).label,
                            (this.scaleX - ((float) CoroutineUtils.dpToPx(getContext(), 7))),
                            ((float) indexToY2) + CoroutineUtils.dpToPx(getContext(), 3),
                            getScaleLabelPaint());
                } else {
                    canvas.drawLine(this.scaleX, (float) indexToY2, f21, (float) indexToY2, paint4);
                }
            }
            canvas.drawText(
                    this.temperatureLevels.get(this.currentIndex).label,
                    this.labelX,
                    ((float) indexToY(this.currentIndex)) + (getLabelPaint().measureText("A") / 2.0f),
                    getLabelPaint());
        }
    }
}
