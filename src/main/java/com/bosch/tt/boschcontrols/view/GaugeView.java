/*
 * Draws a circular gauge on a canvas in one of three display modes, with a gradient bar whose
 * length follows a value and a centered value text with its unit. Callers feed it through
 * setMeasure, which widens the measure's range to fit the value and stores the sweep angle, or
 * through setSimpleText, which shows only a fallback string. onSizeChanged derives the center,
 * radius and stroke widths from the view size. onDraw turns the stored mode and kind indices into
 * enums on each run and then draws from these shared fields, with the scale covering 270 degrees
 * from startAngle.
 */
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.tt.IVT.R;

import java.util.Locale;

public class GaugeView extends View {
  public final int centerTextColor = getResources().getColor(R.color.gauge_center_text);
  public DisplayMode displayMode;
  public GaugeMeasure measure;
  /**
   * onDraw reads this index to choose displayMode, so writing displayMode alone does not change
   * what is drawn; the layout attribute or setAndRefreshGaugeType sets it.
   */
  public int displayModeIndex = 0;
  public GaugeKind gaugeKind;
  /**
   * onDraw maps 0 to 4 to TEMPERATURE, FAN, POWER, WATER and FUEL, and any other number to
   * TEMPERATURE.
   */
  public int gaugeKindIndex = 0;
  public String gaugeDefaultText = "...";
  public int centerX = 0;
  public int centerY = 0;
  public int gaugeRadius = 0;
  /**
   * Degrees of filled bar, from 0 to 270, computed by setMeasure.
   */
  public int sweepAngle = 0;
  /**
   * -225 points the same way as 135, so with Android's clockwise angles the scale starts at lower
   * left and ends at lower right after 270 degrees.
   */
  public int startAngle = -225;
  /**
   * -1 means no value, and drawValueText then shows gaugeDefaultText instead of a number.
   */
  public float setpoint = -1;
  public int gradientColors[];
  public int arcStrokeWidth = 0;
  public int rulerStrokeWidth = 0;
  /**
   * onSizeChanged sets it to half the radius, then each drawValueText call overwrites it with the
   * text size, so the shadow offsets at the start of that method use the previous value.
   */
  public float rulerLength = 0;
  /**
   * When true, whole values still print with one decimal, so 21 shows as "21.0".
   */
  public boolean forceInteger = false;

  /**
   * Stays null in edit mode, because only the constructor outside edit mode loads it.
   */
  public Typeface boldFont;

  public int getGaugeRadius() {
    return this.gaugeRadius;
  }

  private String getGaugeDefaultText() {
    return this.gaugeDefaultText;
  }

  /**
   * The enum's code is stored as well, because onDraw redraws from the index.
   */
  private void setAndRefreshGaugeType(final DisplayMode gt) {
    this.displayMode = gt;
    this.displayModeIndex = gt.code;
    invalidate();
  }

  /**
   * Nothing is invalidated here, so the new kind appears on the next draw.
   */
  private void setGaugeColor(final GaugeKind t) {
    this.gaugeKind = t;
    this.gaugeKindIndex = t.code;
  }

  public void setInvalidValueText(final String gaugeDefaultText) {
    this.gaugeDefaultText = gaugeDefaultText;
  }

  private void setSetpoint(float setpoint) {
    this.setpoint = setpoint;
  }

  /**
   * Clearing measure and setting setpoint to -1 makes drawValueText fall back to s with no number
   * or unit, drawn as a SIMPLE gauge in FUEL colors.
   */
  public final void setSimpleText(final String s) {
    final DisplayMode displayType = DisplayMode.SIMPLE;
    final GaugeKind colorType = GaugeKind.FUEL;
    setInvalidValueText(s);
    this.measure = null;
    setSetpoint(-1);
    setGaugeColor(colorType);
    setAndRefreshGaugeType(displayType);
  }

