package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import androidx.fragment.app.m_2;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import holiday.HolidayModeDeleteStartRunnable;

/**
 * Controller for displaying a {@link PrineNix}.
 */
public class EMSPrineNixController implements EMSPrineNixFragmentListener {

    public EMSPrineNixFragment fragment;
    public EMSPrineNixModel model;
    public EvlaZoController activity;


    public EMSPrineNixController() {

    }

    /**
     * Adds the holiday mode fragment to the settings holder and puts the transaction on the back
     * stack under the fragment class name. The model must be set first, because it is handed to
     * the fragment here.
     */
    public void instantiateView(EvlaZoController activity) {
        this.activity = activity;

        m_2 fragmentManager = (m_2) activity.getSupportFragmentManager();
        androidx.fragment.app.b transaction = new androidx.fragment.app.b(fragmentManager);

        fragment = new EMSPrineNixFragment();
        fragment.setPrineNixModel(model);
        fragment.setEmsPrineNixFragmentListener(this);

        transaction.c(fragment.getClass().getName());
        transaction.e(R.id.settings_fragment_holder, fragment, fragment.getClass().getName());
        transaction.g();
    }

    @Override
    public void updatePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model) {
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

        // The configuration is built from the model passed in, not from the model field.
        EMSPrineNixConfiguration configuration = model.toConfiguration();
        PrineNix prineNix = configuration.getPrineNix();
        // The service callback may arrive off the main thread, so the result is posted to the UI
        // thread.
        resourceManagerService.setEMSPrineNixConfiguration(configuration, new Callback<Void>() {
            @Override
            public void onResult(Error error, Void success) {
                activity.runOnUiThread(new PrineNixSaveResultRunnable(this, error));
            }
        });
    }

    @Override
    public void deletePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model) {
        PrineNixConfiguration configuration = model.toConfiguration();
        // Posts the delete start to the UI thread before the delete request is issued.
        activity.runOnUiThread(new HolidayModeDeleteStartRunnable(this));
        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        resourceManagerService.deleteEMS2PrineNix(configuration.getPrineNix(), new Callback<Void>() {
            @Override
            public void onResult(Error error, Void success) {
                // Posted whether or not an error occurred. The runnable receives the error, which
                // may be null.
                activity.runOnUiThread(new PrineNixDeleteErrorRunnable(this, error));
            }
        });
    }

    public void setPrineNixModel(EMSPrineNixModel model) {
        this.model = model;
    }
}
