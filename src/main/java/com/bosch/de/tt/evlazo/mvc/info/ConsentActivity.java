/*
 * Activity that hosts the consent screen. It inflates the layout named by the launching intent
 * into the canvas container, falling back to the privacy policy layout, and keeps the intent's
 * country code for fragments to read. Back from the action bar closes the screen when the resource
 * manager reports a connection; otherwise it restarts login with an empty country code.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;

/**
 * Class represents the container for the consent screen.
 */
public class ConsentActivity extends EvlaZoController {

    public static final String CONSENT_LAYOUT_RES_EXTRA_KEY = "consent_layout_res_extra_key";

    public static final String COUNTRY_CODE = "country_code";
    /**
     * ConsentController reads this when this activity hosts it; it is null when the intent carries
     * no such extra.
     */
    public String countryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
    }

    @Override
    public void inflateLayout() {

        countryCode = getIntent().getStringExtra(COUNTRY_CODE);
        LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        if (layoutInflater != null) {
            ViewGroup container = findViewById(R.id.canvas);
            layoutInflater.inflate(
                getIntent().getIntExtra(CONSENT_LAYOUT_RES_EXTRA_KEY, R.layout.activity_privacy_policy),
                container
            );

            // showBackButton is called only when more than one country is available; for example,
            // two countries trigger it and one does not.
            if (ServiceFactory.getInstance().getConsentService().getAvailableCountries().size() > 1) {
                showBackButton(true);
            }

            hideBtnBarContainer();
        }
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction actionBarAction) {
        if (actionBarAction == ActionBarFragment.ActionBarAction.BACK_PRESSED) {
            if (ServiceFactory.getInstance().getResourceManagerService().isConnected()) {
                supportFinishAfterTransition();
            } else {
                LoginUtils.loginProxy(this, "");
            }
        }
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

}
