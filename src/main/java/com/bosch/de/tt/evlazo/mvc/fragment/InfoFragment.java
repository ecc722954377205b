/*
 * A fragment that shows system information rows in a ListView. The host activity must implement
 * InfoFragmentListener. Once the view is ready it calls infoFragmentCreated, and the host then
 * supplies rows through refreshSystemInformation. The first refresh creates and attaches the
 * adapter, and later refreshes swap the adapter's data.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.listutil.ListAdapter;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;

import java.util.List;

public class InfoFragment extends Fragment {

    public View rootView;
    public ListView listView;
    public ListAdapter adapter;
    public InfoFragmentListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (InfoFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SystemInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a root view from an earlier creation still has a parent, it is detached from it
        // before a new layout is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_system_info, container, false);
        } catch (InflateException e) {
        }

        listView = (ListView) rootView.findViewById(R.id.fragment_system_info_listview);
        // Clears any row-click handler, so tapping a row does nothing.
        listView.setOnItemClickListener(null);

        // Called only after listView is assigned, so the host can call refreshSystemInformation
        // from inside this callback.
        listener.infoFragmentCreated();

        return rootView;
    }

    public void refreshSystemInformation(List<ListItem> systemInfoItems) {
        try {
            // The first call, when no adapter is set, creates and attaches one; later calls only
            // pass the new list to the existing adapter. Any exception is caught, so callers never
            // see a failure from this method.
            if (listView.getAdapter() == null){
                adapter = new ListAdapter(getActivity().getBaseContext(), systemInfoItems);
                listView.setAdapter(adapter);
            }
            else {
                adapter.setData(systemInfoItems);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public interface InfoFragmentListener {
        void infoFragmentCreated();
    }
}
