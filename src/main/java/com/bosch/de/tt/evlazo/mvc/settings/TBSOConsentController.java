/*
 * Activity screen that shows the TBSO terms document and records the user's consent. onCreate sets
 * up the layout, header and terms provider, then starts a background thread that runs TaskRunnable
 * with this controller and the consent service. onLoadFinished takes the document and, when its
 * revision is not yet accepted, adds a confirmation checkbox below it. Checking that box accepts
 * the revision, finishes with RESULT_OK and opens TBSOController, while the back action finishes
 * with RESULT_CANCELED.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.LocalizationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

import settings.actions.TaskRunnable;

public class TBSOConsentController extends EvlaZoController implements
        TTActivityComponent.OnLoadFinishedListener, CompoundButton.OnCheckedChangeListener {

    public TTActivityComponent   consentComponent;
    public TTActivityProvider    termsProvider;
    public LocalizationService   localizationService;
    public ActivityDocument      activityDocument;
    public Country               country;

    @Override
    public void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The button bar is hidden only when the inflater exists, so a null inflater leaves both
        // the layout and the bar as they were.
        if (inflater != null) {
            inflater.inflate(R.layout.fragment_activity_consent,
                    (ViewGroup) findViewById(R.id.canvas));
            hideBtnBarContainer();
        }
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        if (action == ActionBarFragment.ActionBarAction.BACK_PRESSED) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing; consent is stored under the revision as a string, so revision 3
        // is stored as "3". The result is set before finish so the caller receives RESULT_OK.
        if (isChecked) {
            termsProvider.accept(String.valueOf(activityDocument.getRevision()));
            setResult(Activity.RESULT_OK);
            finish();
            // FLAG_ACTIVITY_SINGLE_TOP reuses a TBSOController already at the top of the stack
            // instead of stacking a second one.
            final Intent intent = new Intent(this, TBSOController.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataIsValid comes from the base controller; when it is false, nothing below runs and the
        // layout, services and fields stay unset.
        if (!dataIsValid) {
            return;
        }
        inflateLayout();

        localizationService = ServiceFactory.getInstance().getLocalizationService();
        ConsentService consentService = ServiceFactory.getInstance().getConsentService();
        country = consentService.getSelectedCountry();

        String termsHeader = localizationService.getString(R.string.settingsTBSOTerms, country);
        setHeader(termsHeader, R.drawable.info);
        showBackButton(true);

        consentComponent = (TTActivityComponent) findViewById(R.id.tt_consent_component);
        termsProvider = consentService.getTbsoTermsProvider();
        consentComponent = (TTActivityComponent) findViewById(R.id.tt_consent_component);
        termsProvider = consentService.getTbsoTermsProvider();

        // The document loads off the main thread; consentComponent and termsProvider are assigned
        // before the thread starts because onLoadFinished relies on them.
        Thread loadDocument = new Thread(new TaskRunnable(0, this, consentService));
        loadDocument.start();
    }

    @Override
    public void onLoadFinished(ActivityDocument pActivityDocument) {
        this.activityDocument = pActivityDocument;
        // A null document only logs an error, so no checkbox appears and the user can only go
        // back.
        if (activityDocument != null) {
            boolean isAccepted =
                    termsProvider.isAccepted(String.valueOf(activityDocument.getRevision()));
            // When this revision is already accepted, no checkbox is added and the screen only
            // shows the document.
            if (!isAccepted) {
                final CheckBox checkTerms = new CheckBox(this);
                final ViewGroup.MarginLayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                // The top margin uses the horizontal padding dimension and the left padding uses
                // marginSize, which keeps the box apart from the document text.
                layoutParams.setMargins(0,
                        getResources().getDimensionPixelSize(R.dimen.edit_text_default_horizontal_padding),
                        0, 0);
                checkTerms.setLayoutParams(layoutParams);
                checkTerms.setButtonDrawable(R.drawable.sl_checkbox);
                checkTerms.setPadding(getResources()
                        .getDimensionPixelSize(R.dimen.marginSize), 0, 0, 0);
                checkTerms.setTextColor(Color.WHITE);
                checkTerms.setText(localizationService.getString(R.string.confirmTBSOTerms,
                        country));

                consentComponent.setBottomView(checkTerms);
                checkTerms.setOnCheckedChangeListener(this);
            }
        } else {
            Log.e("TBSOConsentController", "Load document process failed.");
        }
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }
}
