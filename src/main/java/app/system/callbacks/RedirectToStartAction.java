/*
 * Dialog confirm listener that sends the held controller back to the app's initial point;
 * SystemControllerListener attaches it to the unsupported bus type and configuration dialogs.
 */
package app.system.callbacks;

import app.dialog.OptionsConfirmListener;

import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.util.LoginUtils;

public final class RedirectToStartAction implements OptionsConfirmListener
{
    public final SystemController controller;

    public RedirectToStartAction(SystemController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onOptionsConfirmed()
    {
        LoginUtils.redirectToAppInitialPoint(controller);
    }
}
