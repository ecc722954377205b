/*
 * Screen with a push-notification switch and a consent document view. onAttach keeps the host as
 * listener when it implements PushNotificationsFragmentListener. onCreateView wires the switch to
 * a PushNotificationsCheckListener and notifies the host. onViewCreated loads the selected country
 * and the push-terms provider, then starts a DispatchingRunnable on a new thread.
 * revertSwitchState undoes a toggle without firing the listener, and onLoadFinished stores the
 * loaded document.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dispatch.DispatchingRunnable;
import dispatch.PushNotificationsCheckListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Country;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

public class PushNotificationsFragment
        extends Fragment
        implements TTActivityComponent.OnLoadFinishedListener {

    public static final int DEFAULT_FLAGS = 0;
    @SuppressLint( "UseSwitchCompatOrMaterialCode" )
    public Switch enableSwitch;
    /**
     * Push-terms provider, set in onViewCreated.
     */
    public TTActivityProvider consentDocument;
    /**
     * Filled when the document component reports a finished load.
     */
    public ActivityDocument metaDocument;
    public TTActivityComponent documentView;

    /**
     * hold the current checked listener
     */
    public PushNotificationsCheckListener switchListener;

    /**
     * Listener callback.
     */
    public PushNotificationsFragmentListener listener;
    public Country country;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach( final Context context ) {
        super.onAttach( context );

        // Otherwise listener stays null.
        if( context instanceof PushNotificationsFragmentListener ) {
            listener = (PushNotificationsFragmentListener) context;
        }
    }

    /**
     * {@inheritDoc}
     * we need to run onViewCreated() method after onCreateView() so the UI is ready for update
     */
    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState ) {

        View view =
                inflater.inflate( R.layout.fragment_push_notifications, container, false );

        enableSwitch = view.findViewById( R.id.fragment_push_notifications_switch );

        documentView = view.findViewById( R.id.activity_component );

        // Kept in a field so revertSwitchState can reattach the same instance.
        switchListener = new PushNotificationsCheckListener( this );
        // Register an onCheckedChange event handler on enableSwitch
        enableSwitch.setOnCheckedChangeListener( switchListener );

        // The host is told after the switch is wired and before the view is returned.
        listener.pushNotificationsFragmentCreated();

        return view;
    }

    @Override
    public void onViewCreated( View view,
            Bundle savedInstanceState ) {
        ConsentService consentService =
                ServiceFactory.getInstance().getConsentService();
        // got the activity reference now - run in a Runnable
        FragmentActivity activity = getActivity();
        // Without an attached activity nothing is loaded and no thread starts.
        if( activity != null ) {
            // The country is looked up by the country code kept in local storage.
            String key = ServiceFactory.getInstance()
                    .getLocalStorageService()
                    .getSelectedCountryCode();
            country = consentService.getSelectedCountry( key );
            consentDocument = consentService.getPushTermsProvider();
            Runnable pushToggleRunner =
                    new DispatchingRunnable( this, consentService, activity, 0 );
            // A fresh thread is started on each view creation, so the runnable works off the main
            // thread.
            Thread thread = new Thread( pushToggleRunner );
            thread.start();
        }
    }

    public void revertSwitchState() {
        if( enableSwitch != null ) {
            // to avoid the event triggered
            enableSwitch.setOnCheckedChangeListener( null );
            // Flips to the opposite of the current state. The same listener instance is then
            // reattached, so later user toggles still reach it.
            enableSwitch.setChecked( !enableSwitch.isChecked() );
            enableSwitch.setOnCheckedChangeListener( switchListener );
        }
    }

    public Switch getEnableDisableSwitch() {
        return enableSwitch;
    }

    @Override
    public void onLoadFinished( ActivityDocument activityDocument ) {
        this.metaDocument = activityDocument;
    }


    /**
     * Listener for push notification state changes of PushNotificationsFragment.
     */
    public interface PushNotificationsFragmentListener {

        /**
         * Notifies that push notifications were enabled or disabled.
         *
         * @param isenabled is enabled or not.
         */
        void onPushNotificationsStateChanged( boolean isenabled );

        /**
         * Called from onCreateView once the switch is wired.
         */
        void pushNotificationsFragmentCreated();
    }

}
