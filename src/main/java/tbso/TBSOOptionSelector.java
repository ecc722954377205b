/*
 * Reacts to a choice in one option list of a four-level selection: country, provider, currency and
 * tariff name. Each choice builds the options for the next level, and a tariff name choice builds
 * tariff information. The option field fixes which level this listener serves, and the chosen
 * string is looked up by index in the list it was built with. Choosing the controller's reset
 * option instead clears that level and rebuilds that level's own options.
 */
package tbso;

import app.dialog.ValueSelectionListener;

import com.bosch.de.tt.evlazo.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOView;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;

import java.util.List;

public final class TBSOOptionSelector implements ValueSelectionListener {
    public final TBSOController controller;
    public final List options;
    /**
     * Selects which configuration level each branch of onValueSelected clears, sets and rebuilds.
     */
    public final TBSOManagementFragment.TBSOConfigurationOption option;

    @Override
    public final void onValueSelected(int index) {
        TBSOController controller = this.controller;
        // The index must lie within options, or List.get throws IndexOutOfBoundsException. The
        // item is compared with resetOption using equals, so only an equal string counts as a
        // reset.
        String selected = (String) this.options.get(index);
        TBSOConfiguration configuration = ((TBSOModel) controller.evlaZoModel).getTBSOConfiguration();
        if (!selected.equals(controller.resetOption)) {
            // The loading indicator is shown before the model call that builds the next level's
            // options, and the reset branch below does not show it.
            controller.showLoading();
            switch (this.option) {
                case COUNTRY:
                    // The old value is cleared before the new one is set. For example, choosing a
                    // provider clears and sets the provider and then builds currency options, not
                    // provider options.
                    configuration.clearSelectedCountry();
                    configuration.setSelectedCountry(selected);
                    ((TBSOModel) controller.evlaZoModel).createTBSOProvidersOptions();
                    break;
                case PROVIDER:
                    configuration.clearSelectedProvider();
                    configuration.setSelectedProvider(selected);
                    ((TBSOModel) controller.evlaZoModel).createTBSOCurrenciesOptions();
                    break;
                case CURRENCY:
                    configuration.clearSelectedCurrency();
                    configuration.setSelectedCurrency(selected);
                    ((TBSOModel) controller.evlaZoModel).createTBSOTariffNameOptions();
                    break;
                case TARIFFNAME:
                    configuration.clearSelectedTariffName();
                    configuration.setSelectedTariffName(selected);
                    ((TBSOModel) controller.evlaZoModel).createTBSOTariffInformation();
                    break;
                default:
                    break;
            }
        } else {
            // The reset option clears the current selection and rebuilds the options of that level.
            TBSOConfiguration resetConfiguration = ((TBSOModel) controller.evlaZoModel).getTBSOConfiguration();
            switch (this.option) {
                case COUNTRY:
                    resetConfiguration.clearSelectedCountry();
                    ((TBSOModel) controller.evlaZoModel).createTBSOCountriesOptions();
                    break;
                case PROVIDER:
                    resetConfiguration.clearSelectedProvider();
                    ((TBSOModel) controller.evlaZoModel).createTBSOProvidersOptions();
                    break;
                case CURRENCY:
                    resetConfiguration.clearSelectedCurrency();
                    ((TBSOModel) controller.evlaZoModel).createTBSOCurrenciesOptions();
                    break;
                case TARIFFNAME:
                    resetConfiguration.clearSelectedTariffName();
                    ((TBSOModel) controller.evlaZoModel).createTBSOTariffNameOptions();
                    break;
                default:
                    break;
            }
            ((TBSOView) controller.evlaZoView).refreshManagementFragment(resetConfiguration);
        }
    }

    public TBSOOptionSelector(TBSOController controller, TBSOController.OptionList options, TBSOManagementFragment.TBSOConfigurationOption option) {
        this.controller = controller;
        this.options = options;
        this.option = option;
    }
}
