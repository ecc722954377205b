/*
 * A fragment for a two-step gateway registration form. Step one takes a gateway ID and an access
 * key, which a QR scan can fill in. Step two takes a name plus a password and its confirmation.
 * Text watchers clear errors through one TextHolder, and showStep2 points that holder at the error
 * label of whichever step is visible. The host activity must implement
 * GatewayRegistrationInterface: it is bound in onAttach and told about every step change,
 * including the initial step one shown in onCreateView.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dialog.TextHolder;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

import dispatch.ActionClickListener;
import dispatch.ClickDispatchListener;
import dispatch.ScanClickListener;

public class GatewayRegistration extends Fragment {

    public static final String ADD_NEW_GATEWAY_STEP1_INDICATOR = "1/2 ";
    public static final String ADD_NEW_GATEWAY_STEP2_INDICATOR = "2/2 ";

    public View rootView;
    public ScrollView step1Layout;
    public ScrollView step2Layout;
    public TextView step1ErrorMessage;
    public TextView step2ErrorMessage;
    public TextHolder errorView;

    public EditText gatewayIdInput;
    public EditText accessKeyInput;
    public EditText gatewayNameInput;
    public EditText passwordInput;
    public EditText passwordConfirmationInput;
    public String requiredFieldError;
    /**
     * Starts true to match the step-one layout and callback that onCreateView sets up; showStep2
     * keeps it in sync afterwards.
     */
    public boolean step1Shown = true;

    public RelativeLayout nextStepLayout;
    public LinearLayout nextStepButtonLayout;

    public GatewayRegistrationInterface registrationListener;

    public Resources resources;

    public interface GatewayRegistrationInterface {
        void addNewlyRegisteredGateway(Gateway gateway);
        void showingStepOne();
        void showingStepTwo();
        void showBackButton();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Binding here, before onCreateView runs, lets onCreateView call showingStepOne on the
            // host; a host that lacks the interface fails at once with its own name in the
            // message.
            registrationListener = (GatewayRegistrationInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement GatewayRegistrationInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_newregister, container, false);
        RelativeLayout scanQrCode = (RelativeLayout) rootView.findViewById(R.id.scan_qrcode);
        RelativeLayout applyNewGateway = (RelativeLayout) rootView.findViewById(R.id.newregister_apply);
        nextStepButtonLayout = (LinearLayout) rootView.findViewById(R.id.next_step_btn);
        nextStepLayout =  (RelativeLayout) rootView.findViewById(R.id.newregister_nextstep);
        resources = getResources();

        gatewayIdInput = (EditText) rootView.findViewById(R.id.register_gatewayID_input);
        accessKeyInput = (EditText) rootView.findViewById(R.id.register_gatewaypassword_input);
        gatewayNameInput = (EditText) rootView.findViewById(R.id.register_gatewayname_step2_input);
        passwordInput = (EditText) rootView.findViewById(R.id.register_new_gatewaypassword_input);
        passwordConfirmationInput = (EditText) rootView.findViewById(R.id.register_repetead_gatewaypassword_input);

        gatewayIdInput.requestFocus();

        step1Layout = (ScrollView)rootView.findViewById(R.id.login_step1);
        step2Layout = (ScrollView)rootView.findViewById(R.id.login_step2);
        step1ErrorMessage = (TextView) rootView.findViewById(R.id.editText_error_message_step1);
        step2ErrorMessage = (TextView) rootView.findViewById(R.id.editText_error_message_step2);
        requiredFieldError = resources.getString(R.string.register_field_required);
        // One TextHolder serves both steps; it starts on the step-one error label, and showStep2
        // later swaps its textView.
        errorView = new TextHolder(getActivity().getApplicationContext(), step1ErrorMessage);

        //Add TextWatchers to form fields
        gatewayIdInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, gatewayIdInput));
        accessKeyInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, accessKeyInput));
        gatewayNameInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, gatewayNameInput));
        // The password field gets two watchers, one for the length rule and one for the match
        // rule, and each can clear the password error on its own.
        passwordInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.LENGTH_FIELD, passwordInput));
        passwordInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS, passwordInput, passwordConfirmationInput));
        // The confirmation field also watches the match rule, so editing either field re-checks
        // whether the two passwords are equal.
        passwordConfirmationInput
                .addTextChangedListener(new FormValidationTextWatcher(
                        errorView, FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS, passwordInput, passwordConfirmationInput));

        scanQrCode.setOnClickListener(new ScanClickListener(this, 0));

        nextStepLayout.setOnClickListener(new ClickDispatchListener(this, 0));

        applyNewGateway.setOnClickListener(new ActionClickListener(this, 0));

        // Informs the host that step one is showing, matching step1Shown's initial value.
        registrationListener.showingStepOne();

        return rootView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Stays null for any other request code, which sends the call on to the superclass below.
        ScanResult qrResult = null;
        // Request code of the QR code scanner intent
        if (requestCode == ScanClickListener.SCAN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                int orientation = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // A missing orientation extra reads as Integer.MIN_VALUE and is stored as null
                // rather than as that sentinel.
                qrResult = new ScanResult(data.getStringExtra("SCAN_RESULT"), data.getStringExtra("SCAN_RESULT_FORMAT"), data.getByteArrayExtra("SCAN_RESULT_BYTES"), orientation != Integer.MIN_VALUE ? Integer.valueOf(orientation) : null, data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"), data.getStringExtra("SCAN_RESULT_IMAGE_PATH"));
            } else {
                // A result that is not OK still produces an empty ScanResult, so it is handled
                // here and is not passed to the superclass.
                qrResult = new ScanResult(null, null, null, null, null, null);
            }
        }
        if (qrResult != null) {
            if (qrResult.contents != null) {
                String qrCode = qrResult.contents;
                // Only a scan of exactly 45 characters is accepted; any other length shows the
                // scan-failure toast and leaves the fields unchanged.
                if (qrCode.length() == 45) {
                    // setText takes offset and length: the first 9 characters, indices 0 to 8,
                    // become the gateway ID.
                    gatewayIdInput.setText(qrCode.toCharArray(), 0, 9);
                    // Offset 9 with length 19 copies indices 9 to 27 into the access key; the
                    // characters after index 27 are not used.
                    accessKeyInput.setText(qrCode.toCharArray(), 9, 19);
                } else {
                    Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.registerScanQRCode), Toast.LENGTH_LONG).show();
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                // An empty result shows the failure toast unless the user cancelled the scanner,
                // in which case nothing is shown.
                Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.registerScanQRCode), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showStep2(boolean showStepTwo)
    {
        if(showStepTwo) {
            gatewayNameInput.requestFocus();
            step1Shown = false;
            // Sends later error output to the label of the step now visible, because every watcher
            // shares this TextHolder.
            errorView.textView = step2ErrorMessage;
            step2Layout.setVisibility(View.VISIBLE);
            step1Layout.setVisibility(View.INVISIBLE);
            nextStepButtonLayout.setVisibility(View.VISIBLE);
            nextStepLayout.setVisibility(View.INVISIBLE);
            registrationListener.showingStepTwo();
        }else{
            step1Shown = true;
            errorView.textView = step1ErrorMessage;
            step2Layout.setVisibility(View.INVISIBLE);
            step1Layout.setVisibility(View.VISIBLE);
            nextStepButtonLayout.setVisibility(View.INVISIBLE);
            nextStepLayout.setVisibility(View.VISIBLE);
            registrationListener.showingStepOne();
        }
    }

    /**
     * Reports the step that showStep2 last selected, or step one if it has never been called.
     */
    public boolean isStep1() {
        return step1Shown;
    }
}
