/*
 * A custom View that draws a row of page-indicator dots and fills in the one at selectedIndex. Its
 * width is fixed for seven dots, and when fewer dots are shown the row is centred inside that
 * width. refresh sets the index and the count, then triggers a redraw on the UI thread. Until
 * refresh sets a non-zero count, nothing is drawn.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.de.tt.evlazo.R;

public class IndicatorView extends View {

    public final int radius;
    public final Paint activePaint;
    public final Paint inactivePaint;
    public final int height;
    public final int spacing;
    public int count = 0;
    public final int totalWidth;
    public Resources resources;
    public int selectedIndex;

    public IndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.resources = context.getResources();

        radius = (int) resources.getDimension(R.dimen.indicatorRadius);

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(resources.getColor(R.color.indicatorInactive));

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(resources.getColor(R.color.indicatorActive));

        // The gap between dot centres is twice the diameter; a radius of 5 gives a spacing of 20.
        spacing = radius * 4;
        int padding = 0;

        // A fixed width for seven dots, 2 + spacing * 7; with a spacing of 20 that is 142.
        totalWidth = (2 + spacing * 7) - padding * 0;
        height = 2 * radius + (int) resources.getDimension(R.dimen.indicatorPadding);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // not yet initiated has to stay invisible
        if (count == 0) {
            // Nothing is drawn while the count is 0, which keeps the view blank until refresh is
            // called.
            return;
        }

        int padding = 0;

        int dynamicWidth = (2 + spacing * count) - padding * 0;
        int leftPadding = 0;

        if (dynamicWidth != totalWidth) {
            // Half the unused width centres the row: with a spacing of 20 and 3 dots, dynamicWidth
            // is 62, so leftPadding is (142 - 62) / 2 = 40.
            leftPadding = (totalWidth - dynamicWidth) / 2;

            setMeasuredDimension(dynamicWidth, height);

            requestLayout();
        }

        // The first dot's centre is 1 + 2r + leftPadding; with r = 5 and leftPadding = 40 the dots
        // land at x = 51, 71 and 91.
        int x = 1 + 2 * radius + leftPadding;

        int y = height / 2;

        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                canvas.drawCircle(x, y, radius, activePaint);
            } else {
                canvas.drawCircle(x, y, radius, inactivePaint);
            }
            x += spacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size requested by the parent is ignored, and the view always reports the fixed
        // seven-dot width and the dot height.
        setMinimumHeight(height);
        setMinimumWidth(totalWidth);
        setMeasuredDimension(totalWidth, height);
    }

    /**
     * The view's context must be an Activity, because the redraw is posted through runOnUiThread;
     * this lets refresh be called from any thread.
     */
    public void refresh(final int selectedIndex, final int count) {
        this.selectedIndex = selectedIndex;

        this.count = count;

        // update view for current list
        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                invalidate();
            }
        });
    }
}
