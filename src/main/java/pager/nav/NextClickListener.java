/*
 * Moves the navigator's pager forward one page with a smooth scroll when clicked, and does nothing
 * if no pager is set.
 */
package pager.nav;

import android.view.View;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;

public final class NextClickListener implements View.OnClickListener {

    public final PagerNavigator navigator;

    public NextClickListener(final PagerNavigator rawNavigator) {
        navigator = rawNavigator;
    }

    @Override
    public final void onClick(final View view) {
        if (navigator.viewPager != null) {
            // Stops at the last page: with 5 pages and current item 4, the test 4 < 4 fails and
            // nothing moves.
            if (navigator.viewPager.getCurrentItem() < navigator.viewPager.getAdapter().getCount() - 1) {
                navigator.viewPager.setCurrentItem(navigator.viewPager.getCurrentItem() + 1, true);
            }
        }
    }
}
