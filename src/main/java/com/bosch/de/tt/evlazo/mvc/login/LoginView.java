/*
 * Turns LoginModel results into screen actions by casting its context to LoginController, so it
 * works only with that controller. After a successful connection it saves the registered gateway
 * and returns to the login fragment, or starts the gateway login, depending on the current
 * fragment type.
 */
package com.bosch.de.tt.evlazo.mvc.login;

import android.app.Activity;
import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;

/**
 * View class for Register Gateway View.
 * This class is part of response mechanism from data controller to view
 */
public class LoginView extends EvlaZoView {

    public Context context;

    public LoginView(final Context context) {
        this.context = context;
    }

    /**
     * Decided which actual view to show according to the data model
     * @param model which represents the current state of data.
     */
    @Override
    public void refresh(final EvlaZoModel model, final boolean visible) {
        // Loading shows first; the registration path hides it again, while the login path leaves
        // it on as the next screen opens.
        refreshLoadingState(visible);
        final LoginModel loginModel = (LoginModel) model;
        final Gateway gateway = loginModel.getGateway();
        switch (((LoginController) context).getTypeFragment()) {
            case LoginController.LOGIN_NEW_REGISTER:
                ((LoginController) context).updateGateway(gateway);
                refreshLoadingState(false);
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((LoginController) context).replaceFragmentToLogin();
                    }
                });
                break;
            case LoginController.LOGIN_FRAGMENT_TAG:
                ((LoginController) context).loginToGateWay(gateway, loginModel.getUseLocalConnection());
                break;
            default:
                break;

        }
    }

    /**
     * The change is posted to the UI thread, so it can be requested from any thread and takes
     * effect after this returns.
     */
    public synchronized void refreshLoadingState(final boolean visible) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    ((EvlaZoController) context).showLoading();
                } else {
                    ((EvlaZoController)context).hideLoading();
                }
            }
        });
    }
}
