package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.de.tt.evlazo.R;

import keyframes.DayModel;
import keyframes.TimeSegment;

import java.util.List;

/**
 * View drawing one day of program.
 */
public class DayView extends View {

  /**
   * The ruler has 121 ticks (0 through 120) across the width; every 15th is full height and every
   * 5th is medium.
   */
  public static final int DAY_VIEW_NUMBER_OF_STROKES = 120;
  public static final float SMALL_STROKE_HEIGHT_PERCENTAGE = 0.14f;
  public static final float MEDIUM_STROKE_HEIGHT_PERCENTAGE = 0.26f;
  public static final float BIG_STROKE_HEIGHT_PERCENTAGE = 1.00f;
  public static final float DAY_VIEW_VSPACE_BETWEEN_CELLS = 10;
  public static final float LINE_SEPARATOR_HEIGHT_PERCENTAGE = 0.07f;
  /**
   * Segment cells take 60% of the usable height; the rest is above them, under the ruler ticks.
   */
  public static final float DRAWABLE_AREA_PERCENTAGE = 0.6f;

  public Paint rulerPaint;
  public Paint switchProgramPaint;
  /**
   * Resolved during field initialization, which runs after the View constructor, so resources are
   * available.
   */
  public final int[] segmentColors = {getResources().getColor(R.color.appPrimary),
      getResources().getColor(R.color.burningOrange),
      getResources().getColor(R.color.salmonOrange)};
  public final float[] segmentPositions = {0, 0.5f, 1f};

  public Paint backgroundPaint;

  public DayModel model;

  public float viewHeight;

  public float cellHeight;

  public float cellSpacing;

  public float smallStrokeHeight;

  public float mediumStrokeHeight;

  public float bigStrokeHeight;

  public float drawableHeight;

  public Resources resources;

  /**
   * With -1, non-EXACTLY width specs measure to -1, so the width has to come from an exact spec
   * such as a fixed or match_parent size.
   */
  public int defaultSize = -1;

  /**
   * DayView constructor.
   *
   * @param context of the View
   */
  public DayView(final Context context) {
    this(context, null);
  }

