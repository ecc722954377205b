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
 * This class controls the Privacy policy fragment. It handles displaying and input of
 * the Privacy policy screen.
 */

public class PrivacyPolicyController extends ConsentController {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The provider must be set before super.onCreateView, which presumably builds the consent
      // view from it.
      setProvider(ServiceFactory.getInstance()
            .getConsentService().getPrivacyProvider());
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      FragmentActivity activity = requireActivity();
      LocalizationService localizationService = ServiceFactory.getInstance().getLocalizationService();
      // countryCode is inherited from ConsentController. The selected country picks the language
      // for the checkbox and header texts.
      Country country = ServiceFactory.getInstance()
            .getConsentService().getSelectedCountry(countryCode);
      setCheckBoxText(localizationService.getString(R.string.i_agree_to_the_data_security, country));
      if (activity instanceof EvlaZoController) {
         // The header gets the app name appended. It is set only when hosted by a
         // EvlaZoController, so other hosts keep their own header.
         String privacyPolicyTitle = localizationService.getString(R.string.infoMenuPrivacyPolicy, country)
               + " - " + getString(R.string.app_name);
         ((EvlaZoController) activity).setHeader(privacyPolicyTitle, R.drawable.login);
      }
   }
}
