/*
 * Draws a ring-shaped dial for a DialSliderModel and centres child views in the square inside the
 * ring. onSizeChanged sets the centre and radii that every draw method reads, so it must run
 * before onDraw. onDraw layers the glow, the track and the segments, stopping early for UNDEFINED
 * and EMPTY. A segment's value sets the arc thickness for FREE or the dash count for TEMP_LEVEL.
 */
package ui.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bosch.tt.IVT.R;

import java.util.Collections;
import java.util.List;

import util.AngleUtils;

public class CircularSlider extends FrameLayout {

	public float outerRadius;
	public float innerRadius;
	public PointF center;
	/**
	 * Half of the smaller view side.
	 */
	public float size;
	/**
	 * Radius of the outer track edge, the same as outerRadius.
	 */
	public float radius;

	public DialSliderModel model;
	public float angleOffset;
	public Drawable glow;

	/**
	 * Insets the oval by half the stroke so that the stroke fills the band between the radii. With
	 * inner 80 and outer 100, a 20-wide stroke on radius 90 covers 80 to 100. An end at or before
	 * the start wraps by 360: 300 to 60 sweeps 120 degrees, and equal angles sweep a full circle.
	 */
	public static void drawArc(final Canvas canvas, final PointF center, float innerRadius, float outerRadius, float startAngle, float endAngle, final Paint paint) {
		float strokeWidth = outerRadius - innerRadius;
		float middleOfStrokeShift = strokeWidth / 2;
		paint.setStrokeWidth(strokeWidth);
		endAngle = (startAngle >= endAngle ? 360 + endAngle : endAngle);
		canvas.drawArc(
				new RectF(
					center.x - outerRadius + middleOfStrokeShift,
					center.y - outerRadius + middleOfStrokeShift,
					center.x + outerRadius - middleOfStrokeShift,
					center.y + outerRadius - middleOfStrokeShift),
				startAngle,
				endAngle - startAngle,
				false,
				paint);
	}

	public final void drawTrack(final Canvas canvas) {
		final Paint paint = new Paint();
		final int trackColor = getResources().getColor(R.color.SegmentBkg);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(trackColor);
		switch ((model != null ? model.type : SegmentType.FREE)) {
		    case EMPTY:
		    // fall through
			case FREE:
				drawArc(canvas, center, innerRadius, outerRadius, 0, 360, paint);
				break;
			case TEMP_LEVEL:
				// One dash per unit of the value range, so 0 to 30 gives 30 concentric full rings.
				int dashesCount = (int) (model.valueRange.second - model.valueRange.first);
				drawDashedArcs(canvas, center, innerRadius, outerRadius, 0, 360, paint, dashesCount, dashesCount);
				break;
			default:
				break;
		}
	}

	public static void drawDashedArcs(final Canvas canvas, final PointF center, final float innerRadius, final float outerRadius, final float startAngle,
			final float endAngle, final Paint paint, final int dashesCount, final int maxDashesCount) {
		// Gaps are sized so that maxDashesCount dashes and their gaps fill a fifth of the outer
		// radius, which is the band width when inner is 0.8 of outer. With outer 100 and a maximum
		// of 10, a gap is 20/39, and ten dashes plus nine gaps span 39 gaps, which is 20. Fewer
		// dashes leave the outer part empty.
		float dashSpaceWidth = 0.2f * outerRadius / (maxDashesCount * 4 - 1);
		float dashWidth = dashSpaceWidth * 3;
		// each dash is three spaces wide and followed by one space
		for (int idx = 0; idx < dashesCount; idx++) {
			float spaceShift = idx * dashSpaceWidth;
			drawArc(canvas, center, idx * dashWidth + innerRadius + spaceShift, (idx + 1) * dashWidth + innerRadius + spaceShift, startAngle, endAngle, paint);
		}
	}

