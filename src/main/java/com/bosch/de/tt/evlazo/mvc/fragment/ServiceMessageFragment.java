/*
 * Service message screen with a list pane and a detail pane in one layout, switched by visibility.
 * Tapping a row, or re-creating the view while selectedMessage is set, opens the detail pane,
 * marks the message read and has the host store it. The host must implement ServiceMessageListener
 * and fills the list through refreshServiceMessage; null or empty data shows the no-data message.
 * detailShown records which pane is up for isOnDetailView.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;

import java.util.List;
import java.util.Locale;

public class ServiceMessageFragment
        extends Fragment {
    public RelativeLayout listLayout;
    public RelativeLayout detailLayout;
    public ListView listView;
    public ServiceMessageListener listener;
    public TextView detailTitle;
    public TextView detailText;
    public TextView noDataView;
    public ServiceMessage selectedMessage;
    public View rootView;
    /**
     * True while the detail pane is shown; set in displayInfoServiceMessage and cleared in
     * onBackPressed.
     */
    public boolean detailShown = false;

    public void displayInfoServiceMessage( final ServiceMessage serviceMessage ) {
        // Stored even when no activity is attached, so the next onCreateView opens this message.
        selectedMessage = serviceMessage;
        FragmentActivity activity = getActivity();
        if( activity != null && serviceMessage != null ) {
            listLayout.setVisibility( View.INVISIBLE );
            detailLayout.setVisibility( View.VISIBLE );
            detailShown = true;

            // Set title
            String codeStr =
                    String.format( Locale.ENGLISH, "%s %s",
                            getString( R.string.error_errordetail ), serviceMessage.getCode() );

            detailTitle.setText( codeStr );
            // Set message text
            detailText.setText( serviceMessage.getDisplayText( requireContext() ) );

            // Set read and store
            serviceMessage.setRead( true );
            // The host persists the read flag and then gets the created callback, which is sent
            // again on every detail display.
            listener.storeServiceMessage( serviceMessage );
            listener.serviceMessageFragmentCreated();
        }
    }

    @Override
    public void onAttach( final Activity activity ) {
        super.onAttach( activity );
        try {
            listener = (ServiceMessageListener) activity;
        } catch( ClassCastException e ) {
            throw new ClassCastException(
                    activity.toString() + " must implement ServiceMessageListener" );
        }
    }

    /**
     * Returns to the list; selectedMessage keeps its value.
     */
    public void onBackPressed() {
        listLayout.setVisibility( View.VISIBLE );
        detailLayout.setVisibility( View.INVISIBLE );
        detailShown = false;
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState ) {
        // A previous root is detached from its parent before a new one is inflated, since a view
        // can have only one parent.
        if( rootView != null ) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if( parent != null ) {
                parent.removeView( rootView );
            }
        }

        try {
            rootView =
                    inflater.inflate( R.layout.fragment_service_message, container, false );
        } catch( InflateException ignored ) {

        }
        listLayout = rootView.findViewById( R.id.service_message_list_layout );
        detailLayout = rootView.findViewById( R.id.service_message_detail_layout );

        detailTitle = rootView.findViewById( R.id.service_message_detail_title );
        detailText = rootView.findViewById( R.id.service_message_detail_text );

        noDataView = rootView.findViewById( R.id.service_message_no_data_message );

        listView = rootView.findViewById( R.id.service_message_listview );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( final AdapterView<?> parent, final View view,
                    final int position,
                    final long id ) {
                // Set message as selected
                selectedMessage = (ServiceMessage) parent.getItemAtPosition( position );
                // Display info message
                displayInfoServiceMessage( selectedMessage );
            }
        } );

        // Reopens the last selected message if there is one; otherwise it only notifies the host.
        if( selectedMessage != null ) {
            displayInfoServiceMessage( selectedMessage );
        }
        else {
            listener.serviceMessageFragmentCreated();
        }

        return rootView;
    }

    public void refreshServiceMessage( final List<ServiceMessage> messages ) {
        // Null or empty data hides both panes and shows the no-data message.
        if( messages == null || messages.isEmpty() ) {
            showNoDataMessage();
        }
        else {
            ServiceMessageAdapter adapter =
                    new ServiceMessageAdapter( getActivity().getBaseContext(), messages );
            listView.setAdapter( adapter );
            noDataView.setVisibility( View.INVISIBLE );
            // While the detail pane is open it stays in front and the list stays hidden.
            if( detailLayout.getVisibility() != View.VISIBLE ) {
                listLayout.setVisibility( View.VISIBLE );
            }
        }
    }

    public void showNoDataMessage() {
        // refreshServiceMessage makes noDataView invisible again when later data arrives.
        listLayout.setVisibility( View.INVISIBLE );
        detailLayout.setVisibility( View.INVISIBLE );
        noDataView.setVisibility( View.VISIBLE );
    }

    public boolean isOnDetailView() {
        return detailShown;
    }

    /**
     * Host callbacks: serviceMessageFragmentCreated runs after the view is built or a detail is
     * shown, and storeServiceMessage runs after a message is marked read.
     */
    public interface ServiceMessageListener {
        void serviceMessageFragmentCreated();

        void storeServiceMessage( ServiceMessage message );
    }
}
