/*
 * Shows the system info list: it inflates the layout, gives the RecyclerView a linear layout
 * manager and a new adapter, and creates the controller that fills it. Polling starts in onResume
 * and stops in onPause, so the 30-second refresh runs only while the fragment is resumed.
 * onViewCreated runs before onResume, so controller is set by then.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.evlazo.R;

public class SystemInfoFragment extends Fragment {
  public SystemInfoController controller;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_appliance_info, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    RecyclerView list = view.findViewById(R.id.list);
    SystemInfoListAdapter adapter = new SystemInfoListAdapter();
    list.setLayoutManager(new LinearLayoutManager(view.getContext()));
    list.setAdapter(adapter);

    // Passing the application context rather than the activity keeps the controller and its
    // callbacks from holding the activity.
    Context context = requireActivity().getApplicationContext();
    controller = new SystemInfoController(adapter, context);
  }

  @Override
  public void onPause() {
    controller.stopPeriodicRequests();
    super.onPause();
  }

  @Override
  public void onResume() {
    controller.startPeriodicRequests();
    super.onResume();
  }
}
