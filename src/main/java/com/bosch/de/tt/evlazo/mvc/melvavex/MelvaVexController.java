/*
 * Hosts the alternative home screen. It inflates a layout of embedded fragments into the canvas
 * and picks up the roof, outdoor temperature and two floor fragments from it. It then gives the
 * current gateway's heating circuits to the top floor pager and its DHW circuits to the bottom
 * one, hiding any floor whose list is empty. While the screen is resumed, a timer runs a
 * RefreshTask against this controller, and pausing cancels it.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.melvavex.RefreshTask;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.MelvaVexFloorController;
import com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.OutDoorTemperatureView;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.MelvaVexRoof;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.Timer;

public class MelvaVexController extends EvlaZoController {

    /**
     * Replaced in each onResume and cancelled in onPause; null until the first resume.
     */
    public Timer refreshTimer;
    public MelvaVexRoof roofView;
    public MelvaVexFloorController floorTopController;
    public MelvaVexFloorController floorBottomController;
    public OutDoorTemperatureView outdoorTemperatureView;
    public ResourceManagerService resourceManagerService;
    public Gateway gateway;
    public View dhwFloorView;
    public View heatingFloorView;

    @Override
    public void inflateLayout() {
        // The layout goes into the inherited canvas container, and the fragment and view lookups
        // below depend on it being inflated first.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_alternative_home, (ViewGroup) this.findViewById(R.id.canvas));

        showHomeChangingIcon();

        outdoorTemperatureView = (OutDoorTemperatureView) getSupportFragmentManager()
                .findFragmentById(R.id.alternative_home_outdoor_layout);

        roofView = (MelvaVexRoof) getSupportFragmentManager().findFragmentById(R.id.rooflayout);
        floorTopController = (MelvaVexFloorController) getSupportFragmentManager()
                .findFragmentById(R.id.alternative_home_top_viewpager);
        floorBottomController = (MelvaVexFloorController) getSupportFragmentManager()
                .findFragmentById(R.id.alternative_home_bottom_viewpager);
        dhwFloorView = findViewById(R.id.floorDHW);
        heatingFloorView = findViewById(R.id.floorHC);
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HOME;
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        // Only the alternative-home action is handled: the normal screen type is saved to local
        // storage before HomeController is opened.
        if (action == ActionBarFragment.ActionBarAction.ALTERNATIVE_HOME_PRESSED) {
            ServiceFactory.getInstance().getLocalStorageService()
                    .setHomeScreenType(HomeScreenType.HOME_SCREEN_NORMAL);
            createIntent(HomeController.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited dataIsValid flag is false, setup stops here, so the gateway and floor
        // fields stay null.
        if (!dataIsValid) {
            return;
        }
        inflateLayout();
        setHeader(getString(R.string.header_text_home), R.drawable.home);
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        gateway = resourceManagerService.getCurrentGateway();


        // With no heating circuits the heating floor is hidden instead of showing an empty pager.
        if (gateway.getHeatingCircuits().size() > 0) {
            floorTopController.setViewPagerData(gateway.getHeatingCircuits());
        } else {
            heatingFloorView.setVisibility(View.GONE);
        }
        // A null or empty DHW list hides the DHW floor view.
        if (this.gateway.getDhwCircuits() != null && gateway.getDhwCircuits().size() > 0) {
            floorBottomController.setViewPagerData(gateway.getDhwCircuits());
        } else {
            dhwFloorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause without an earlier resume; purge drops the cancelled task
        // from the timer's queue.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled java.util.Timer cannot schedule again, so each resume makes a new one. The
        // first run comes after 500 ms and then every 60000 ms, once a minute.
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTask(this), 500, 60000);
    }

}
