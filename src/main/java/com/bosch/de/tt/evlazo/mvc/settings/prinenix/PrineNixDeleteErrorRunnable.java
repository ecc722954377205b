/*
 * Reports the outcome of a PrineNixDeleteTask on its controller's activity. With an error, it
 * dismisses the progress indicator and shows an info dialog; otherwise it leaves the screen by
 * pressing back.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Error;

import app.dialog.AlertDialogFragment;

import prinenix.DismissProgressRunnable;

public final class PrineNixDeleteErrorRunnable implements Runnable {

    public final PrineNixDeleteTask deleteTask;

    public final Error error;

    public PrineNixDeleteErrorRunnable(final PrineNixDeleteTask deleteTask, final Error error) {
        this.deleteTask = deleteTask;
        this.error = error;
    }

    @Override
    public final void run() {
        // A null error means the delete succeeded, and that branch only calls onBackPressed,
        // without dismissing progress.
        if (error != null) {
            // Dismissal is posted through runOnUiThread, while the dialog below is shown directly
            // from run().
            deleteTask.controller.activity.runOnUiThread(new DismissProgressRunnable(deleteTask.controller));

            final Context context = deleteTask.controller.activity;
            AlertDialogFragment.showDialog(context, context.getString(R.string.header_text_info),
                    deleteTask.controller.activity.getString(R.string.delete_holiday_mode_error),
                    deleteTask.controller.activity.getString(R.string.ok));
        } else {
            deleteTask.controller.activity.onBackPressed();
        }
    }
}
