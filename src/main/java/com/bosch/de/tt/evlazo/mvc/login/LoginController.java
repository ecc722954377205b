/*
 * Drives the login screen, which swaps a login fragment and a two-step gateway registration
 * fragment in one container and records the shown one in fragmentType, so that back presses and
 * LoginView.refresh can branch on it. Registration and login both pass the gateway to
 * LoginModel.createConnection with a LoginResultCallback. On success the view either saves the new
 * gateway and returns to login, or opens the system screen. On failure the callback picks a dialog
 * by HTTP status or error type, including a password-reset dialog. onCreate sets res, the view and
 * the model, which the other methods cast and use.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.dialog.AlertDialogFragment;
import app.dialog.DialogUtils;
import form.validation.FormFieldUtils;
import app.billing.MessageBuilder;
import app.dialog.WarningDialogRunnable;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.evlazo.mvc.fragment.LoginFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.util.EvlaZoFieldUtils;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.de.tt.evlazo.util.NetworkUtils;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is Login activity class.
 *
 */
public class LoginController extends EvlaZoController implements LoginFragment.Login,
        GatewayRegistration.GatewayRegistrationInterface {

    /**
     * Both tags serve as fragment-manager tags and as the values of fragmentType that
     * onBackPressed and LoginView.refresh switch on.
     */
    public final static String LOGIN_NEW_REGISTER = "LOGIN_NEW_REGISTER_FRAGMENT";
    public static final String LOGIN_FRAGMENT_TAG = "LOGIN_FRAGMENT";
    public static final int MIN_PASSWORD_LENGTH = 4;
    public static final int MAX_PASSWORD_LENGTH = 16;


    public Resources res;
    /**
     * Tag of the fragment in the container; replaceFragmentToLogin sets it during onCreate, so
     * back handling and refresh see a value from then on.
     */
    public String fragmentType;
    /**
     * Last gateway given to registration or login; ResetWarningRunnable reads its personal
     * password when it repeats the login.
     */
    public Gateway gateway;
    /**
     * True only when no gateway was stored at creation; it makes back on registration step 1 leave
     * through LoginUtils.redirectToAppInitialPoint instead of showing the login fragment.
     */
    public boolean firstStart = false;
    public UserStatisticService statisticService = ServiceFactory.getInstance().getUserStatisticService();

    /**
     * Rejects an already registered gateway id first, then an already assigned personal name, and
     * connects only when both checks pass; each rejection hides the loading indicator itself,
     * because no callback will run to do it.
     */
    @Override
    public void addNewlyRegisteredGateway(final Gateway gateway) {
        this.gateway = gateway;
        FormFieldUtils.hideKeyboard(this);
        ((LoginView) evlaZoView).refreshLoadingState(true);
        final String gatewayId = gateway.getGatewayId();
        final String personalLoginName = gateway.getPersonalLoginName();
        if (EvlaZoFieldUtils.isGatewayAlreadyRegistered(getApplicationContext(), gatewayId)) {
            ((LoginView) evlaZoView).refreshLoadingState(false);
            final String message = res.getString(R.string.loginGatewayExistsMessage)
                    + gatewayId;
            DialogUtils.showDialog(this, new ExistingGatewayListener(this), message, true);
        }
        else if (EvlaZoFieldUtils.isGatewayNameAlreadyAssign(personalLoginName)) {
            ((LoginView) evlaZoView).refreshLoadingState(false);
            Toast.makeText(getApplicationContext(), res.getString(R.string.registerGatewayNameExistsMessage),
                    Toast.LENGTH_SHORT).show();
        }
        else {
            final LoginModel hubModel = (LoginModel) evlaZoModel;
            // This overload uses the model's current useLocalConnection flag; the result arrives
            // in LoginResultCallback, and on success LoginView saves the gateway because
            // fragmentType is LOGIN_NEW_REGISTER.
            hubModel.createConnection(this.getApplicationContext(), gateway, new LoginResultCallback());
        }
    }

    /**
     * ADJUST_RESIZE lets the registration form resize with the keyboard, unlike the ADJUST_PAN
     * used for login; fragmentType is set here so later back presses and refreshes follow this
     * fragment.
     */
    public final void showNewGatewayRegistration() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.form_register_gateway, new GatewayRegistration(), LOGIN_NEW_REGISTER);
        transaction.commit();
        showBackButton(true);
        setHeader(getString(R.string.registerGatewayStep1Title), R.drawable.login);
        fragmentType = LOGIN_NEW_REGISTER;
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        // Inflate the layout into the canvas
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.login, (ViewGroup) findViewById(R.id.canvas));
        // Each start shows the login fragment first; onCreate may replace it at once with
        // registration.
        replaceFragmentToLogin();
    }

    /**
     * Reached from LoginView.refresh after a successful connection from the login fragment: it
     * sets up the message repository for this gateway and connection mode, then opens
     * SystemController.
     */
    public void loginToGateWay(final Gateway gateway, final boolean useLocalConnection) {
        this.gateway = gateway;
        LoginUtils.initializeMessageRepository(getApplicationContext(), gateway, useLocalConnection);
        createIntent(SystemController.class);
    }

    @Override
    public void loginToRealGateway(final Gateway gateway, final boolean useLocalConnection) {
        // With no network only a dialog is shown: no loading state, no saving, no connection
        // attempt.
        if (!NetworkUtils.isConnected(this)) {
            DialogUtils.showDialog(this, null, this.getString(R.string.message_no_connection_available), false);
        }
        else {
            ((LoginView) evlaZoView).refreshLoadingState(true);
            // The gateway is saved and marked as last logged in before its credentials are
            // checked, so it stays stored even when the login then fails.
            updateGateway(gateway);

            this.gateway = gateway;
            final LoginModel hubModel = (LoginModel) evlaZoModel;
            hubModel.createConnection(this.getApplicationContext(), gateway, useLocalConnection, new LoginResultCallback());
        }
    }

    @Override
    public void onActionBarAction(final ActionBarFragment.ActionBarAction action) {
        if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // Registration step 1 leaves the app flow on a first start and otherwise returns to login,
        // while a later step calls showStep2(false); only the login fragment lets the default back
        // behaviour run, and any other value falls back to login.
        switch (fragmentType) {
            case LOGIN_NEW_REGISTER:
                final GatewayRegistration gatewayRegistration = (GatewayRegistration) getSupportFragmentManager()
                        .findFragmentByTag(LOGIN_NEW_REGISTER);
                if (firstStart && gatewayRegistration.isStep1()) {
                    LoginUtils.redirectToAppInitialPoint(this);
                } else {
                    if (gatewayRegistration.isStep1()) {
                        replaceFragmentToLogin();
                    } else {
                        gatewayRegistration.showStep2(false);
                    }
                }
                break;
            case LOGIN_FRAGMENT_TAG:
                super.onBackPressed();
                break;
            default:
                replaceFragmentToLogin();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        res = getApplicationContext().getResources();
        evlaZoView = new LoginView(this);
        evlaZoModel = new LoginModel();

        // Pan mode keeps the login layout fixed and slides it above the keyboard, which starts
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideMainBtn();
        addEvlaZoModelListener();
        inflateLayout();
        final List<Gateway> gateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

        // An empty gateway store marks a first start and puts registration over the login fragment
        // that inflateLayout has just placed.
        if (gateways.isEmpty()) {
            firstStart = true;
            showNewGatewayRegistration();
        }
    }

    @Override
    public void onDemoLogin() {
        // Labels are built from dumpsList, and the chooser shows labels while DemoLoginListener
        // receives dumpsList, so both lists are used by position.
        final List<String> dumpsList = LoginUtils.readCompleteDumpAssetsNames(this);
        final List<String> labels = LoginUtils.dumpFileLabels(this, dumpsList);
        // With exactly one demo dump, login happens without a chooser, with that dump file.
        if (labels.size() == 1) {
            LoginUtils.performDemoLoginOperation(this, dumpsList.get(0));
        } else {
            final String[] labelArray = DialogUtils.toOptionArray(labels);
            DialogUtils.showOptionsDialog(this, getString(R.string.dialog_title_demo_gateways), labelArray,
                    new DemoLoginListener(this, dumpsList));
        }
    }

    /**
     * Also run through runOnUiThread from LoginView.refresh after a registration connects; the
     * back button is hidden because back on this fragment goes to the activity's default handling.
     */
    public void replaceFragmentToLogin() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.form_register_gateway, new LoginFragment(), LOGIN_FRAGMENT_TAG);
        transaction.commit();
        showBackButton(false);
        setHeader(getString(R.string.login), R.drawable.login);
        fragmentType = LOGIN_FRAGMENT_TAG;
    }

    public String getTypeFragment() {
        return fragmentType;
    }

    @Override
    public void newRegisterGateway() {
        showNewGatewayRegistration();
    }

    @Override
    public void showBackButton() {
        showBackButton(true);
    }

    @Override
    public void showingStepOne() {
        // Header text is "1/2 " followed by the step-1 title; step two uses "2/2 " the same way.
        setHeader(MessageBuilder.start("1/2 ").append(getString(R.string.registerGatewayStep1Title)).toString(), R.drawable.login);
    }

    @Override
    public void showingStepTwo() {
        setHeader(MessageBuilder.start("2/2 ").append(getString(R.string.registerGatewayStep2Title)).toString(), R.drawable.login);
    }

    /**
     * Stores the gateway and makes it the last logged-in one; called before a login attempt and by
     * LoginView once a registration has connected.
     */
    @Override
    public void updateGateway(final Gateway gateway) {
        ServiceFactory.getInstance().getAdministrationService().saveGateway(gateway);
        ServiceFactory.getInstance().getLocalStorageService().setLastLoggedInGatewayId(gateway.getGatewayId());
    }

    @Override
    public void updateListDataLogin() {
        // Reports the paired-gateway count on each call, then pushes the list only when the login
        // fragment is currently attached.
        final List<Gateway> listGateway = ServiceFactory.getInstance().getAdministrationService().getAllGateway();
        statisticService.sendNumberOfPairedGateways(listGateway.size());
        final LoginFragment loginFragment = (LoginFragment)getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG);
        if (loginFragment != null) {
            loginFragment.setGatewaysData(listGateway);
        }
    }

    /**
     * Finishes each connection attempt and each setNewPasswordAndLogin call: success refreshes
     * LoginView, which branches on fragmentType, and failure is logged, mapped to one dialog and
     * ends with the loading indicator hidden.
     */
    public final class LoginResultCallback implements Callback<Void> {

        @Override
        public void onResult(final Error error, final Void data) {
            if (error == null) {
                evlaZoView.refresh(evlaZoModel, true);
            } else {

                Log.e("LoginController", "Received error: " + error.getMessage());
                if (error instanceof ApiError) {
                    final ApiError apiError = (ApiError) error;
                    // Checks run in order: code 400 gives a connection warning, 504 a timeout
                    // message, then the password-reset type, else a generic message; so a reset
                    // error carrying code 400 or 504 gets the HTTP dialog.
                    if (apiError.getCode() == HTTPStatusCodes.HTTP_BAD_REQUEST) {
                        runOnUiThread(new WarningDialogRunnable(LoginController.this, getString(R.string.login_exception_could_not_connect),
                                getString(R.string.login_exception_could_not_connect_hint), null));
                    } else if (apiError.getCode() == HTTPStatusCodes.HTTP_GATEWAY_TIMEOUT) {
                        DialogUtils.showErrorMessage(LoginController.this, getString(R.string.login_exception_504));
                    } else if (error.getType() == ErrorType.PASSWORD_RESET_ERROR) {
                        // During registration the reset shows a warning whose confirmation resends
                        // the gateway's stored password; from the login fragment the user types a
                        // new password in a dialog instead.
                        if (getTypeFragment() != null && getTypeFragment().equals(LOGIN_NEW_REGISTER)) {
                            runOnUiThread(new ResetWarningRunnable(LoginController.this));
                        } else {
                            // The dialog's views are made and shown on the UI thread, as the
                            // other dialogs are.
                            runOnUiThread(() -> {
                                final AlertDialogFragment resetDialog = AlertDialogFragment.create(LoginController.this, getString(R.string.alert));
                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_password_reset, null);
                                TextView newPasswordTitle = (TextView) dialogView.findViewById(R.id.password_title);
                                EditText passwordEditText = (EditText) dialogView.findViewById(R.id.password_editText);
                                EditText repeatPasswordEditText = (EditText) dialogView.findViewById(R.id.repeat_password_editText);

                                resetDialog.setCustomViews(Collections.singletonList(dialogView));
                                // Cancel goes in the list before OK; the OK listener gets both
                                // password fields, the title view and the dialog, and the cancel
                                // listener gets the dialog.
                                AlertDialogFragment.DialogButton btnCancel = new AlertDialogFragment.DialogButton(getString(R.string.cancel), AlertDialogFragment.TYPE_NEGATIVE,
                                        new ResetCancelListener(LoginController.this, resetDialog));
                                AlertDialogFragment.DialogButton btnOk = new AlertDialogFragment.DialogButton(getString(R.string.ok), AlertDialogFragment.TYPE_POSITIVE,
                                        new NewPasswordClickListener(LoginController.this, passwordEditText, repeatPasswordEditText,
                                                newPasswordTitle, resetDialog));
                                List<AlertDialogFragment.DialogButton> buttons = new ArrayList<>();
                                buttons.add(btnCancel);
                                buttons.add(btnOk);

                                resetDialog.setButtons(buttons);
                                resetDialog.show(getFragmentManager(), "reset_password_dialog");
                            });
                        }
                    } else {
                        DialogUtils.showErrorMessage(LoginController.this, getString(R.string.login_exception_generic_message));
                    }
                } else {
                    // Errors that are not ApiError always get the generic message.
                    DialogUtils.showErrorMessage(LoginController.this, getString(R.string.login_exception_generic_message));
                }
                ((LoginView) evlaZoView).refreshLoadingState(false);
            }
        }
    }
}