  /**
   * Build the DayView.
   *
   * @param context of the view
   * @param attrs of object
   */
  public DayView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    resources = getContext().getResources();
  }

  private Paint getBackgroundPaint() {
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(resources.getColor(R.color.SegmentBkg));
    return paint;
  }

  private Paint getRulerPaint() {
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(1.5f);
    paint.setStyle(Paint.Style.STROKE);
    return paint;
  }

  /**
   * The gradient spans the current view height, so this paint must be rebuilt whenever the size
   * changes.
   */
  private Paint getSwitchProgramPaint() {
    final Shader linearShader =
        new LinearGradient(0, 0, 0, getHeight(), segmentColors, segmentPositions,
            Shader.TileMode.MIRROR);
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(linearShader);
    return paint;
  }

  /**
   * Requires model to be set before the first layout, and duration (the segment count) != 1 for the spacing; with
   * 1 it divides by zero, giving infinity for a float, and the drawing paths with one segment do
   * not use it.
   */
  private void setupViewConstants(final int height) {
    // Example: h=110 gives viewHeight 100, drawableHeight 60, and with 4 segments cellHeight 15
    // and cellSpacing about 2.33.
    viewHeight = height - DAY_VIEW_VSPACE_BETWEEN_CELLS;

    smallStrokeHeight = SMALL_STROKE_HEIGHT_PERCENTAGE * viewHeight;
    mediumStrokeHeight = MEDIUM_STROKE_HEIGHT_PERCENTAGE * viewHeight;
    bigStrokeHeight = BIG_STROKE_HEIGHT_PERCENTAGE * viewHeight;
    drawableHeight = DRAWABLE_AREA_PERCENTAGE * viewHeight;
    cellHeight = drawableHeight / model.duration;
    cellSpacing = LINE_SEPARATOR_HEIGHT_PERCENTAGE * viewHeight / (model.duration - 1);
    rulerPaint = getRulerPaint();
    switchProgramPaint = getSwitchProgramPaint();
    backgroundPaint = getBackgroundPaint();
  }

  @Override
  public void onDraw(final Canvas canvas) {

    for (int x = 0; x <= DAY_VIEW_NUMBER_OF_STROKES; x++) {
      // Integer math; on width 600, tick x lands at 5*x px.
      final int pxPosition = (canvas.getWidth() * x) / DAY_VIEW_NUMBER_OF_STROKES;
      final float centerPercentage = 100f * x / DAY_VIEW_NUMBER_OF_STROKES;
      // A negative progress means none is shown, so every tick is white; otherwise ticks up to
      // progress percent are dark.
      if (model.progress < 0) {
        rulerPaint.setColor(getResources().getColor(R.color.white));
      } else {
        if (centerPercentage <= model.progress) {
          rulerPaint.setColor(getResources().getColor(R.color.dialerFontColorDark));
        } else {
          rulerPaint.setColor(getResources().getColor(R.color.dialerFontColorBright));
        }
      }
      if (x % 15 == 0) {
        canvas.drawLine(pxPosition, 0, pxPosition, bigStrokeHeight, rulerPaint);
      } else if (x % 5 == 0) {
        canvas.drawLine(pxPosition, 0, pxPosition, mediumStrokeHeight, rulerPaint);
      } else if (x == DAY_VIEW_NUMBER_OF_STROKES) {
        canvas.drawLine(pxPosition, 0, pxPosition, bigStrokeHeight, rulerPaint);
      } else {
        canvas.drawLine(pxPosition, 0, pxPosition, smallStrokeHeight, rulerPaint);
      }
    }

    // With one segment (or none) a single background bar fills the drawable height.
    if (model.duration <= 1) {
      final float left = 0f;
      final float right = canvas.getWidth();
      final float bottom = viewHeight;
      final float top = bottom - drawableHeight;
      canvas.drawRect(left, top, right, bottom, backgroundPaint);
    } else {
      for (int x = 0; x < model.duration; x++) {
        final float left = 0f;
        final float right = canvas.getWidth();
        // Cells stack from the bottom: cell x sits x cell heights and x spacings above viewHeight.
        final float bottom = viewHeight - x * cellHeight - x * cellSpacing;
        final float top = bottom - cellHeight;
        canvas.drawRect(left, top, right, bottom, backgroundPaint);
      }
    }

    final List<TimeSegment> timeSegments = model.segments;
    if (timeSegments != null) {
      for (final TimeSegment segment : timeSegments) {
        // Segments with no value are skipped.
        if (segment.value <= 0) {
          continue;
        }
        if (model.duration == 1) {
          // In single-segment mode the bar height scales with the value's offset from startValue
          // over the value range (endValue - startValue).
          final float size = drawableHeight * (segment.value - model.startValue) / (model.endValue - model.startValue);
          final float left = timeToWidth(segment.startFrame, canvas.getWidth());
          final float right = timeToWidth(segment.endFrame, canvas.getWidth());
          final float bottom = viewHeight;
          final float top = bottom - size;
          canvas.drawRect(left, top, right, bottom, switchProgramPaint);
          continue;
        }

        // Otherwise the value counts how many stacked cells are filled from the bottom.
        for (int x = 0; x < segment.value; x++) {
          final float left = timeToWidth(segment.startFrame, canvas.getWidth());
          final float right = timeToWidth(segment.endFrame, canvas.getWidth());
          final float bottom = viewHeight - x * cellHeight - x * cellSpacing;
          final float top = bottom - cellHeight;
          canvas.drawRect(left, top, right, bottom, switchProgramPaint);
        }
      }
    }
    canvas.save();
  }

  public void setWeekViewModel(final DayModel model) {
    this.model = model;
  }

  /**
   * This is called during layout when the size of this view has changed. If you were just added to
   * the view hierarchy, you're called with the old values of 0.
   *
   * @param w Current width of this view.
   * @param h Current height of this view.
   * @param oldw Old width of this view.
   * @param oldh Old height of this view.
   */
  @Override
  public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    setupViewConstants(h);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

    // Height is used only from an EXACTLY spec; AT_MOST takes min(0, size), so it measures as 0.
    int wantedWidth;
    int wantedHeight = 0;
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (widthMode == MeasureSpec.EXACTLY) {
      wantedWidth = widthSize;
    } else if (widthMode == MeasureSpec.AT_MOST) {
      wantedWidth = Math.min(defaultSize, widthSize);
    } else {
      wantedWidth = defaultSize;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      wantedHeight = heightSize;
    } else if (heightMode == MeasureSpec.AT_MOST) {
      wantedHeight = Math.min(wantedHeight, heightSize);
    }

    setMeasuredDimension(wantedWidth, wantedHeight);
  }

  /**
   * time is minutes of the day (0-1440); integer division, e.g. 720 on width 600 gives 300.
   */
  public float timeToWidth(final int time, final int width) {
    return width * time / 1440;
  }

}
