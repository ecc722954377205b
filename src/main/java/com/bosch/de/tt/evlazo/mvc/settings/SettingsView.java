/*
 * Shows the settings list and forwards refreshes to the settings fragments, posting view work to
 * the hosting activity's UI thread. refresh keeps the model and turns its entries into list items
 * for the settings ListView. The other methods look up fragments by the name of their
 * SettingsScreenType and run a small Runnable on them. refreshLoadingState shows or hides the
 * controller's loading indicator. refreshSreen reads settingsModel, so refresh must have run
 * first.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;
import com.bosch.de.tt.evlazo.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;

import settings.actions.RefreshRunnable;
import settings.actions.SetAdapterRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the settings model; context must be an Activity that is also a FragmentActivity,
 * EvlaZoController and SettingsController, or the casts fail.
 */
public class SettingsView extends EvlaZoView {
    public Context       context;
    public SettingsModel settingsModel;

    public SettingsView(Context context) {
        this.context = context;
    }

    @Override
    public void refresh(EvlaZoModel model, boolean initilized) {
        // Kept for refreshSreen, whose APPLIANCE case reads the gateway from it.
        settingsModel = (SettingsModel) model;
        List<SettingsScreenItemType> settingsOrderList = settingsModel.getSettingsOrderList();
        ArrayList<ListItem> listItemList = new ArrayList<>();
        // Keeps the model's order, so the ListView shows the entries exactly as setupSettingsList
        // arranged them.
        for (SettingsScreenItemType type : settingsOrderList) {
            listItemList.add(type.getItem());
        }
        // Find ListView to populate
        final ListView applianceListView = (ListView) ((FragmentActivity) context).findViewById(R.id.settings_listview);
        ((Activity) context).runOnUiThread(
                new SetAdapterRunnable(this, listItemList, applianceListView));
    }

    /**
     * Refresh the appliances fragment.
     */
    public void refreshAppliancesFragment() {
        // The fragment tag is the enum name, here "APPLIANCE"; when no such fragment is attached
        // nothing is posted, but the loading indicator is still hidden.
        AppliancesFragment appliancesFragment = (AppliancesFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(SettingsScreenType.APPLIANCE.toString());
        if (appliancesFragment != null) {
            ((Activity) context).runOnUiThread(new ApplianceListRefresher(appliancesFragment));
        }
        refreshLoadingState(false);
    }

    /**
     * The flag is final so the posted Runnable can read it on the UI thread; synchronized covers
     * only the posting, not the later run.
     */
    public synchronized void refreshLoadingState(final boolean loading) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loading) {
                    ((EvlaZoController) context).showLoading();
                } else {
                    ((EvlaZoController) context).hideLoading();
                }
            }
        });
    }

    /**
     * EDIT_HEATING_CIRCUIT refreshes that fragment if it is attached; APPLIANCE hides loading and
     * picks a toast from the controller's current action; every other type is ignored.
     */
    public void refreshSreen(final SettingsScreenType screenType) {
        switch (screenType) {
        case EDIT_HEATING_CIRCUIT:
            EditHeatingCircuitFragment switchFragment = (EditHeatingCircuitFragment) ((FragmentActivity) context)
                    .getSupportFragmentManager().findFragmentByTag(SettingsScreenType.EDIT_HEATING_CIRCUIT.toString());
            if (switchFragment != null) {
                ((Activity) context).runOnUiThread(new RefreshRunnable(this, switchFragment));
            }
            break;
        case APPLIANCE:
            Gateway gateway = settingsModel.getGateway();
            refreshLoadingState(false);
            // A null action skips both toasts; for APPLIANCE_SETPASSWORD the gateway read above is
            // handed back to the controller before the confirmation toast.
            SettingsActionsType currentAction = ((SettingsController) context).getCurrentAction();

            if(currentAction != null) {
                switch (currentAction) {
                case APPLIANCE_SETPASSWORD:
                    ((SettingsController) context).updateGateway(gateway);
                    Toast.makeText(context,
                            context.getString(R.string.appliancesCurPasswordMatch),
                            Toast.LENGTH_SHORT).show();
                    break;
                case APPLICANCE_UPDATE_GATEWAY:
                    Toast.makeText(context,
                            context.getString(R.string.appliancesGatewayDataChanged),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Looks up the push notifications fragment by tag and, if it is attached, has it revert its
     * switch on the UI thread.
     */
    public void revertPushNotificationAction() {
        PushNotificationsFragment pushFragment = (PushNotificationsFragment) ((FragmentActivity) context)
                .getSupportFragmentManager().findFragmentByTag(SettingsScreenType.PUSH_NOTIFICATION.toString());
        if (pushFragment != null) {
            ((Activity) context).runOnUiThread(new PushNotificationRevertTask(pushFragment));
        }
    }
}
