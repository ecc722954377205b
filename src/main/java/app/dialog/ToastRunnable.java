/*
 * Shows a long toast with the given message when run, so a caller can post it to the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.bosch.de.tt.evlazo.mvc.system.SystemController;

public final class ToastRunnable implements Runnable {

    public final Activity activity;

    public final String message;


    /**
     * Takes a SystemController but stores it as an Activity, which requires SystemController to be
     * an Activity subtype.
     */
    public ToastRunnable(final SystemController activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
}
