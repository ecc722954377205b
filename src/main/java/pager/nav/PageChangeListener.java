/*
 * On each page selection, dims the previous button on the first page and the next button on the
 * last page, and shows the selected page's title.
 */
package pager.nav;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PagerNavigator navigator;

    public PageChangeListener(PagerNavigator rawNavigator) {
        navigator = rawNavigator;
    }

    @Override
    public final void onPageSelected(final int position) {
        navigator.previousButton.setAlpha((position == 0) ? 0.4f : 1.0F);
        // With a single page, position 0 is both first and last, so both buttons are dimmed to
        // 0.4.
        navigator.nextButton.setAlpha(
                (position == (navigator.viewPager.getAdapter().getCount() - 1)) ? 0.4f : 1.0F);
        navigator.titleView.setText(navigator.viewPager.getAdapter().getPageTitle(position));
    }
}
