/*
 * Shows one home page per main circuit of the current gateway in a swipeable pager, with a
 * navigator and a circle indicator bound to it. Each onResume rebuilds the page fragments from the
 * gateway, selects the page of the circuit cached in the session, and replaces the page change
 * listener. Action bar presses go either to the visible page or, for the alternative home, to a
 * stored screen preference followed by a screen switch. Pages report their extra DHW state back,
 * and the action bar icon changes only for the visible page's report.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.evlazo.callbacks.PageChangeListener;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeController extends EvlaZoController implements HomePageController.HomePageControllerListener {

    public PagerController<HomePageController> pagerController;

    public Gateway gateway;

    public ViewPager viewPager;

    public ArrayList homePageControllers;

    private PageChangeListener pageChangeListener;

    @Override
    public void inflateLayout() {
        getLayoutInflater().inflate(R.layout.activity_general_pager_controller, (ViewGroup) findViewById(R.id.canvas));
        setHeader(getString(R.string.header_text_home), R.drawable.home);
        showHomeChangingIcon();
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HOME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation is skipped when the base class has marked the data invalid.
        if (!dataIsValid) {
            return;
        }
        inflateLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The gateway is read again on every resume, so the pages are rebuilt from the current
        // gateway each time the screen returns.
        gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();

        viewPager = (ViewPager) findViewById(R.id.activity_general_pager_controller_view_pager);

        List<Circuit> circuits = gateway.getMainCircuits();
        // Without main circuits there is nothing to page through, so the user is redirected to the
        // app's starting point.
        if(circuits.isEmpty()) {
        	LoginUtils.redirectToAppInitialPoint(this);
        }

        homePageControllers = new ArrayList<>(circuits.size());
        for (Circuit circuit : circuits) {
            HomePageController controller = HomePageController.newInstance(circuit);
            controller.setListener(this);
            homePageControllers.add(controller);
        }

        // A new adapter is built on each resume with the activity's fragment manager, replacing
        // the adapter the pager held before.
        pagerController = new PagerController<>(this, getSupportFragmentManager());
        pagerController.setControllers(homePageControllers);

        viewPager.setAdapter(pagerController);

        Circuit currentCircuit = ServiceFactory.getInstance().getSessionCacheService().getCurrentCircuit();
        // indexOf returns -1 when the cached circuit is not among the main circuits; the bounds
        // check below then skips the pageSelected call.
        int homePageIndex = gateway.getMainCircuits().indexOf(currentCircuit);
        viewPager.setCurrentItem(homePageIndex);

        // Notify page selected
        if (!homePageControllers.isEmpty() && homePageIndex >= 0 && homePageIndex < homePageControllers.size()) {
            ((HomePageController) homePageControllers.get(homePageIndex)).pageSelected();
        }

        PagerNavigator pagerNavigator = (PagerNavigator) findViewById(R.id.activity_general_pager_controller_pager_navigator);
        pagerNavigator.setViewPager(viewPager);

        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.activity_general_pager_controller_page_indicator);

        pageIndicator.setViewPager(viewPager);

        // Listen to page changes
        if (pageChangeListener != null) {
            // Removing the previous listener first keeps a single page change listener attached,
            // even though onResume runs repeatedly.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        switch (action) {
        case EXTRA_DHW:
            // The pager's current index selects the visible page, because the adapter serves
            // controllers from the same list by index.
            HomePageController fragment = pagerController.getControllers().get(viewPager.getCurrentItem());
            fragment.extraDHWActionBarButtonPressed();
            break;
        case ALTERNATIVE_HOME_PRESSED:
            // The alternative home choice is written to local storage before the other screen is
            // opened.
            ServiceFactory.getInstance().getLocalStorageService().setHomeScreenType(HomeScreenType.HOME_SCREEN_ALTERNATIVE);
            createIntent(MelvaVexController.class);
            break;
        default:
            break;
        }

    }

    @Override
    public void homePageControllerExtraDHWUpdated(HomePageController fragment, ExtraDHW extraDHW) {
        // Reports from pages other than the visible one are ignored by reference comparison, so
        // off-screen pages cannot change the action bar icon.
        if (pagerController.getControllers().get(viewPager.getCurrentItem()) != fragment) {
            return;
        }
        // A null extra DHW hides the icon; otherwise the icon is shown and enabled only when the
        // activation status is ON.
        if (extraDHW == null) {
            hideExtraDHWIcon();
        } else {
            showExtraDHWIcon();
            setExtraDHWEnabled(extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON);
        }

    }
}
