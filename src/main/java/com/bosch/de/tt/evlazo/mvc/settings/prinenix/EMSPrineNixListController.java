/*
 * Loads the existing holiday modes and the IDs allowed for them, then lets the user open one or
 * create a new one. instantiateView starts both loads and joins them with an AsyncAwait, so
 * PrineNixFetchCallback runs only after both have reported. Opening a mode fetches its full
 * configuration, while creating one needs both holidayModes and allowedPrineNixIDs to pick a free
 * ID before the service is asked to create it.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import app.melvavex.callbacks.SwitchCallback;
import app.evlazo.callbacks.HomePageResultHandler;
import app.evlazo.callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import prinenix.BackPressTask;
import prinenix.PrineNixFetchCallback;
import prinenix.SplashNavigationRunnable;

import app.dialog.DialogUtils;

/**
 * Controller for providing a list of existing {@link PrineNix}s to select one from.
 */
public class EMSPrineNixListController implements EMSPrineNixListFragmentListener {

    public EMSPrineNixListFragment listFragment;
    public EvlaZoController activity;
    public List<PrineNix> holidayModes;
    /**
     * Kept across calls to instantiateView; while non-null, the allowed values are not fetched
     * again.
     */
    public List<String> allowedPrineNixIDs;


    public EMSPrineNixListController() {

    }

    /**
     * Instantiate the fragment and load the {@link PrineNix} items to display.
     */
    public void instantiateView(EvlaZoController activity) {
        listFragment = new EMSPrineNixListFragment();
        this.activity = activity;
        activity.runOnUiThread(new SplashNavigationRunnable(this, 0));

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        PrineNixFetchCallback finishedCallback = new PrineNixFetchCallback(this, 1);
        // Expects two arrivals, one per load, before finishedCallback runs.
        AsyncAwait countDownLatch = new AsyncAwait(2, finishedCallback);

        if (allowedPrineNixIDs == null) {
            resourceManagerService.getPrineNixAllowedValues(new HomePageResultHandler(2, this, countDownLatch));
        } else {
            // Counts the skipped fetch as done, so the latch still reaches zero once the holiday
            // mode load reports.
            countDownLatch.countDown();
        }

        resourceManagerService.getScheduledHolidayModes(new ResultCallback(2, this, countDownLatch));
        countDownLatch.await();
    }

    @Override
    public void selectedPrineNix(EMSPrineNixListFragment fragment, PrineNix prineNix) {
        activity.runOnUiThread(new SplashNavigationRunnable(this, 0));

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // The chosen mode's configuration is requested from the service, and the result goes to a
        // PrineNixFetchCallback on this controller.
        resourceManagerService.getEMSPrineNixConfiguration(prineNix, new PrineNixFetchCallback(this, 0));
    }

    @Override
    public void addNewPrineNix(EMSPrineNixListFragment fragment) {
        createPrineNix();
    }

    /**
     * Uses the first allowed ID that no existing holiday mode uses. holidayModes and
     * allowedPrineNixIDs must both be loaded, otherwise this throws.
     */
    public final void createPrineNix() {
        activity.runOnUiThread(new SplashNavigationRunnable(this, 0));

        List<String> usedPrineNixIDs = new ArrayList<String>();
        // Throws if holidayModes has not been loaded yet.
        for (PrineNix prineNix : holidayModes) {
            usedPrineNixIDs.add(prineNix.getPrineNixID());
        }

        String newPrineNixID = null;
        for (String freePrineNixID : allowedPrineNixIDs) {
            // The first match in the order of allowedPrineNixIDs wins: with allowed IDs A, B, C
            // and existing modes using A and C, the new ID is B.
            if (usedPrineNixIDs.contains(freePrineNixID) == false) {
                newPrineNixID = freePrineNixID;
                break;
            }
        }

        // Both checks must hold: with allowed IDs X and Y and two existing modes using other IDs,
        // X is free but 2 < 2 fails, so the error message is shown instead.
        if (holidayModes.size() < allowedPrineNixIDs.size()
                && newPrineNixID != null) {
            ResourceManagerService service = ServiceFactory.getInstance().getResourceManagerService();
            service.createNewPrineNixConfiguration(newPrineNixID, new SwitchCallback(this, 4));
        } else {
            showErrorMessage(R.string.holiday_mode_maximum_number);
        }
    }


    /**
     * Only one holiday mode is allowed and none exists yet, so there is no list to choose from: a
     * new holiday mode is created and opened directly.
     */
    public final void handleEmptyHolidayModes() {
        createPrineNix();
    }

    public final void showErrorMessage(int errorMessageID) {
        EvlaZoController activity = this.activity;
        String message = activity.getResources().getString(errorMessageID);
        DialogUtils.showMessageDialog(activity, new BackPressTask(this, 0), message, false);
    }

    public void setAllowedPrineNixIDs(List<String> allowedPrineNixIDs) {
        this.allowedPrineNixIDs = allowedPrineNixIDs;
    }

    public void setHolidayModes(List<PrineNix> holidayModes) {
        this.holidayModes = holidayModes;
    }

}