  /**
   * A null measure only clears the field and keeps the last setpoint and sweep angle.
   */
  public void setMeasure(final GaugeMeasure measure) {
    this.measure = measure;

    // This changes the caller's measure: min or max moves out to the value, so the value lies in
    // range and the sweep cannot pass 270.
    if (measure != null) {
      float setpoint = measure.value;
      if (setpoint < measure.min) {
        measure.min = setpoint;
      }
      if (setpoint > measure.max) {
        measure.max = setpoint;
      }

      setSetpoint(setpoint);

      // map the value onto the 270 degree arc
      float min = 0.0f;
      if(measure != null) {
        min = measure.min;
        // Example: min 0, max 30 and value 15 give 15 * (270 / 30) = 135 degrees. A value equal to
        // min gives 0, which also skips dividing by zero when min equals max.
        if(setpoint > min) {
          float max = measure.max;
          this.sweepAngle = (int) ((setpoint - min) * (270 / (max - min)));
        } else {
          this.sweepAngle = 0;
        }
      } else {
        this.sweepAngle = 0;
      }
    }
  }

  public void setGaugeViewListener(final GaugeListener listener) {

  }

  /**
   * Returns a new two-element array holding the start and end colors of the gradient for the kind,
   * read from color resources.
   */
  public final int[] colorsFor(GaugeKind kind) {
    int[] colors = new int[2];
    switch (kind) {
      case FUEL:
        colors[0] = getResources().getColor(R.color.gauge_bar_white_fuel_light);
        colors[1] = getResources().getColor(R.color.gauge_bar_white_fuel_dark);

        break;
      case WATER:
        colors[0] = getResources().getColor(R.color.gauge_bar_blue_water_light);
        colors[1] = getResources().getColor(R.color.gauge_bar_blue_water_dark);

        break;

      case FAN:
        colors[0] = getResources().getColor(R.color.gauge_bar_green);
        colors[1] = getResources().getColor(R.color.gauge_bar_light_blue);
        break;
      case POWER:
        colors[0] = getResources().getColor(R.color.gauge_bar_yellow);
        colors[1] = getResources().getColor(R.color.gauge_bar_red);
        break;
      default:
      case TEMPERATURE:
        colors[0] = getResources().getColor(R.color.gauge_bar_blue);
        colors[1] = getResources().getColor(R.color.gauge_bar_red);
        break;
    }
    return colors;
  }

  /**
   * Draws the filled part of the scale from startAngle for sweepAngle degrees, with a horizontal
   * gradient across the gauge width.
   */
  public final void drawArcBar(Canvas c, int[] colors, boolean inset) {
    Paint p = new Paint();
    int color = Color.GREEN;
    p.setColor(color);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(arcStrokeWidth);
    p.setShader(new LinearGradient(this.centerX - this.gaugeRadius, 0, this.centerX + this.gaugeRadius, 0, colors[0],
        colors[1], Shader.TileMode.MIRROR));
    p.setAntiAlias(true);

    // The inset shrinks the arc by 15% of the radius, so radius 200 gives 170, inside the dashed
    // track of the NORMAL modes.
    int limitCorrection = this.gaugeRadius;
    if(inset){
      limitCorrection = this.gaugeRadius - ((this.gaugeRadius*15)/100);
    }
    // The right and bottom terms reduce to center plus limitCorrection, which gives a square of
    // side 2 * limitCorrection centered on the gauge.
    RectF rectangle = new RectF(this.centerX - limitCorrection, this.centerY - limitCorrection, this.centerX + (limitCorrection * 2)  - limitCorrection, this.centerY + (limitCorrection * 2)  - limitCorrection);

    c.drawArc(rectangle, this.startAngle,this.sweepAngle, false, p);
  }

