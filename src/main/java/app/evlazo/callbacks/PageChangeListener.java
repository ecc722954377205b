/*
 * Keeps the session's current circuit, and each page controller's selected state, in step with the
 * visible ViewPager page.
 */
package app.evlazo.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.List;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final HomeController controller;

    public PageChangeListener(HomeController controller) {
        this.controller = controller;
    }

    // Receives the index of the page that became selected
    @Override
    public final void onPageSelected(int position) {
        // Set current circuit when page is selected
        int pageNumber = controller.viewPager.getCurrentItem();
        // The index comes from the pager's current item rather than the position argument and is
        // used on the gateway's main circuits, so the page order must match that list.
        Circuit currentCircuit =
                (Circuit) controller.gateway.getMainCircuits().get(pageNumber);
        ServiceFactory.getInstance().getSessionCacheService()
                .setCurrentCircuit(currentCircuit);

        controller.hideExtraDHWIcon();

        List<HomePageController> controllers =
                controller.pagerController.getControllers();
        // With three pages and position 1, controller 1 gets pageSelected while controllers 0 and
        // 2 get pageUnselected.
        for (int i = 0; i < controllers.size(); i++) {
            if (position == i) {
                controllers.get(i).pageSelected();
            } else {
                controllers.get(i).pageUnselected();
            }
        }
    }
}
