/*
 * Opens the editor for one holiday mode and passes its edits to the resource manager service.
 * instantiateView replaces the settings fragment holder with a new EMSPrineNixFragment, hands it
 * the model set earlier through setPrineNixModel, and registers this controller as its listener;
 * the fragment then calls updatePrineNix or deletePrineNix.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import prinenix.ShowLoadingTask;

/**
 * Controller for displaying a {@link PrineNix}.
 */
public class EMSPrineNixController implements EMSPrineNixFragmentListener {

    public EMSPrineNixFragment fragment;
    public EMSPrineNixModel model;
    public EvlaZoController activity;


    public EMSPrineNixController() {

    }

    public void instantiateView(EvlaZoController activity) {
        this.activity = activity;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        fragment = new EMSPrineNixFragment();
        // If setPrineNixModel was not called first, the fragment receives null here.
        fragment.setPrineNixModel(model);
        fragment.setEmsPrineNixFragmentListener(this);

        // Put on the back stack so going back undoes this replace and shows the previous settings
        // screen.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.replace(R.id.settings_fragment_holder, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void updatePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model) {
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        // Uses the model passed in by the fragment, not the field, and builds a fresh
        // configuration from it.
        EMSPrineNixConfiguration configuration = model.toConfiguration();
        PrineNix prineNix = configuration.getPrineNix();
        resourceManagerService.setEMSPrineNixConfiguration(configuration,
                new PrineNixSaveTask(this, model, resourceManagerService, prineNix));
    }

    @Override
    public void deletePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model) {
        PrineNixConfiguration configuration = model.toConfiguration();
        // Depends on activity, which only instantiateView sets; the loading task is posted to the
        // UI thread before the delete request starts.
        activity.runOnUiThread(new ShowLoadingTask(this));
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        resourceManagerService.deleteEMS2PrineNix(configuration.getPrineNix(), new PrineNixDeleteTask(this));
    }

    public void setPrineNixModel(EMSPrineNixModel model) {
        this.model = model;
    }
}
