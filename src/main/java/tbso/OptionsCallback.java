/*
 * Handles two list results for the model, chosen by the type given at construction: 0 handles
 * tariff names and any other value handles countries, as the log lines name them. Both paths store
 * the list in the configuration. They then advance to the next step when a value is already
 * selected or the list holds exactly one entry, and otherwise only report success. An error goes
 * to the listener and the log.
 */
package tbso;

import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;

import java.util.ArrayList;
import java.util.List;

public final class OptionsCallback implements Callback {
    /**
     * Chooses the branch in onResult, where only 0 is special, so 1 and -1 both take the country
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
                        // Copies the result into a new ArrayList before storing it, so the
                        // configuration holds its own list rather than the caller's.
                        model.configuration.setTariffNameList(new ArrayList<>(list));
                        // An existing selection is kept whatever the new list holds. With no
                        // selection and exactly one name in the list, that name is selected and
                        // tariff information is built. With two or more names, only
                        // onSuccessNotification(false) is called.
                        if (model.configuration.getSelectedTariffName() != null) {
                            model.createTBSOTariffInformation();
                        } else if (model.configuration.getTariffNameList().size() == 1) {
                            // A single tariff name is selected automatically.
                            TBSOConfiguration configuration = model.configuration;
                            configuration.setSelectedTariffName((String) configuration.getTariffNameList().get(0));
                            model.createTBSOTariffInformation();
                        } else {
                            model.listener.onSuccessNotification(false);
                        }
                    } else {
                        model.listener.onErrorNotification(new Exception(error.getMessage()));
                        Log.e("TBSOModel", "onError requestTariffNames: " + error.getMessage());
                    }
                    return;
                }
            default:
                {
                    TBSOModel model = this.model;
                    List list = (List) result;
                    if (error == null) {
                        // Stores only what TBSOModel.intersection returns for the result and
                        // defaultCountries, and the size check below counts that filtered list
                        // rather than the raw result.
                        model.configuration.setCountryList(TBSOModel.intersection(list, TBSOModel.defaultCountries));
                        if (model.configuration.getSelectedCountry() != null) {
                            model.createTBSOProvidersOptions();
                        } else if (model.configuration.getCountryList().size() == 1) {
                            // A single country is selected automatically.
                            TBSOConfiguration configuration = model.configuration;
                            configuration.setSelectedCountry((String) configuration.getCountryList().get(0));
                            model.createTBSOProvidersOptions();
                        } else {
                            model.listener.onSuccessNotification(false);
                        }
                    } else {
                        model.listener.onErrorNotification(new Exception(error.getMessage()));
                        Log.e("TBSOModel", "onError requestCountries: " + error.getMessage());
                    }
                    return;
                }
        }
    }

    public OptionsCallback(TBSOModel model2, int i) {
        this.type = i;
        this.model = model2;
    }
}
