/*
 * Reloads the heating circuit list on the fragment, then turns off the settings view's loading
 * state; as a Runnable it can be posted to the thread that owns those views.
 */
package settings.actions;

import com.bosch.de.tt.evlazo.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsView;

public final class RefreshRunnable implements Runnable {
    public final SettingsView view;
    public final EditHeatingCircuitFragment fragment;

    public RefreshRunnable(SettingsView settingsView, EditHeatingCircuitFragment fragment1) {
        view = settingsView;
        fragment = fragment1;
    }

    @Override
    public final void run() {
        fragment.refreshCircuitList();
        view.refreshLoadingState(false);
    }
}
