/*
 * Builds the main button bar. Button types come from the MainButtonTypes string array, and
 * position i maps to the view whose id is resolved by name from "mainBtn" and i. A tap upper-cases
 * that type into a MainBtnType and sends it to the host's MainBtnListener. Types from index 5 on
 * make up the more-options list, and highlighting folds those positions onto button 4. The
 * fragment also shows or hides the service message counter.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainBtnFragment
        extends Fragment {
    /**
     * Listener callback.
     */
    public MainBtnListener listener;
    public LinearLayout buttonBar;
    public TextView counterView;
    /**
     * Set in onCreateView; getMoreOptionsMenu and setMainBtnSelected read it, so they need the
     * view to exist first.
     */
    public String[] buttonTypes;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public MainBtnFragment() {
    }

    /**
     * Creates the view
     */
    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.main_btn_fragment, container, false );

        ResourceManagerService resourceManagerService =
                ServiceFactory.getInstance().getResourceManagerService();

        /**
         * Button type to ui mapping
         */
        buttonTypes = getMainBtnTypes();
        buttonBar = (LinearLayout) view.findViewById( R.id.MnButtonBar );
        counterView = view.findViewById( R.id.item_counter );

        // Runs over every type. A position with no matching view gives a null button, and only a
        // found button gets a click listener.
        for( int i = 0, size = buttonTypes.length ; i < size ; i++ ) {
            // Final copy of the index for the anonymous listener.
            final int id = i;
            LinearLayout button = view.findViewById(
                    MapNamesUtils.getIntResIdByName( getActivity(), "mainBtn", String.valueOf( i ) ) );

            // The program button is hidden when the current gateway reports HMI800Lite connected.
            if( "program".equals( buttonTypes[i] ) ) {
                Gateway gateway = resourceManagerService.getCurrentGateway();
                if( gateway != null && gateway.isHMI800LiteConnected() ) {
                    button.setVisibility( View.GONE );
                }
            }

            if( button != null ) {
                button.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( final View view ) {
                        // Maps the index back to a type on each tap, re-reading the resource
                        // array.
                        listener.onMainBtnSelected( getMainBtnTypeById( id ) );
                    }
                } );
            }
        }

        return view;
    }

    public final String[] getMainBtnTypes() {
        TypedArray array =
                getActivity().getResources().obtainTypedArray( R.array.MainButtonTypes );
        String[] strings = new String[array.length()];
        for( int i = 0 ; i < array.length() ; ++i ) {
            strings[i] = array.getString( i );
        }
        return strings;
    }

    public MainBtnType getMainBtnTypeById( final int id ) {

        // For example, "program" becomes "PROGRAM" and then MainBtnType.PROGRAM. The English
        // locale keeps the case mapping independent of the device language. A string with no
        // matching constant makes valueOf throw IllegalArgumentException.
        String mainBtnType = getMainBtnTypes()[id].toUpperCase( Locale.ENGLISH );

        return MainBtnType.valueOf( mainBtnType );
    }

    public List<String> getMoreOptionsMenu() {
        List<String> moreMenuItems = new ArrayList<String>();
        // Entries after the first five are turned into display strings, looked up by resource name
        // with an empty prefix.
        for( int i = 5 ; i < buttonTypes.length ; i++ ) {

            String resId = MapNamesUtils
                    .getStringResourceByName( getActivity(), "", buttonTypes[i] );

            moreMenuItems.add( resId );
        }

        return moreMenuItems;
    }

    @Override
    public void onAttach( final Activity activity ) {
        super.onAttach( activity );
        try {
            listener = (MainBtnListener) activity;
        } catch( ClassCastException e ) {
            throw new ClassCastException(
                    activity.toString() + " must implement MainBtnInterface" );
        }
    }

    /**
     * Hides the main bottom buttons.
     */
    public void hideButtons() {
        buttonBar.setVisibility( View.GONE );
    }

    public void setServiceMessagesCounter( final int count ) {
        // A zero count hides the badge; INVISIBLE keeps its space in the layout.
        if( count != 0 ) {
            counterView.setText( count + "" );
            counterView.setVisibility( View.VISIBLE );
        }
        else {
            counterView.setVisibility( View.INVISIBLE );
        }
    }

    public void setMainBtnSelected( final MainBtnType mainBtn ) {

        Activity activity = getActivity();

        // Falls back to position 0 when no type matches, comparing without regard to case.
        int selectedPos = 0;
        for( int i = 0 ; i < buttonTypes.length ; i++ ) {
            if( buttonTypes[i].equalsIgnoreCase( mainBtn.toString() ) ) {
                selectedPos = i;
                break;
            }
        }

        // Positions 5 and above share the fifth button; for example, a type at index 7 marks
        // button 4.
        selectedPos = selectedPos >= 5 ? 4 : selectedPos;

        // Looked up through the activity's views. This only sets the button selected and does not
        // clear the others.
        activity.findViewById( MapNamesUtils.getIntResIdByName( getActivity(), "mainBtn",
                String.valueOf( selectedPos ) ) ).setSelected( true );
    }

    /**
     * Interface for communication between the fragment and the activity.
     */
    public interface MainBtnListener {
        /**
         * Callback when a maintbtn is selected.
         *
         * @param mainBtn the selected button.
         */
        void onMainBtnSelected( MainBtnType mainBtn );

        /**
         * @return current selected main bn type
         */
        MainBtnType setUpMainBtnType();

    }
}
