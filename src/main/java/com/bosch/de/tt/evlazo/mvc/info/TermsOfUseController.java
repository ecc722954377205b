/*
 * Shows the general terms of use consent screen as a fragment, using the terms of use provider
 * from the consent service. It sets the checkbox label and, when hosted by an EvlaZoController,
 * the screen header, both localized for the selected country.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.service.LocalizationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

/**
 * This class controls the general terms of use fragment. It handles displaying and input of
 * the general terms of use screen.
 */
public class TermsOfUseController extends ConsentController {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The provider is set before the parent's onCreateView runs, so that the parent builds the
      // view from it.
      setProvider(ServiceFactory.getInstance()
            .getConsentService().getTermsOfUseProvider());
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      FragmentActivity activity = requireActivity();
      LocalizationService localizationService = ServiceFactory.getInstance().getLocalizationService();
      // countryCode is inherited from ConsentController.
      Country country = ServiceFactory.getInstance()
            .getConsentService().getSelectedCountry(countryCode);
      setCheckBoxText(localizationService.getString(R.string.i_agree_to_the_terms_of_use, country));
      // The header is set only under an EvlaZoController host. Any other host keeps its own
      // header.
      if (activity instanceof EvlaZoController) {
         ((EvlaZoController) activity).setHeader(
               localizationService.getString(R.string.infoMenuGeneralTermsAndConditions, country), R.drawable.lock);
      }
   }
}
