/*
 * A custom View that draws a row of numeric labels along its bottom edge, like the scale on a
 * ruler. The constructors set up a single Paint with anti-aliasing, left alignment, the shared
 * typeface, the font colour and the small font size. onDraw spreads the labels across the current
 * width. onMeasure makes the view one text line tall.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.de.tt.evlazo.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class HeaderRulerView extends View {

    public Paint paint;
    public int width;
    public int fontColor = Color.WHITE;
    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * typeface already exists when the paint is set up.
     */
    public Typeface typeface = BoschTextView.createBoschTypeface(getContext());

    public HeaderRulerView(Context context) {
        this(context, null);
    }

    public HeaderRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(getFontColor());
        paint.setTextSize(getResources().getDimension(R.dimen.smallFontSize));
    }


    @Override
    public void onDraw(Canvas canvas) {
        width = getWidth();

        // 120 ticks, a label every 15 ticks showing the tick index divided by 5
        for(int i = 0; i < 120; i++) {

            // Splits the width into 120 equal slots; with a width of 600, slot 30 sits at x = 150.
            int position = width * i / 120;
            int value = i / 5;
            // A label is drawn every 15 slots, with value i / 5, so the labels read 0, 3, 6, 9,
            // 12, 15, 18 and 21.
            if(i % 15 == 0) {
                float pos = (float)position;
                // Two-digit labels move left by the width of one "A" and single-digit labels by
                // half that width, which roughly centres them on their slot; 0 is not moved, so it
                // stays at the left edge.
                if(value >= 10){
                    pos = pos - paint.measureText("A");
                }
                else if(value != 0){
                    pos = pos - ( paint.measureText("A") / 2f);
                }
                // The baseline is the bottom of the canvas, so the text sits on the view's lower
                // edge.
                canvas.drawText(Integer.toString(value), pos , canvas.getHeight()  , paint);
            }
        }
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Measure text bounds for the height
        Rect bounds = new Rect();
        // The bounds of a single "A" give the desired height, which is enough for one line of
        // labels.
        paint.getTextBounds("A", 0, 1,bounds);

        int width;
        int height;


        int desiredWidth = getSuggestedMinimumWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Uses the standard MeasureSpec pattern: an exact size wins, an at-most size caps the
        // desired size, and an unspecified size uses the desired size; height is handled the same
        // way below.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        } else {
            width = desiredWidth;
        }

        int desiredHeight = bounds.height();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }
        setMeasuredDimension(width, height);
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }
}
