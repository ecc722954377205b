/*
 * Abstract fragment that shows a consent document and records its acceptance. onCreateView takes
 * the country code from a hosting ConsentActivity or else from local storage, styles the privacy
 * component and starts ConsentDocumentTask. onLoadFinished stores the document and, if it is not
 * yet accepted, adds an agreement checkbox. Checking that box accepts the document through the
 * provider and starts login for the country. setProvider must be called before a document loads,
 * because onLoadFinished and onCheckedChanged both use the provider.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.tasks.ConsentDocumentTask;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;
import com.bosch.tt.privacypolicy.ui.TTPrivacyComponent;

public abstract class ConsentController extends Fragment implements
    CompoundButton.OnCheckedChangeListener,
    TTPrivacyComponent.OnLoadFinishedListener {

    public static final String TAG = "PrivacyPolicyController";

    public TTPrivacyComponent privacyComponent;
    public Document document;
    public String countryCode;
    public TTPrivacyProvider provider;
    public String checkBoxText;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The box is disabled once it is checked, so acceptance and login run only once for
            // that box.
            compoundButton.setEnabled(false);
            provider.accept(document.getId());
            // Login continues with the country code resolved in onCreateView.
            LoginUtils.loginProxy(getActivity(), countryCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
        Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_consent, null);

        if (getActivity() instanceof ConsentActivity) {
            countryCode = ((ConsentActivity) getActivity()).countryCode;
        } else {
            countryCode = ServiceFactory.getInstance().getLocalStorageService()
                .getSelectedCountryCode();
        }

        privacyComponent = view.findViewById(R.id.tt_consent_component);
        // Styles the document with white body text, 16 and 14 sized headings and blue links, with
        // no padding or margin.
        String bodyCSS =
            "body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}";
        privacyComponent.setCustomCSS(bodyCSS);

        // Loads the consent document in the background.
        new ConsentDocumentTask(this).execute();

        return view;

    }

    @Override
    public void onLoadFinished(Document doc) {
        this.document = doc;
        if (null != doc) {
            // A document that is already accepted gets no checkbox, so the user can only read it.
            if (!provider.isAccepted(document.getId())) {
                CheckBox checkBox = new CheckBox(getActivity());
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.edit_text_default_horizontal_padding);
                params.setMargins(0, margin, 0, 0);
                checkBox.setLayoutParams(params);
                checkBox.setButtonDrawable(R.drawable.sl_checkbox);
                checkBox.setPadding(getResources().getDimensionPixelSize(R.dimen.marginSize), 0, 0,
                    0);
                checkBox.setTextColor(Color.WHITE);
                // Text set through setCheckBoxText before loading replaces the default agreement
                // string.
                if (checkBoxText != null) {
                    checkBox.setText(checkBoxText);
                } else {
                    checkBox.setText(getContext().getResources()
                        .getString(R.string.i_agree_to_the_data_security));
                }
                privacyComponent.setBottomView(checkBox);
                checkBox.setOnCheckedChangeListener(this);
            }
        } else {
            // A null document is only logged, and no checkbox is added.
            Log.e(TAG, "Load document process failed.");
        }
    }

    public void setProvider(TTPrivacyProvider provider) {
        this.provider = provider;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

}
