/*
 * Runs the settings screen. On creation it builds the view and the model, fills the list of
 * settings entries and maps each tapped entry to a SettingsScreenType. showScreen then shows that
 * type in a fragment holder laid over the list, in another activity or the browser, or as a
 * dialog. The shared field currentScreen decides how showScreen, onBackPressed and the model
 * listener behave, and back handling for the temperature-level and holiday-mode screens depends on
 * the fragment back-stack count. As listener of the push, heating-circuit and appliance fragments
 * it registers and unregisters push notifications, removes gateways and changes gateway
 * credentials. Disconnecting closes a ready billing connection and redirects to the app's initial
 * point.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import app.billing.BillingManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.LoginException;
import com.bosch.de.tt.evlazo.exception.PushNotificationException;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModelListener;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.settings.usagestatistics.UsageStatisticsSettingsController;
import com.bosch.de.tt.evlazo.mvc.settings.ventilation.VentilationManager;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelListController;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.service.alarm.galarm.PlayServicesUtil;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;
import com.bosch.tt.comprovider.retryer.HTTPException;

import app.dialog.AlertDialogRunnable;
import app.dialog.OptionsConfirmListener;
import app.dialog.WarningDialogRunnable;

import form.validation.FormFieldUtils;

import settings.actions.ResetTask;

import java.util.List;

import app.dialog.DialogUtils;

import com.android.billingclient.api.BillingClient;

/**
 * This Controller also handles interactions from several fragments such as EditHeatingCircuitFragment, PushNotificationsFragment, AppliancesFragment etc.
 */
