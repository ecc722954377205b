/*
 * Handles two results for the model, chosen by the type given at construction: 0 handles a
 * currency list and any other value handles a tariff profile, as the log lines name them.
 * Currencies are filtered and stored, then advance to tariff names when a currency is already
 * selected or exactly one remains. A profile is handed to the resource manager service. Errors on
 * either path go to the listener and the log.
 */
package tbso;

import android.util.Log;

import app.evlazo.callbacks.HomePageResultHandler;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.List;

public final class TariffCallback implements Callback {
    /**
     * Chooses the branch in onResult, where only 0 is special, so 1 and -1 both take the profile
     * path.
     */
    public final int type;
    public final TBSOModel model;

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (this.type) {
            case 0:
                {
                    TBSOModel model = this.model;
                    List list = (List) result;
                    if (error == null) {
                        // Only what TBSOModel.intersection returns for the result and
                        // defaultCurrencies is stored, so the single-entry check below counts the
                        // filtered list, not the raw result.
                        model.configuration.setCurrencyList(TBSOModel.intersection(list, TBSOModel.defaultCurrencies));
                        if (model.configuration.getSelectedCurrency() != null) {
                            model.createTBSOTariffNameOptions();
                        } else if (model.configuration.getCurrencyList().size() == 1) {
                            // A single currency is selected automatically.
                            TBSOConfiguration configuration = model.configuration;
                            configuration.setSelectedCurrency((String) configuration.getCurrencyList().get(0));
                            model.createTBSOTariffNameOptions();
                        } else {
                            model.listener.onSuccessNotification(false);
                        }
                    } else {
                        // A currency failure notifies the listener, like a profile failure.
                        model.listener.onErrorNotification(new Exception(error.getMessage()));
                        Log.e("TBSOModel", "onError requestCurrencies: " + error.getMessage());
                    }
                    return;
                }
            default:
                {
                    TBSOModel model = this.model;
                    TariffProfile profile = (TariffProfile) result;
                    if (error == null) {
                        // On success the profile is not stored in the model here. Instead it is
                        // passed to setTariffProfile with a HomePageResultHandler, built from 3,
                        // the model and the profile, as the handler for that call.
                        model.resourceManagerService.setTariffProfile(profile, new HomePageResultHandler(3, model, profile));
                    } else {
                        model.listener.onErrorNotification(new Exception(error.getMessage()));
                        Log.e("TBSOModel", "onError requestTariffProfile: " + error.getMessage());
                    }
                    return;
                }
        }
    }

    public TariffCallback(TBSOModel model2, int i) {
        this.type = i;
        this.model = model2;
    }
}
