/*
 * Bridges the delete callback to the UI thread. Every result, failed or not, becomes one
 * PrineNixDeleteErrorRunnable built from this task and the error, and it runs through the
 * controller's activity.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

/** Result of deleting a holiday mode, posted to the UI thread whether or not an error occurred. */
public final class PrineNixDeleteTask implements Callback<Void> {

    public final EMSPrineNixController controller;

    public PrineNixDeleteTask(EMSPrineNixController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Error error, Void success) {
        // The runnable receives the error, which may be null.
        controller.activity.runOnUiThread(new PrineNixDeleteErrorRunnable(this, error));
    }
}
