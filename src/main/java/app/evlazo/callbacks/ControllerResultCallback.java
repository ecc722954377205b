/*
 * Dispatches one of six result handlers chosen by resultType, with target, argument and extra cast
 * back to whatever the chosen case expects. Type 0 posts a loaded configuration to a Handler, type
 * 1 posts mode names and counts down a shared container, type 2 continues a login by validating
 * credentials, type 3 finishes a password change with retries, type 4 writes a tariff ID when
 * supported, and any other type hands tariff IDs to GTariffService. The casts hold only if the
 * constructor received its objects in the order that case reads them.
 */
package app.evlazo.callbacks;

import android.content.Context;
import android.os.Handler;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.LoginException;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.login.LoginModel;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import dispatch.DispatchingRunnable;
import evlazo.ui.actions.ControllerRunnable;
import com.bosch.de.tt.evlazo.mvc.login.ValidateCredentialsCallback;
import settings.actions.IgnoreResultCallback;
import app.model.TariffIds;

public final class ControllerResultCallback implements Callback {

    /**
     * The three generic slots are cast differently per case; for example, type 2 expects a
     * LoginModel here and type 4 a ComProviderRequestService, while the default case does not read
     * target at all.
     */
    public final Object target;
    public final Object extra;
    public final Object argument;

    public final int resultType;

    public ControllerResultCallback(Object target, Object argument, Object extra, int resultType) {
        this.resultType = resultType;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object data) {
        switch (this.resultType) {
            case 0:
                HomePageController controller = (HomePageController) this.target;
                Handler handler = (Handler) this.argument;
                Callback callback = (Callback) this.extra;
                CANPrineNixConfiguration configuration =
                    (CANPrineNixConfiguration) data;
                // The configuration is not applied here but posted to the Handler's thread,
                // together with the controller and the onward callback; this case ignores the
                // error argument.
                handler.post(new DispatchingRunnable(controller, configuration, callback, 1));
                break;
            case 1:
                HomePageController c = (HomePageController) this.target;
                Handler handler1 = (Handler) this.argument;
                AsyncAwait container = (AsyncAwait) this.extra;
                List modeNames = (List) data;

                handler1.post(new ControllerRunnable(1, c, modeNames));
                // The container is counted down after posting, on error too, because this is one
                // of the two requests sharing the home page's two-count container.
                container.countDown();
                break;
            case 2:
                LoginModel loginModel = (LoginModel) this.target;
                Callback callback1 = (Callback) this.extra;
                Context context = (Context) this.argument;
                Gateway gateway = (Gateway) data;
                // A failed gateway lookup goes straight to the login callback, and the login stops
                // here.
                if (error != null) {
                    callback1.onResult(error, null);
                } else {
                    // Only the personal password is copied from the returned gateway; the model
                    // keeps its own gateway object, which is then validated using the model's
                    // local-connection flag.
                    loginModel.gateway.setPersonalPassword(gateway.getPersonalPassword());
                    Gateway loginGateway = loginModel.gateway;
                    ServiceFactory.getInstance().getAdministrationService()
                        .validateCredentials(loginGateway, loginModel.getUseLocalConnection(),
                            new ValidateCredentialsCallback(loginModel, callback1, context, loginGateway));
                }
                break;
            case 3:
                SettingsModel model = (SettingsModel) this.target;
                Gateway connectedGateway = (Gateway) this.argument;
                String password = (String) this.extra;
                Gateway gateway1 = (Gateway) data;

                if (error != null) {
                    // Setting the password is retried a few times before the error is reported
                    int retryCount = model.retryCount;
                    // With the check below 3, the counter goes 0, 1, 2 through three retries after
                    // the first failure; on the fourth failure it reads 3, so it is reset to 0 and
                    // the error is reported.
                    if (retryCount < 3) {
                        model.retryCount = retryCount + 1;
                        model.setPasswordForGateway(connectedGateway, password);
                    } else {
                        model.retryCount = 0;
                        // An ApiError carries its code into the LoginException; any other error
                        // becomes code 0.
                        if (error instanceof ApiError) {
                            model.listener.onErrorNotification(
                                new LoginException(((ApiError) error).getCode()));
                        } else {
                            model.listener.onErrorNotification(new LoginException(0));
                        }
                    }
                } else {
                    connectedGateway.setPersonalPassword(password);
                    Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService()
                        .getCurrentGateway();
                    // The current gateway gets the new password, and a reconnect whose result is
                    // ignored, only when it is the same gateway as the one returned, compared by
                    // gateway ID.
                    if (gateway1.getGatewayId().equals(currentGateway.getGatewayId())) {
                        currentGateway.setPersonalPassword(password);
                        model.resourceManagerService.connectToGateway(gateway1, false, new IgnoreResultCallback());
                    }
                    model.listener.onSuccessNotification(false);
                }
                break;
            case 4:
                ComProviderRequestService requestService = (ComProviderRequestService) this.target;
                String tariffId = (String) this.argument;
                Callback tariffIdCallback = (Callback) this.extra;
                Criteria criteria = (Criteria) data;
                // The tariff ID is written only when there is no error and the criteria report
                // TBSO support; otherwise the callback gets the incoming error, which is null when
                // only support is missing.
                if (error == null && criteria.isTBSOSupported()) {
                    try {
                        FloatValueTemplate template = new FloatValueTemplate();
                        template.setUnitOfMeasure(" ");
                        // The tariff ID string is sent as a float value, so "42" becomes 42.0.
                        template.setValue(Float.parseFloat(tariffId));
                        FloatValue value = new FloatValue(template);
                        requestService.adapter.putRequest("/application/tbso/electricity/tariffID",
                            value, tariffIdCallback);
                    } catch (SemanticException e) {
                        tariffIdCallback.onResult(
                            new com.bosch.de.tt.evlazo.callback.Error(e.getMessage()), null);
                    }
                } else {
                    tariffIdCallback.onResult(error, null);
                }
                break;
            default:
                String tariffId1 = (String) this.argument;
                Callback callback3 = (Callback) this.extra;
                TariffIds ids = (TariffIds) data;
                GTariffService.deliverTariffProfile(ids, callback3, error, tariffId1);
        }
    }

    /**
     * Login shortcut that fixes resultType at 2, with the context in argument and the callback in
     * extra, matching what case 2 reads.
     */
    public ControllerResultCallback(LoginModel loginModel, Callback callback, Context context) {
        this.resultType = 2;
        this.target = loginModel;
        this.extra = callback;
        this.argument = context;
    }
}
