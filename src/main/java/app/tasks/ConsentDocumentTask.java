/*
 * Loads the consent meta document for the controller's provider and country code off the UI
 * thread. It then asks the controller's privacy component to load the document for the country and
 * language named in that result, reporting back to the controller.
 */
package app.tasks;

import android.os.AsyncTask;

import com.bosch.de.tt.evlazo.mvc.info.ConsentController;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.Model;

public final class ConsentDocumentTask extends AsyncTask<Void, Void, Model> {

    public final ConsentController mController;

    public ConsentDocumentTask(final ConsentController pController) {
        super();

        mController = pController;
    }

    @Override
    public Model doInBackground(final Void... pDocuments) {
        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        return consentService.getMetaDocumentForCurrentLocale(mController.provider,
                mController.countryCode);
    }

    @Override
    public void onPostExecute(final Model pDetails) {
        super.onPostExecute(pDetails);
        // Country and language come from the fetched metadata, not from the controller's
        // countryCode.
        mController.privacyComponent.loadDocument(mController.provider, pDetails.getCountry(), pDetails.getLanguage(),
                mController);
    }
}
