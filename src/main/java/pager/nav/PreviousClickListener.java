/*
 * Moves the navigator's pager back one page with a smooth scroll when clicked; nothing happens
 * without a pager.
 */
package pager.nav;

import android.view.View;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;

public final class PreviousClickListener implements View.OnClickListener {

    public final PagerNavigator navigator;

    public PreviousClickListener(PagerNavigator rawNavigator) {
        navigator = rawNavigator;
    }

    @Override
    public final void onClick(final View view) {
        if (navigator.viewPager != null) {
            // Page 0 has no predecessor, so clicks there are ignored.
            if (navigator.viewPager.getCurrentItem() > 0) {
                navigator.viewPager.setCurrentItem(navigator.viewPager.getCurrentItem() - 1, true);
            }
        }
    }
}
