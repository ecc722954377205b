/*
 * A callback that discards both the error and the result it receives.
 */
package settings.actions;

import com.bosch.de.tt.evlazo.callback.Callback;

public final class IgnoreResultCallback implements Callback<Void> {
    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Void result) {
    }
}
