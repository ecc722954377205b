/*
 * A ViewPager whose swipe paging can be turned off: while pagingEnabled is false it neither
 * intercepts nor consumes touch events.
 */
package com.bosch.de.tt.controls.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BoschViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public BoschViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so the superclass is not called at all while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
