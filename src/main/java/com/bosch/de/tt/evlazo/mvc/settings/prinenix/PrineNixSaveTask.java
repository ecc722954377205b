/*
 * Carries everything the save result handling needs, namely the controller, model, service and the
 * saved PrineNix. On any service result it posts a PrineNixSaveResultRunnable built from this task
 * and the error.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;

/**
 * Result of saving a holiday mode. The service callback may arrive off the main thread, so the
 * result is posted to the UI thread.
 */
public final class PrineNixSaveTask implements Callback<Void> {

    /**
     * The fields are final and public, and the runnable gets the whole task as its first argument.
     */
    public final EMSPrineNixController controller;
    public final EMSPrineNixModel model;
    public final ResourceManagerService service;
    public final PrineNix prineNix;

    public PrineNixSaveTask(EMSPrineNixController controller, EMSPrineNixModel model,
            ResourceManagerService service, PrineNix prineNix) {
        this.controller = controller;
        this.model = model;
        this.service = service;
        this.prineNix = prineNix;
    }

    @Override
    public void onResult(Error error, Void success) {
        // The success value is Void and is dropped, so only the error, null or not, tells the
        // runnable the outcome.
        controller.activity.runOnUiThread(new PrineNixSaveResultRunnable(this, error));
    }
}
