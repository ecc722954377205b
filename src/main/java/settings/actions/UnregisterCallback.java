/*
 * Receives the result of unregistering the device and logs an error entry when an error is
 * reported; success is ignored.
 */
package settings.actions;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;

public final class UnregisterCallback implements Callback<Void> {

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Void something) {
        if (error != null) {
            Log.e("SettingsController", "Oops! The device cannot be unregistered from the XMPP server!");
        }
    }
}
