/*
 * When the user confirms, wipes local storage and the persistence store, unregisters the device
 * for the current gateway, and sends the user to the splash screen.
 */
package settings.actions;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsController;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import app.dialog.OptionsConfirmListener;

public final class ResetTask implements OptionsConfirmListener {
    public final SettingsController controller;

    public ResetTask(SettingsController settingsController) {
        controller = settingsController;
    }

    @Override
    public final void onOptionsConfirmed() {
        ServiceFactory factory = ServiceFactory.getInstance();
        factory.getLocalStorageService().clearLocalStorage();
        Gateway gateway = factory.getResourceManagerService().getCurrentGateway();
        UnregisterCallback callback = new UnregisterCallback();
        // Unregistration reports through UnregisterCallback, which only logs a failure, so an
        // unregister error does not stop the remaining reset steps.
        factory.getAlarmService().unregisterDevice(callback, gateway);
        factory.getAdministrationService().clearPersistenceStore();
        controller.createIntent(SplashScreenController.class);
    }
}
