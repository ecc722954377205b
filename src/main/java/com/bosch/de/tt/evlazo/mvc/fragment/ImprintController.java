/*
 * A fragment that shows the legal imprint document in an embedded imprint component. From the
 * consent service it takes the selected country and the imprint provider. It fetches the
 * document's metadata for that country off the main thread and then loads the document into the
 * component.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTImprintProvider;
import com.bosch.tt.privacypolicy.ui.TTImprintComponent;

public class ImprintController extends Fragment {
    public Country selectedCountry;
    public TTImprintComponent imprintComponent;
    public TTImprintProvider imprintProvider;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = (ViewGroup) inflater.inflate(R.layout.fragment_imprint, container, false);

        final ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        // The country is read once, when the view is created; a later change of country does not
        // affect a view that has already been built.
        selectedCountry = consentService.getSelectedCountry();

        imprintComponent = (TTImprintComponent) rootView.findViewById(R.id.imprint_component);

        // Custom CSS sets the font sizes and white text, so the document matches the rest of the
        // screens.
        imprintComponent
                .setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");

        imprintProvider = consentService.getImprintProvider();

        // doInBackground runs off the main thread and onPostExecute runs on it, so the lookup does
        // not block the UI while the view update still happens on the UI thread.
        new AsyncTask<Void, Void, Model>() {

            @Override
            protected Model doInBackground(final Void... params) {
                // Looks up the document metadata for the selected country's code through the same
                // provider that later loads the document.
                return consentService.getMetaDocumentForCurrentLocale(imprintProvider, selectedCountry.getCode());
            }

            @Override
            protected void onPostExecute(final Model model) {
                // The language from the metadata is passed for both language arguments.
                imprintComponent.loadDocument(imprintProvider, model.getLanguage(), model.getLanguage());
            }
        }.execute();

        return rootView;
    }
}