	@Override
	public final void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		((LayoutParams) params).gravity = Gravity.CENTER;
		super.addView(child, index, params);
	}

	public final void drawBackground(Canvas canvas) {
		if (glow == null) {
			return;
		}
		// UNDEFINED shows the glow as the background of the whole view. Other types draw it only
		// within the inner circle.
		if (model.type == SegmentType.UNDEFINED) {
			setBackground(glow);
		} else {
			glow.setBounds(
					(int) (center.x - innerRadius),
					(int) (center.y - innerRadius),
					(int) (center.x + innerRadius),
					(int) (center.y + innerRadius));
			glow.draw(canvas);
		}
	}

	public void drawSegments(final Canvas canvas) {
		drawSegments(canvas, model.segments);
	}

	public final void drawSegments(final Canvas canvas, List<SliderSegment> segments) {
		for (int idx = 0; idx < segments.size(); idx++) {
			final SliderSegment currentSegment = segments.get(idx);
			// A segment starting at the range end has no length and is skipped.
			if (currentSegment.start == getModel().range.second) {
				continue;
			}
			final Paint paint = new Paint();
			
			int[] colors = currentSegment.colors;
			int colorsLength = colors.length;

			float[] radialDrawFactors = new float[colorsLength];
			float divFactor = innerRadius / outerRadius;
			// Colour stops run outwards from the inner edge in equal steps. Inner 80, outer 100
			// and two colours give stops 0.8 and 0.9, and CLAMP holds the last colour out to the
			// edge.
			float step = (1 - divFactor) / colorsLength;
			for (int colorIdx = 0; colorIdx < colorsLength; ++colorIdx) {
				radialDrawFactors[colorIdx] = divFactor + colorIdx * step;
			}

			RadialGradient gradient = new RadialGradient(center.x, center.y, outerRadius, colors, radialDrawFactors, Shader.TileMode.CLAMP);
			paint.setShader(gradient);
			paint.setStyle(Paint.Style.STROKE);

			// When the next segment starts at the same value, only the later one is drawn.
			if (idx < segments.size() - 1 && Float.compare(currentSegment.start, segments.get(idx + 1).start) == 0) {
				continue;
			}

			float currentAngle_left = AngleUtils.valueToAngle(currentSegment.start, getModel().range, getAngleOffset());
			// Each segment ends where the next begins. The last one runs to 360 minus the offset.
			float currentAngle_right = (idx < segments.size() - 1 ? AngleUtils.valueToAngle(segments.get(idx + 1).start, getModel().range, getAngleOffset()) : (360 -
					getAngleOffset()));

			switch (getModel().type) {

				case FREE:
					// Thickness scales with value over the width of the value range. With inner
					// 80, outer 100 and value 15 on 0 to 30, the arc reaches radius 90.
					drawArc(canvas, center, innerRadius, innerRadius + ((outerRadius - innerRadius) * currentSegment.value / (model.valueRange.second - model.valueRange.first)), currentAngle_left, currentAngle_right, paint);
					break;
				case TEMP_LEVEL:
					// The dash count is the rounded value, sized against the rounded top of the
					// value range.
					drawDashedArcs(canvas, center, innerRadius, outerRadius, currentAngle_left, currentAngle_right, paint, Math.round(currentSegment.value),
							Math.round(model.valueRange.second));
					break;
				default:
					break;

			}
		}
	}

	public void setupEditModePreview() {
		// Gives the layout editor a preview: range 0 to 1440, value range 0 to 30, no segments,
		// FREE.
		if (isInEditMode()) {
			setModel(
					new DialSliderModel(
							new Pair<Float, Float>(0f, 4f * 360),
							View.NO_ID,
							new Pair<Float, Float>(0f, 30f),
							Collections.<SliderSegment>emptyList(),
							SegmentType.FREE));
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getModel() == null)
			return;
		drawBackground(canvas);
		if (model.type == SegmentType.UNDEFINED) {
			return;
		}
		drawTrack(canvas);
		if (getModel().type == SegmentType.EMPTY) {
			return;
		}
		drawSegments(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each side is at least 150 pixels, checked independently.
		if (getMeasuredWidth() < 150) {
			setMeasuredDimension(150, getMeasuredHeight());
		}
		if (getMeasuredHeight() < 150) {
			setMeasuredDimension(getMeasuredWidth(), 150);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Example for a 500 by 400 view: 96% of 400 gives outer radius 192, inner 153.6 and size
		// 200. The inner square side is about 217.2, so the offsets are 141 horizontally and 91
		// vertically.
		float widthHeightMin = Math.min(w, h) * 0.96f;

		center = new PointF(w / 2f, h / 2f);
		outerRadius = (widthHeightMin /= 2);
		innerRadius = widthHeightMin - 0.2f * widthHeightMin;
		size = Math.min(w, h) / 2f;
		radius = outerRadius;
		// children are padded into the square inscribed in the inner circle
		double innerSquare = innerRadius * innerRadius * 2f;
		final int widthOffset = (int)Math.floor((w - Math.sqrt(innerSquare)) / 2);
		final int heightOffset = (int)Math.floor((h - Math.sqrt(innerSquare)) / 2);
		// Goes through the superclass because the overridden setPadding only records values. The
		// inset is added on top of the recorded caller padding.
		super.setPadding(
				paddingLeft + widthOffset,
				paddingTop + heightOffset,
				paddingRight + widthOffset,
				paddingBottom + heightOffset);
	}

	public void setAngleOffset(float angleOffset) {
		this.angleOffset = angleOffset;
	}

	public float getAngleOffset() {
		return angleOffset;
	}
	
	public DialSliderModel getModel() {
		return model;
	}

	public void setModel(DialSliderModel model) {
		this.model = model;
		invalidate();
	}

	public int paddingBottom;
	public int paddingRight;
	public int paddingLeft;
	public int paddingTop;

	@Override
	public final void setPadding(int left, int top, int right, int bottom) {
		// Records the caller's padding without applying it, so each resize adds its inset to these
		// values instead of to the previous inset.
		this.paddingLeft = left;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}

	@Override
	public int getPaddingBottom() {
		// These getters return the recorded caller padding, not the values passed to
		// super.setPadding.
		return paddingBottom;
	}

	@Override
	public int getPaddingEnd() {
		return getPaddingRight();
	}

	@Override
	public int getPaddingLeft() {
		return paddingLeft;
	}

	@Override
	public int getPaddingRight() {
		return paddingRight;
	}

	@Override
	public int getPaddingStart() {
		return getPaddingLeft();
	}

	@Override
	public int getPaddingTop() {
		return paddingTop;
	}

    public CircularSlider(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
		this.glow = getContext().getDrawable(R.drawable.glow);
		// A ViewGroup skips onDraw unless this is cleared.
		setWillNotDraw(false);
		setupEditModePreview();
    }

    public CircularSlider(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
