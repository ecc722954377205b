/*
 * Advances the floor controller's ViewPager one page on each click and wraps from the last page to
 * the first. Clicks are ignored while paging is disabled.
 */
package app.floor;

import android.view.View;

import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.MelvaVexFloorController;

public final class NextClickListener implements View.OnClickListener {

    public final MelvaVexFloorController controller;

    public NextClickListener(MelvaVexFloorController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        if (controller.pagingEnabled) {
            final int viewPagerCurrentItem = controller.viewPager.getCurrentItem();
            // With pageCount 4, item 3 wraps to 0 and item 1 goes to 2.
            if (viewPagerCurrentItem == controller.pageCount - 1) {
                controller.viewPager.setCurrentItem(0, true);
            } else {
                controller.viewPager.setCurrentItem(controller.viewPager.getCurrentItem() + 1, true);
            }
        }
    }
}
