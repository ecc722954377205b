/*
 * Fetches the available countries in the background and fills the controller's country selector on
 * the UI thread. The consent service's current selection is restored first, but only while the
 * controller still has an activity. The country list is set either way.
 */
package app.tasks;

import android.os.AsyncTask;

import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.mvc.info.CountrySelectorController;
import com.bosch.de.tt.evlazo.service.ConsentService;

import java.util.ArrayList;
import java.util.List;

public final class CountryLoadTask extends AsyncTask<Void, Void, List<Country>> {

    public final CountrySelectorController mController;

    public final ConsentService mConsentService;

    public CountryLoadTask(final CountrySelectorController pController, final ConsentService pConsentService) {
        super();

        mController = pController;
        mConsentService = pConsentService;
    }

    @Override
    public List<Country> doInBackground(final Void... pDocuments) {
        return mConsentService.getAvailableCountries();
    }

    @Override
    public void onPostExecute(final List<Country> pCountryList) {
        super.onPostExecute(pCountryList);
        // This check guards only the selection restore. setCountries below runs without it.
        if (mController.getActivity() != null) {
            final Country selectedCountry = mConsentService.getSelectedCountry();
            if (selectedCountry != null) {
                mController.countrySelector.setSelectedCountry(selectedCountry);
            }
        }

        final ArrayList<com.bosch.tt.privacypolicy.core.Country> countryList = new ArrayList<>();
        // Copies into a list of the privacy library's Country type. For addAll to compile, the
        // domain Country must be a subtype of it.
        countryList.addAll(pCountryList);
        mController.countrySelector.setCountries(countryList);
    }
}