public class SettingsController extends EvlaZoController implements EditHeatingCircuitFragment.EditHeatingCircuitListener,
        PushNotificationsFragment.PushNotificationsFragmentListener, AppliancesFragment.AppliancesFragmentListener {
    public static final int DEFAULT_INDEX = 0;
    public ListView settingsListView;
    public RelativeLayout settingsFragmentHolder;
    public EditHeatingCircuitFragment editHeatingCircuitFragment;
    public TemperatureLevelListController temperatureLevelController;
    public AppliancesFragment appliancesFragment;
    public CANPrineNixListController canPrineNixController;
    /**
     * Set only by setPasswordForGateway and setPersonalUsernameForGateway and exposed through
     * getCurrentAction; it stays null until one of them runs.
     */
    public SettingsActionsType currentAction;
    public PushNotificationsFragment pushNotificationsFragment;
    /**
     * Changed by list taps, showRootScreen and the SMARTGRID branch; onBackPressed and the model's
     * success callback both branch on its value at the moment they run.
     */
    public SettingsScreenType currentScreen = SettingsScreenType.ROOT;
    /**
     * Obtained once from the service factory when the field is initialised, then used to report
     * push-notification states and failures.
     */
    public UserStatisticService userStatisticService = ServiceFactory.getInstance().getUserStatisticService();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below depends on the inherited dataIsValid flag; when it is false, no view,
        // model, layout or list listener is set up.
        if (dataIsValid == true) {
            evlaZoView = new SettingsView(this);
            evlaZoModel = new SettingsModel(this);
            // Must follow the model's creation, because setModelListener calls
            // setEvlaZoModelListener on evlaZoModel.
            setModelListener();
            // The layout has to be inflated into the canvas before findViewById looks up the
            // fragment holder and the list view below.
            inflateLayout();
            setHeader(getString(R.string.header_text_settings), R.drawable.settings);

            // Fill data
            ((SettingsModel) evlaZoModel).setupSettingsList();
            settingsFragmentHolder = (RelativeLayout) findViewById(R.id.settings_fragment_holder);
            // Listeners
            settingsListView = (ListView) findViewById(R.id.settings_listview);
            settingsListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    // The tapped adapter item is compared by equals against each type's item and
                    // the first match wins; when nothing matches, currentScreen keeps its previous
                    // value and that screen is shown again.
                    List<SettingsScreenItemType> itemTypeList = ((SettingsModel) evlaZoModel).getSettingsOrderList();
                    for (SettingsScreenItemType type : itemTypeList) {
                        if (type.getItem().equals((ListItem) parent.getAdapter().getItem(position))) {
                            currentScreen = type.getScreenType();
                            break;
                        }
                    }

                    showScreen(currentScreen);
                }
            });
        }

    }

    /**
     * Hides the keyboard, then unwinds one step according to currentScreen; ROOT is the only case
     * that hands back to the activity's default handling.
     */
    @Override
    public void onBackPressed() {
        FormFieldUtils.hideKeyboard(this);
        switch (currentScreen) {
            case ROOT:
                super.onBackPressed();
                break;
            case EDIT_HEATING_CIRCUIT:
                // When the fragment reference is null, the press is ignored and the current screen
                // stays.
                if (editHeatingCircuitFragment != null) {
                    // While the fragment shows a detail view, it handles back itself; only from
                    // its top level does the list come back.
                    if (editHeatingCircuitFragment.isOnDetailView()) {
                        editHeatingCircuitFragment.onBackPressed();
                    } else {
                        showRootScreen();
                    }
                }
                break;
            case TEMPERATURE_LEVEL:
                if (temperatureLevelController != null) {
                    // When more than one entry is counted, the activity handles back; otherwise
                    // the last entry is popped and the settings list comes back.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        super.onBackPressed();
                    } else {
                        // The count check keeps popBackStack from being called on an empty stack.
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStack();
                        }
                        showRootScreen();
                    }
                }
                break;
            case APPLIANCE:
                if (appliancesFragment != null) {
                    // Stepping out of an appliance detail leaves the fragment in place, but the
                    // header is still reset to the settings title.
                    if (appliancesFragment.getApplianceScreen() == AppliancesFragment.ApplianceScreen.APPLIANCE_DETAIL) {
                        appliancesFragment.onBackPressed();
                        setHeader(getString(R.string.header_text_settings), R.drawable.settings);

                    } else {
                        showRootScreen();
                        setHeader(getString(R.string.header_text_settings), R.drawable.settings);
                    }
                }
                break;
            case SETTINGS_CAN_HOLIDAY_MODE:
            case SETTINGS_EMS_HOLIDAY_MODE:
                // Both holiday-mode screens share this branch, and the path is chosen by the
                // system bus type, not by which of the two screens was opened.
                ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
                switch (resourceManagerService.systemBusType()) {
                    case BUS_TYPE_CAN:
                        if (canPrineNixController != null) {
                            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                                super.onBackPressed();
                            } else {
                                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                    getSupportFragmentManager().popBackStack();
                                }
                                showRootScreen();
                            }
                        }
                        break;
                    case BUS_TYPE_EMS2:
                        // Goes back one level by hand. Example: entries A, B, C give a count of 3.
                        // popBackStack is queued rather than run at once, so getBackStackEntryAt(3
                        // - 2) still returns B, whose name is used as the fragment tag. A second
                        // pop then removes B, and B is shown again without a back-stack entry.
                        FragmentManager supportFragmentMgr = getSupportFragmentManager();
                        if (supportFragmentMgr.getBackStackEntryCount() > 1) {
                            int stackEntryCount = supportFragmentMgr.getBackStackEntryCount();
                            supportFragmentMgr.popBackStack();
                            String str = supportFragmentMgr.getBackStackEntryAt(stackEntryCount - 2).getName();
                            Fragment fragment = supportFragmentMgr.findFragmentByTag(str);
                            // When the previous level is the EMS list fragment, it is rebuilt
                            // through its controller instead of reusing the found instance.
                            if (fragment instanceof EMSPrineNixListFragment) {
                                supportFragmentMgr.popBackStack();
                                new EMSPrineNixListController().instantiateView(this);
                            } else {
                                supportFragmentMgr.popBackStack();
                                FragmentTransaction ft = supportFragmentMgr.beginTransaction();
                                // The restored fragment is tagged with its class name and not
                                // added to the back stack.
                                ft.replace(R.id.settings_fragment_holder, fragment, fragment.getClass().getName());
                                ft.commit();
                            }

                        } else {
                            if (supportFragmentMgr.getBackStackEntryCount() > 0) {
                                supportFragmentMgr.popBackStack();
                            }
                            showRootScreen();
                        }
                        break;
                    default:
                        break;
                }
                // The settings header is restored after either bus type, and also for any other
                // bus type, where nothing else happens.
                setHeader(getString(R.string.header_text_settings), R.drawable.settings);
                break;
            default:
                // Screens without their own case, for example push notifications and usage
                // statistics, return straight to the list.
                showRootScreen();
                break;
        }
    }

    /**
     * Only BACK_PRESSED is handled; it goes through the same per-screen logic as the hardware back
     * key.
     */
    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        if (ActionBarFragment.ActionBarAction.BACK_PRESSED.equals(action)) {
            onBackPressed();
        }
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.SETTINGS;
    }

    /**
     * A transaction is begun and the back button shown up front. ROOT, VENTILATION, FACTORY_RESET,
     * CONTACT_US and SMARTGRID return early and skip the swap at the end. The other cases break,
     * hide the list and bring the fragment holder to the front. currentScreen itself is not
     * changed here except in the SMARTGRID case.
     */
    public final void showScreen(SettingsScreenType item) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showBackButton(true);

        switch (item) {
            case ROOT:
                setHeader(getString(R.string.header_text_settings), R.drawable.settings);
                // Hiding the holder and bringing the list to the front reverses the swap that the
                // fragment screens perform at the end of this method.
                settingsFragmentHolder.setVisibility(View.INVISIBLE);
                settingsListView.setVisibility(View.VISIBLE);
                settingsListView.bringToFront();
                hideLoading();
                // Reverses the showBackButton(true) call at the top, because the root list has no
                // back step.
                showBackButton(false);
                return;
            case PUSH_NOTIFICATION:
                pushNotificationsFragment = new PushNotificationsFragment();
                // Not added to the back stack, so back from this screen goes through
                // onBackPressed's default case to the list.
                fragmentTransaction.replace(R.id.settings_fragment_holder, pushNotificationsFragment, SettingsScreenType.PUSH_NOTIFICATION.toString());
                fragmentTransaction.commit();
                break;
            case VENTILATION:
                // Opening the ventilation screen is left to VentilationManager; the list stays
                // visible and currentScreen keeps VENTILATION, so the next back press takes the
                // default case.
                VentilationManager.openHRV(this);
                return;
            case USAGE_STATISTICS:
                fragmentTransaction.replace(R.id.settings_fragment_holder, new UsageStatisticsSettingsController(),
                        SettingsScreenType.USAGE_STATISTICS.toString());
                fragmentTransaction.commit();
                break;
            case FACTORY_RESET:
                // The back button is hidden again, and the warning dialog receives the ResetTask
                // as its confirm listener; the list stays in view behind it.
                showBackButton(false);
                String messageFR = getString(R.string.settings_factory_reset_dialog_message);
                ResetTask task = new ResetTask(this);
                runOnUiThread(new WarningDialogRunnable(this, messageFR, "", task));
                return;
            case TEMPERATURE_LEVEL:
                temperatureLevelController = new TemperatureLevelListController();
                // The tag and the back-stack name are the same string, and onBackPressed counts
                // these entries to decide between popping one level and returning to the list.
                fragmentTransaction.replace(R.id.settings_fragment_holder, temperatureLevelController, SettingsScreenType.TEMPERATURE_LEVEL.toString());
                fragmentTransaction.addToBackStack(SettingsScreenType.TEMPERATURE_LEVEL.toString());
                fragmentTransaction.commit();
                break;
            case EDIT_HEATING_CIRCUIT:
                this.editHeatingCircuitFragment = new EditHeatingCircuitFragment();
                // The circuits come from the current gateway's main circuits and are handed over
                // before the transaction commits.
                editHeatingCircuitFragment.setCircuits(ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getMainCircuits());
                fragmentTransaction.replace(R.id.settings_fragment_holder, editHeatingCircuitFragment, SettingsScreenType.EDIT_HEATING_CIRCUIT.toString());
                fragmentTransaction.commit();
                // The loading indicator stays up until something hides it, for example hideLoading
                // in the ROOT case.
                showLoading();
                break;
            case SETTINGS_CAN_HOLIDAY_MODE:
                canPrineNixController = new CANPrineNixListController();
                // The class name serves as both tag and back-stack name for the CAN holiday-mode
                // list.
                fragmentTransaction.replace(R.id.settings_fragment_holder, canPrineNixController, CANPrineNixListController.class.getName());
                fragmentTransaction.addToBackStack(CANPrineNixListController.class.getName());
                fragmentTransaction.commit();
                break;
            case CONTACT_US:
                Country country = ServiceFactory.getInstance().getConsentService().getSelectedCountry();
                // Without a contact site, nothing opens and the list stays. With one, the browser
                // opens and the list is redrawn, but currentScreen keeps CONTACT_US, so a later
                // back press takes the default case.
                if (country.getServiceContactSite() != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(country.getServiceContactSite()));
                    this.startActivity(browserIntent);
                    this.showScreen(SettingsScreenType.ROOT);
                }
                return;
            case APPLIANCE:
                appliancesFragment = new AppliancesFragment();
                fragmentTransaction.replace(R.id.settings_fragment_holder, appliancesFragment, SettingsScreenType.APPLIANCE.toString());
                fragmentTransaction.commit();
                showLoading();
                break;
            case SMARTGRID:
                Intent intent = new Intent(this, TBSOController.class);
                startActivity(intent);
                // Passing zero for both animations turns off the transition. Resetting
                // currentScreen to ROOT means that back from the list, after returning from that
                // activity, leaves normally.
                this.overridePendingTransition(0, 0);
                currentScreen = SettingsScreenType.ROOT;
                showBackButton(false);
                return;
            case SETTINGS_EMS_HOLIDAY_MODE:
                EMSPrineNixListController emsPrineNixListController = new EMSPrineNixListController();
                // The EMS controller builds its own view with this activity, and this branch
                // commits nothing on the transaction begun above.
                emsPrineNixListController.instantiateView(this);
                break;
            case DISCONNECT_GATEWAY:
                showLoading();
                // Loading is shown before disconnectBilling redirects away from the settings
                // screen.
                disconnectBilling();
                break;
        }

        // Reached only by the cases that break out of the switch, which all show content in the
        // fragment holder.
        settingsListView.setVisibility(View.INVISIBLE);
        settingsFragmentHolder.setVisibility(View.VISIBLE);
        settingsFragmentHolder.bringToFront();
    }

    public final void showRootScreen() {
        currentScreen = SettingsScreenType.ROOT;
        showScreen(currentScreen);
    }

    /**
     * Posts the update to the UI thread, so the service callbacks below can call it; it does
     * nothing while no push fragment has been created.
     */
    public final void updatePushNotificationSwitch(final boolean state, final boolean isClickable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pushNotificationsFragment != null) {
                    pushNotificationsFragment.getEnableDisableSwitch().setChecked(state);
                    pushNotificationsFragment.getEnableDisableSwitch().setEnabled(isClickable);
                }
            }
        });
    }

    @Override
    public void pushNotificationsFragmentCreated() {
        if (evlaZoModel != null) {
            updatePushNotificationSwitch(false, false);
            final ServiceFactory serviceFactory = ServiceFactory.getInstance();
            final Gateway gateway = serviceFactory.getResourceManagerService().getCurrentGateway();
            serviceFactory.getAlarmService().isDeviceRegistered(new Callback<Boolean>() {
                @Override
                public void onResult(Error e, Boolean result) {
                    if (e == null) {
                        userStatisticService.sendPushNotificationState(result);
                        updatePushNotificationSwitch(result, true);
                    } else {
                        userStatisticService.sendFailGettingPushNotificationState(e.getMessage());
                        updatePushNotificationSwitch(false, true);
                    }
                }
            }, gateway);
        }
    }

    /**
     * The switch is disabled at the requested state while the request runs. On success it is
     * enabled with that state; on failure it is enabled with the opposite state and a message is
     * shown. No request is made when checkPlayServices returns false.
     */
    @Override
    public void onPushNotificationsStateChanged(boolean state) {
        updatePushNotificationSwitch(state, false);
        if (PlayServicesUtil.checkPlayServices(this)) {
            final ServiceFactory serviceFactory = ServiceFactory.getInstance();
            final Gateway gateway = serviceFactory.getResourceManagerService().getCurrentGateway();
            if (state) {
                serviceFactory.getAlarmService().registerDevice(new Callback<Void>() {
                    @Override
                    public void onResult(Error e, Void result) {
                        if (e == null) {
                            updatePushNotificationSwitch(true, true);
                            userStatisticService.sendChangePushNotificationState(true);
                        } else {
                            Log.e("SettingsController", "Oops! Push notification enabled error!");
                            updatePushNotificationSwitch(false, true);
                            userStatisticService.sendFailChangePushNotificationState(e.getMessage());
                            DialogUtils.showMessage(SettingsController.this,
                                    SettingsController.this.getString(R.string.pushServiceRegistrationFailureMsg));

                        }
                    }
                }, gateway);
            } else {
                serviceFactory.getAlarmService().unregisterDevice(new Callback<Void>() {
                    @Override
                    public void onResult(Error e, Void result) {
                        if (e == null) {
                            updatePushNotificationSwitch(false, true);
                            userStatisticService.sendChangePushNotificationState(false);
                        } else {
                            Log.e("SettingsController", "Oops! Push notification disabled error!");
                            updatePushNotificationSwitch(true, true);
                            userStatisticService.sendFailChangePushNotificationState(e.getMessage());
                            DialogUtils.showMessage(SettingsController.this,
                                    getResources().getString(R.string.pushServiceUnRegistrationFailureMsg));

                        }
                    }
                }, gateway);
            }

        }
    }

    @Override
    public void editHeatingCircuitFragmentCreated() {
        if (evlaZoModel != null) {
            ((SettingsView) evlaZoView).refreshSreen(SettingsScreenType.EDIT_HEATING_CIRCUIT);
        }
    }

    @Override
    public void removeGateway(final Gateway gateway) {
        String message = getString(R.string.appliancesRemoveGatewayConfirmation);
        OptionsConfirmListener onOk = new OptionsConfirmListener() {
            @Override
            public void onOptionsConfirmed() {
                // The active gateway id is read before deleteGateway runs, so the comparison below
                // uses the gateway that was current when the user confirmed.
                String activeGatewayId = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getGatewayId();
                ServiceFactory.getInstance().getAdministrationService().deleteGateway(gateway);

                // Removing the active gateway ends billing and redirects to the app's initial
                // point; removing any other gateway only steps back. The toast appears in both
                // cases.
                if (gateway.getGatewayId().equals(activeGatewayId)) {
                    disconnectBilling();
                } else {
                    onBackPressed();
                }
                Toast.makeText(getApplicationContext(), getString(R.string.appliancesGatewayRemoved), Toast.LENGTH_SHORT).show();
            }
        };

        runOnUiThread(new WarningDialogRunnable(SettingsController.this, message, "", onOk));
    }

    /**
     * Closes the billing client connection if it is ready and redirects to the app's initial point
     */
    public final void disconnectBilling() {
        BillingManager billingService = ServiceFactory.getInstance().getBillingService();
        // Closing is only tried when the billing client is ready; the redirect below happens in
        // every case.
        BillingClient billingClient = billingService.billingClient;
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        LoginUtils.redirectToAppInitialPoint(this);
    }

    /**
     * Saves the gateway through the administration service; this controller keeps no copy of its
     * own.
     */
    public void updateGateway(Gateway gateway) {
        ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
    }

    @Override
    public void updateListGateways() {
        // The appliance list is refreshed only once the view exists.
        if (evlaZoView != null) {
            ((SettingsView) evlaZoView).refreshAppliancesFragment();
        }
    }

    @Override
    public void setPasswordForGateway(final Gateway gateway, final String password) {
        // Recorded before the confirmation dialog is shown, so it is set whether or not
        // onOptionsConfirmed runs later.
        currentAction = SettingsActionsType.APPLIANCE_SETPASSWORD;

        FormFieldUtils.hideKeyboard(this);

        // The password change itself is left to the model and runs only after the user confirms.
        String message = getString(R.string.appliancesSetpasswordConfirmation);
        OptionsConfirmListener onOk = new OptionsConfirmListener() {
            @Override
            public void onOptionsConfirmed() {
                ((SettingsModel) evlaZoModel).setPasswordForGateway(gateway, password);
            }
        };

        runOnUiThread(new WarningDialogRunnable(SettingsController.this, message, "", onOk));
    }

    @Override
    public void setPersonalUsernameForGateway(final Gateway gateway, final String username) {
        // Unlike the password change, there is no confirmation: the name is set on the gateway at
        // once, and the save, refresh and return to the list run on the UI thread.
        currentAction = SettingsActionsType.APPLICANCE_UPDATE_GATEWAY;
        gateway.setPersonalLoginName(username);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateGateway(gateway);
                ((SettingsView) evlaZoView).refreshSreen(currentScreen);
                showRootScreen();
            }
        });
    }

    public SettingsActionsType getCurrentAction() {
        return this.currentAction;
    }

    @Override
    public void inflateLayout() {
        // With a non-null root, the two-argument inflate attaches the settings layout directly to
        // the canvas view group.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings, (ViewGroup) this.findViewById(R.id.canvas));
    }

    public void setModelListener() {
        // The success callback reads currentScreen when it runs. ROOT refreshes the view directly,
        // without posting to the UI thread. APPLIANCE refreshes, clears loading and returns to the
        // list. Every other screen only refreshes.
        evlaZoModel.setEvlaZoModelListener(new EvlaZoModelListener() {
            @Override
            public void onSuccessNotification(final boolean update) {

                switch (currentScreen) {
                    case ROOT:
                        SettingsController.this.evlaZoView.refresh(SettingsController.this.evlaZoModel, update);
                        break;
                    case APPLIANCE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((SettingsView) evlaZoView).refreshSreen(currentScreen);
                                ((SettingsView) evlaZoView).refreshLoadingState(false);
                                showRootScreen();
                            }
                        });
                        break;
                    default:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((SettingsView) evlaZoView).refreshSreen(currentScreen);
                            }
                        });
                        break;
                }
            }

            @Override
            public void onErrorNotification(Exception exception) {
                // Login errors clear the loading state and show a translated alert. Its dismiss
                // action does nothing further.
                if (exception instanceof LoginException) {
                    ((SettingsView) evlaZoView).refreshLoadingState(false);
                    runOnUiThread(new AlertDialogRunnable(
                            SettingsController.this,
                            getString(R.string.login_exception_error_title),
                            LoginUtils.getTranslatedException(getApplicationContext(), (LoginException) exception),
                            new LoginErrorDismissAction()));
                } else if (exception instanceof HTTPException) {
                    // The exception's code is parsed as a number. Only the forbidden and not-found
                    // codes clear the loading state; other HTTP codes leave the screen unchanged.
                    int errorCode = Integer.parseInt(((HTTPException) exception).getCode());
                    if (errorCode == HTTPStatusCodes.HTTP_FORBIDDEN || errorCode == HTTPStatusCodes.HTTP_NOT_FOUND) {
                        ((SettingsView) evlaZoView).refreshLoadingState(false);
                    }
                } else if (exception instanceof PushNotificationException) {
                    // A push-registration failure shows an alert with an empty message body, and
                    // the view reverts the push switch action.
                    runOnUiThread(new AlertDialogRunnable(
                            SettingsController.this,
                            getString(R.string.Warnfailgcmregistration),
                            getString(R.string.emptyString),
                            new PushErrorDismissAction()));
                    ((SettingsView) evlaZoView).revertPushNotificationAction();

                } else {
                    // Any other exception refreshes the current screen and clears the loading
                    // state on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((SettingsView) evlaZoView).refreshSreen(currentScreen);
                            ((SettingsView) evlaZoView).refreshLoadingState(false);
                        }
                    });
                }
            }
        });
    }

}
