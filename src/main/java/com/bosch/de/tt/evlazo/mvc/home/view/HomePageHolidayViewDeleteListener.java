/*
 * Click listener that forwards a delete tap on its holiday view to that view's listener, passing
 * the view itself; taps are dropped while the view has no listener.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.view.View;

public final class HomePageHolidayViewDeleteListener implements View.OnClickListener {
    public final HomePageHolidayView view;

    @Override
    public final void onClick(View androidView) {
        HomePageHolidayView holidayView = this.view;
        HomePageHolidayView.HomePageHolidayViewListener listener = holidayView.listener;
        if (null != listener) {
            listener.homePageHolidayViewDeleteButtonPressed(holidayView);
        }
    }

    public HomePageHolidayViewDeleteListener(HomePageHolidayView holidayView) {
        this.view = holidayView;
    }
}
