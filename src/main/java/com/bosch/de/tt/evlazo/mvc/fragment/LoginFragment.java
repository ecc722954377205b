/*
 * Login screen: the user picks a stored gateway from a spinner and enters its password to log in,
 * or asks to register a new gateway or start the demo. Every action goes to the hosting activity
 * through the Login interface, which onAttach captures. onCreateView wires the views, asks the
 * host to update the list data, then preselects the last logged-in gateway. setGatewaysData must
 * have created gatewayAdapter by then, since that code dereferences it. The spinner listener keeps
 * selectedGateway, the remember switch and the password field in step, and the login tap reads all
 * three.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.TextHolder;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.login.LoginGatewayAdapter;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import form.validation.FocusOnTouchListener;
import form.validation.FormFieldUtils;

import java.util.List;

public class LoginFragment
        extends Fragment {


    /**
     * Listener callback.
     */
    public Login loginListener;

    /**
     * Shared by the click, selection and text listeners set up in onCreateView.
     */
    public EditText passwordField;

    /**
     * Error display used when login is tapped with an empty password; requiredFieldMessage below
     * holds its text.
     */
    public TextHolder errorMessageView;
    public String requiredFieldMessage;

    /**
     * The selected gateway from the dropdown menu.
     */
    public Gateway selectedGateway;
    /**
     * Created only in setGatewaysData; onCreateView reads its count after the host's
     * updateListDataLogin call.
     */
    public LoginGatewayAdapter gatewayAdapter;
    public Spinner gatewaySpinner;
    /**
     * Mirrors the force-local switch and is passed with every real-gateway login.
     */
    public boolean forceLocalConnection = false;

    /**
     * Sets all the data in the fragment and passes the gateways data to the gateway adapter.
     *
     * @param gateways list
     */
    public void setGatewaysData( final List<Gateway> gateways ) {

        // Needs gatewaySpinner, which onCreateView assigns, so call this only after the view
        // exists.
        gatewayAdapter = new LoginGatewayAdapter( getActivity(), gateways );

        gatewayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

        gatewaySpinner.setAdapter( gatewayAdapter );
    }

    /**
     * Registers the attached activity as the login listener.
     */
    @Override
    public void onAttach( final Activity activity ) {
        super.onAttach( activity );
        try {
            // The host must implement Login; otherwise the cast fails and attaching rethrows a
            // ClassCastException.
            loginListener = (Login) activity;
        } catch( ClassCastException e ) {
            throw new ClassCastException(
                    activity.toString() + " must implement LoginRegisterInterface" );
        }
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedState ) {

        // Create the view
        View view = inflater.inflate( R.layout.fragment_login, container, false );

        // Kept as a local; the anonymous listeners below capture it.
        Switch rememberSwitch = view.findViewById( R.id.login_rememberpassword );
        Switch forceLocalConnectionSwitch =
                view.findViewById( R.id.login_force_local_connection );

        RelativeLayout loginButton = view.findViewById( R.id.login_button );
        RelativeLayout registerButton = view.findViewById( R.id.newregister_button );
        RelativeLayout demoButton = view.findViewById( R.id.demo_button );

        passwordField = view.findViewById( R.id.login_userpassword );
        TextView editTextErrorMessage = view.findViewById( R.id.editText_error_message );
        Context context = this.getActivity().getApplicationContext();
        errorMessageView = new TextHolder( context, editTextErrorMessage );
        requiredFieldMessage = getResources().getString( R.string.register_field_required );

        // Default disabled
        loginButton.setEnabled( false );

        gatewaySpinner = view.findViewById( R.id.login_dropdown_gatewayname );

        forceLocalConnectionSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( final CompoundButton compoundButton,
                            final boolean isChecked ) {
                        forceLocalConnection = isChecked;
                    }
                } );

        // Button on click events
        loginButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( final View view ) {
                // The typed password is written onto the gateway on every tap, before the empty
                // check.
                selectedGateway.setPersonalPassword( passwordField.getText().toString() );

                // An empty password shows the required-field error and skips the login call.
                if( passwordField.getText().toString().isEmpty() ) {
                    FormFieldUtils.showError(errorMessageView, passwordField, requiredFieldMessage);
                }
                else {
                    // We have to update the gateway cause of the changes (rememberpw / userpw)
                    if( selectedGateway.isRememberPassword() != rememberSwitch.isChecked() ) {
                        selectedGateway.setRememberPassword( rememberSwitch.isChecked() );
                    }

                    loginListener.loginToRealGateway( selectedGateway, forceLocalConnection );
                }
            }
        } );

        registerButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( final View view ) {
                loginListener.newRegisterGateway();
            }
        } );

        demoButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( final View view ) {
                loginListener.onDemoLogin();
            }
        } );

        gatewaySpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected( final AdapterView<?> parent, final View view,
                    final int currentPosition,
                    final long id ) {

                // Each selection replaces selectedGateway and syncs the remember switch. The
                // stored password is filled in only when the gateway remembers it; otherwise the
                // field is cleared.
                selectedGateway = (Gateway) parent.getSelectedItem();
                rememberSwitch.setChecked( selectedGateway.isRememberPassword() );

                if( selectedGateway.isRememberPassword() ) {
                    passwordField.setText( selectedGateway.getPersonalPassword() );
                }
                else {
                    passwordField.setText( null );
                }

                final EditText password = passwordField;
                if( password != null ) {
                    // On every selection the field is made non-focusable and given a
                    // FocusOnTouchListener.
                    password.setFocusable( false );
                    password.setOnTouchListener(
                            new FocusOnTouchListener( password ) );
                }

            }

            @Override
            public void onNothingSelected( final AdapterView<?> parent ) {
                // getSelectedItem returns null when nothing is selected, so selectedGateway
                // becomes null here.
                selectedGateway = (Gateway) parent.getSelectedItem();
            }
        } );

        /*
         * If there's any user entered to the password field, it enables the login button
         */
        passwordField.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( final CharSequence s, final int start, final int count,
                    final int after ) {
                // Nothing to do
            }

            @Override
            public void onTextChanged( final CharSequence s, final int start, final int before,
                    final int count ) {


                // Also runs on the setText calls in the selection listener. Filling in a
                // remembered password therefore enables login, and clearing the field disables it.
                if( !passwordField.getText().toString().isEmpty() ) {
                    loginButton.setEnabled( true );
                }
                else {
                    loginButton.setEnabled( false );
                }
            }

            @Override
            public void afterTextChanged( final Editable s ) {
                //Nothing to do
            }
        } );

        // Host callback, made before the gateways are read from the services.
        loginListener.updateListDataLogin();

        String lastLoggedInGateway =
                ServiceFactory.getInstance().getLocalStorageService().getLastLoggedInGatewayId();

        List<Gateway> gateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

        // Preselection happens only when a non-empty last gateway id is stored.
        if( lastLoggedInGateway != null && !lastLoggedInGateway.isEmpty() ) {

            int lastLoggedgateway = -1;

            // Linear search for the first gateway whose id equals the stored one, skipping
            // gateways without an id. For example, ids [null, "a", "b"] with stored "b" give index
            // 2; no match leaves -1.
            for( int i = 0 ; i < gateways.size() ; i++ ) {
                if( gateways.get( i ).getGatewayId() != null && gateways.get( i ).getGatewayId()
                        .equals( lastLoggedInGateway ) ) {
                    lastLoggedgateway = i;
                    break;
                }
            }

            gatewaySpinner.setSelection( lastLoggedgateway );
            gatewayAdapter.notifyDataSetChanged();
        }

        // With a single gateway there is nothing to choose, so the spinner is disabled.
        if( gatewayAdapter.getCount() == 1 ) {
            gatewaySpinner.setEnabled( false );
        }


        return view;
    }

    /**
     * Interface for login in this fragment.
     */
    public interface Login {

        /**
         * Login to a real Gateway and Authenticate
         *
         * @param gateway to Login to.
         * @param forceLocalConnection whether only a local connection may be used
         */
        void loginToRealGateway( Gateway gateway, boolean forceLocalConnection );

        /**
         * Login to the default demo gateway.
         */
        void onDemoLogin();

        /**
         * Register a new gateway.
         */
        void newRegisterGateway();

        /**
         * Sets data onto the dropdown menu
         */
        void updateListDataLogin();

        /**
         * Updates the selected gateway
         */
        void updateGateway( Gateway gateway );

    }
}
