/*
 * Click listener that forwards a cancel tap on its extra DHW view to that view's listener, passing
 * the view itself; taps are dropped while the view has no listener.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.view.View;

public final class HomePageExtraDHWViewCancelListener implements View.OnClickListener {
    public final HomePageExtraDHWView view;

    @Override
    public final void onClick(View androidView) {
        HomePageExtraDHWView extraDHWView = this.view;
        HomePageExtraDHWView.HomePageExtraDHWViewListener listener = extraDHWView.listener;
        if (null != listener) {
            listener.homePageExtraDHWViewCancelButtonPressed(extraDHWView);
        }
    }

    public HomePageExtraDHWViewCancelListener(HomePageExtraDHWView extraDHWView) {
        this.view = extraDHWView;
    }
}
