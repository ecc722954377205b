/*
 * Fragment that lists countries for the user to choose from. onAttach sets the header when the
 * host is an EvlaZoController. onCreateView registers this fragment as the selector's listener and
 * starts CountryLoadTask with the consent service. A selection restarts login for the chosen
 * country unless it matches the stored country.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.tasks.CountryLoadTask;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.ui.CountrySelector;

/**
 * Select country controller.
 */
public class CountrySelectorController extends Fragment implements
    CountrySelector.CountrySelectedListener {

    /**
     * Created in onCreateView and null before then.
     */
    public CountrySelector countrySelector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Header is set only when the host is a EvlaZoController; other hosts keep their own
        // header.
        if (context instanceof EvlaZoController) {
            EvlaZoController controller = (EvlaZoController) context;
            controller.setHeader(
                getString(R.string.settings_smartgrid_configuration_country),
                R.drawable.info
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_selector, null);
        countrySelector = view.findViewById(R.id.fragment_country_selector_list);
        countrySelector.setCountrySelectedListener(this);

        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        // The task fills the list in the background; it receives this fragment and the consent
        // service.
        new CountryLoadTask(this, consentService).execute();

        return view;
    }

    @Override
    public void onCountrySelected(CountrySelector countrySelector, Country country) {
        // Selections that arrive after the fragment has detached are ignored.
        if (getActivity() != null) {
            String selectedCountryCode = ServiceFactory.getInstance().getLocalStorageService()
                .getSelectedCountryCode();
            // Login restarts when no country is stored yet or when the codes differ; choosing the
            // stored code again does nothing.
            if (selectedCountryCode == null || !selectedCountryCode.equals(country.getCode())) {
                LoginUtils.loginProxy(getActivity(), country.getCode());
            }
        }
    }
}