  /**
   * Draws the whole 270-degree track as dashes at 8% inside the radius, with a stroke of 10% of
   * the radius.
   */
  public final void drawDashedArc(Canvas c, int[] colors) {
    Paint p = new Paint();
    int color = Color.GREEN;
    p.setColor(color);
    p.setStyle(Paint.Style.STROKE);
    int strokeWidth_10 = (this.gaugeRadius * 10)/100;
    p.setStrokeWidth(strokeWidth_10);
    p.setShader(new LinearGradient(this.centerX - this.gaugeRadius, 0, this.centerX + this.gaugeRadius, 0, colors[0],
        colors[1], Shader.TileMode.MIRROR));
    p.setAntiAlias(true);

    // A dash is 1% of the radius, at least 1 px, and each gap is twice as long: radius 200 gives 2
    // px on and 4 px off.
    float extraDist = (this.gaugeRadius * 1)/100;
    if (extraDist < 1) {
      extraDist = 1;
    }

    p.setPathEffect(new DashPathEffect(new float[] { (int) extraDist, 2 * (int) extraDist }, 800));

    int limitCorrection = this.gaugeRadius - ((this.gaugeRadius*8)/100);
    RectF rectangle = new RectF(this.centerX - limitCorrection, this.centerY - limitCorrection, this.centerX + (limitCorrection * 2)  - limitCorrection, this.centerY + (limitCorrection * 2)  - limitCorrection);

    c.drawArc(rectangle, this.startAngle,270, false, p);
  }

  /**
   * Draws the value, or the fallback text, at the center with a shadow, then the unit to its right
   * at a smaller size.
   */
  public final void drawValueText(Canvas c) {
    // These offsets are taken from rulerLength before it is reset further down.
    float degree = -(this.rulerLength / 10.0f);
    float degreeSmall = this.rulerLength/5.0f;

    int shadowLimit = 25;

    Paint p = new Paint();
    p.setColor(centerTextColor);
    p.setStrokeWidth(shadowLimit);
    p.setTypeface(boldFont);
    p.setTextAlign(Paint.Align.CENTER);
    p.setAntiAlias(true);

    String s = getGaugeDefaultText();
    final float setPoint = this.setpoint;

    if (setPoint != -1) {
      // Example: 21.0 prints "21" and 21.5 prints "21.5".
      if (setPoint % 1 == 0 && !this.forceInteger) {
        s = String.valueOf((int) setPoint);
      } else {
        s = String.format(Locale.US, "%.01f", setPoint);
      }
    }

    // long texts get a smaller font, in percent of the radius
    int propFont = 25;
    // With radius 200, text under 8 characters is 70 px high and longer text is 50 px.
    if (s.length() < 8) {
      propFont = 35;
    }
    this.rulerLength = (propFont * this.gaugeRadius) / 100;
    p.setTextSize(this.rulerLength);

    float textOffset = 0;
    float textOffsetPercent = 20;

    // The unit's distance right of center is 65% of the text width for three or more characters,
    // the width divided by 1.2 for two, and 1.2 times the width for one.
    if (s.length() > 2) {
      textOffsetPercent = 40;
      textOffset = (p.measureText(s) * 65) / 100.0f;
    } else if (s.length() == 2) {
      textOffset = p.measureText(s) / 1.2f;
    } else {
      textOffset = p.measureText(s) * 1.2f;
    }

    final float degreeTop = degreeSmall - (textOffsetPercent * degreeSmall) / 100.0f;
    int color = this.getResources().getColor(R.color.gaugeFontTemperature);
    p.setShadowLayer(shadowLimit, degree * textOffsetPercent / 100.0f + degree, degreeTop, color);

    c.drawText(s, this.centerX, this.centerY + degreeTop, p);

    Paint degreeP = new Paint(p);
    degreeP.setTextSize(p.getTextSize() / 2.0f);

    // Only a measure carries a unit, so text from setSimpleText has none; a unit longer than one
    // character drops to a third of the value size.
    if (this.measure != null) {
      String unit = this.measure.unit;
      if (unit.length() > 1) {
        degreeP.setTextSize(degreeP.getTextSize() / 1.5f);
      }
      c.drawText(unit, this.centerX + textOffset, this.centerY, degreeP);
    }
  }

