/*
 * Handles the result of a PrineNixSaveTask. On success, or when the error type is
 * FEATURE_NOT_SUPPORTED, it closes the screen via onBackPressed. Any other error triggers a
 * rollback delete if the model is not yet saved, then dismisses progress and shows an error
 * dialog.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;

import prinenix.DismissProgressRunnable;

import app.dialog.DialogUtils;

public final class PrineNixSaveResultRunnable implements Runnable {

    public final PrineNixSaveTask saveTask;

    public final Error error;

    public PrineNixSaveResultRunnable(final PrineNixSaveTask saveTask, final Error error) {
        this.saveTask = saveTask;
        this.error = error;
    }

    @Override
    public final void run() {
        // FEATURE_NOT_SUPPORTED is treated like success, so that error type never reaches the
        // rollback or the dialog.
        if (error != null && error.getType() != ErrorType.FEATURE_NOT_SUPPORTED) {
            if (!saveTask.model.isSaved()) { // rollback
                // The rollback's result is ignored and not awaited, so the error dialog appears
                // whether or not the delete works.
                saveTask.service.deleteEMS2PrineNix(saveTask.prineNix, new Callback<Void>() {
                    @Override
                    public void onResult(final Error error, final Void result) {
                        // nothing
                    }
                });
            }

            saveTask.controller.activity.runOnUiThread(new DismissProgressRunnable(saveTask.controller));
            DialogUtils.showErrorDialog(saveTask.controller.activity,
                    saveTask.controller.activity.getString(R.string.save_holiday_mode_error));
        } else {
            saveTask.controller.activity.onBackPressed();
        }
    }
}