  /**
   * In edit mode no attributes or font are read, so both indices stay 0.
   */
  public GaugeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GaugeView, 0, 0);

      boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/BoschSans-Bold.otf");

      try {
        // displayMode picks the display mode and gaugeKind the gauge kind; both default to 0,
        // which is SIMPLE and TEMPERATURE.
        this.displayModeIndex = typedArray.getInteger(R.styleable.GaugeView_displayMode, 0);
        this.gaugeKindIndex = typedArray.getInteger(R.styleable.GaugeView_gaugeKind, 0);

      } finally {
        typedArray.recycle();
      }
    }
  }

  /**
   * The radius is half the smaller side less 5% of it: a 400 px side gives 200 - 20 = 180, then a
   * 21 px arc stroke at 12% and a 3 px ruler stroke at 2%.
   */
  @Override
  public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    int size = Math.min(w, h);
    int widthPx = w;

    this.centerX = widthPx / 2;
    this.centerY = h / 2;

    // border
    this.gaugeRadius = (size / 2) - ((size * 5)/100);

    // corner
    float corner = dpToPx(30);
    // border
    float border = dpToPx(15);

    this.arcStrokeWidth = (this.gaugeRadius * 12)/100;
    this.rulerStrokeWidth = (this.gaugeRadius * 2)/100;
    this.rulerLength = (this.gaugeRadius / 2);
  }

  /**
   * Adding 0.5 before the cast rounds to the nearest pixel.
   */
  public final int dpToPx(float dp) {
    float scale = getContext().getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  /**
   * The index-to-enum mapping runs on every draw, so layout values and setter changes both take
   * effect.
   */
  @Override
  public final void onDraw(final Canvas canvas) {

    switch (this.displayModeIndex) {
      case 1:
        this.displayMode = DisplayMode.NORMAL;
        break;
      case 2:
        this.displayMode = DisplayMode.NORMAL_EDITABLE;
        break;
      case 0:
      default:
        this.displayMode = DisplayMode.SIMPLE;
        break;
    }

    switch (this.gaugeKindIndex) {
      case 1:
        this.gaugeKind = GaugeKind.FAN;
        break;
      case 2:
        this.gaugeKind = GaugeKind.POWER;
        break;
      case 3:
        this.gaugeKind = GaugeKind.WATER;
        break;
      case 4:
        this.gaugeKind = GaugeKind.FUEL;
        break;
      case 0:
      default:
        this.gaugeKind = GaugeKind.TEMPERATURE;
        break;
    }

    this.gradientColors = colorsFor(gaugeKind);

    // SIMPLE draws a thin full ring at the radius, the bar on that same ring and the value text,
    // with no background or dashed track.
    switch (this.displayMode) {
      default:
      case SIMPLE:
        final Paint paint = new Paint();

        paint.setColor(getResources().getColor(R.color.gauge_ruler_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.rulerStrokeWidth);
        paint.setAntiAlias(true);

        int limitCorrection = this.gaugeRadius + 0;

        canvas.drawArc(new RectF(this.centerX - limitCorrection, this.centerY - limitCorrection,
            this.centerX + (limitCorrection * 2) - limitCorrection, this.centerY + (limitCorrection * 2) - limitCorrection), 0.0f, 360.0f, false, paint);


        drawArcBar(canvas, colorsFor(gaugeKind), false);

        drawValueText(canvas);

        break;
      // NORMAL fills a radial-gradient disc inside a border ring half a dp wider, then draws the
      // dashed track, the inset bar and the text.
      case NORMAL:
        Paint paintNormal = new Paint();
        paintNormal.setColor(getResources().getColor(R.color.gauge_background));
        paintNormal.setStyle(Paint.Style.FILL_AND_STROKE);

        paintNormal.setShader(new RadialGradient(this.centerX, this.centerY, this.gaugeRadius, getResources().getColor(R.color.gauge_gradient_center), getResources().getColor(R.color.gauge_gradient_edge), Shader.TileMode.MIRROR));

        Paint paintBorder = new Paint();
        paintBorder.setColor(getResources().getColor(R.color.gauge_background_border));
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeWidth(2);
        paintBorder.setAntiAlias(true);

        canvas.drawCircle(this.centerX, this.centerY, dpToPx(0.5f) + this.gaugeRadius, paintBorder);
        canvas.drawCircle(this.centerX, this.centerY, this.gaugeRadius, paintNormal);

        drawDashedArc(canvas, gradientColors);
        drawArcBar(canvas, gradientColors, true);
        drawValueText(canvas);

        break;
      // NORMAL_EDITABLE draws the same background and arcs but no center value, and instead prints
      // min, middle and max labels around the scale.
      case NORMAL_EDITABLE:
        Paint paintEditable = new Paint();
        paintEditable.setColor(getResources().getColor(R.color.gauge_background));
        paintEditable.setStyle(Paint.Style.FILL_AND_STROKE);

        paintEditable.setShader(new RadialGradient(this.centerX, this.centerY, this.gaugeRadius, getResources().getColor(R.color.gauge_gradient_center), getResources().getColor(R.color.gauge_gradient_edge), Shader.TileMode.MIRROR));

        Paint paintBorderEditable = new Paint();
        paintBorderEditable.setColor(getResources().getColor(R.color.gauge_background_border));
        paintBorderEditable.setStyle(Paint.Style.STROKE);
        paintBorderEditable.setStrokeWidth(2);
        paintBorderEditable.setAntiAlias(true);

        canvas.drawCircle(this.centerX, this.centerY, dpToPx(0.5f) + this.gaugeRadius, paintBorderEditable);
        canvas.drawCircle(this.centerX, this.centerY, this.gaugeRadius, paintEditable);

        drawDashedArc(canvas, gradientColors);
        drawArcBar(canvas, gradientColors, true);

        // Moving the origin to the center lets labels be placed just by rotating the canvas.
        canvas.translate(this.centerX, this.centerY);

        int textSize = this.gaugeRadius / 8;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(centerTextColor);

        // scale labels are placed outside the gauge circle
        int labelRadius = (this.gaugeRadius * 27) / 100 + this.gaugeRadius;
        // With radius 200, textSize is 25 and labelRadius 254, so degreeTop is -229 and
        // degreeBottom -242, and labels sit at y = 13 * 2 - 229 = -203, just beyond the ring.
        float degreeTop = -1 * (labelRadius - textSize);
        float degreeBottom = -1 * (labelRadius - textSize / 2);

        // The first -135 rotation turns the upright position to the start of the scale, and each
        // 135-degree step then moves it to top center and to the end of the scale.
        canvas.rotate(-135);

        if (this.measure != null) {

          float maxTemp = this.measure.max;
          float minTemp = this.measure.min;
          float range = maxTemp - minTemp;

          // Starts from the truncated min, then steps by half the range with each label rounded
          // up: min 10 and max 30 give 10, 20 and 30.
          float degreeRectified = (int) (minTemp);

          // labels for minimum, middle and maximum, 135 degrees apart
          for (int i = 0; i < 3; i = i + 1) {
            String txtRound = "" + ((int) Math.ceil(degreeRectified));
            canvas.drawText(txtRound, 0, (degreeTop - degreeBottom) * 2 + degreeTop, textPaint);
            degreeRectified += range / 2;

            canvas.rotate(135);
          }

        }

        break;

    }
  }

  public interface GaugeListener {

    void onChanged();

  }

  /**
   * Each code is the index that onDraw maps back to its mode.
   */
  public enum DisplayMode {
    SIMPLE(0), NORMAL(1), NORMAL_EDITABLE(2);
    public int code;

    private DisplayMode(int p_code) {
      this.code = p_code;
    }
  }

  /**
   * Each code is the index that onDraw maps back to its kind and that colorsFor uses for colors.
   */
  public enum GaugeKind {
    TEMPERATURE(0), FAN(1), POWER(2), WATER(3), FUEL(4);
    public int code;

    private GaugeKind(int p_code) {
      this.code = p_code;
    }
  }
}
