/*
 * Lists the circuits of the current gateway and opens a TemperatureLevelController for a tapped
 * row. Which circuits appear depends on the gateway's system type. The list kept in circuits is
 * the one given to the adapter, so a row position indexes it directly. Opening a circuit replaces
 * the settings holder and goes on the back stack, so back returns to this list.
 */
package com.bosch.de.tt.evlazo.mvc.temperaturelevel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.fragment.CircuitListAdapter;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsController;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class TemperatureLevelListController extends Fragment implements AdapterView.OnItemClickListener {
    public ListView listView;
    public List<Circuit> circuits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout attributes are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_list, null);
        listView = view.findViewById(R.id.listview);

        ResourceManagerService resourceManager = ServiceFactory.getInstance().getResourceManagerService();
        // A current gateway must exist, since its system type and circuits are read right away.
        Gateway gate = resourceManager.getCurrentGateway();
        // Heat pump systems list their heating circuits, other systems their main circuits.
        SystemType systemType = gate.getSystemType();
        if (systemType == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
            // Heat pump circuits are copied into a new list; the other branch hands the gateway's
            // own list to the adapter.
            circuits = new ArrayList<>();
            circuits.addAll(gate.getHeatingCircuits());
        } else {
            circuits = gate.getMainCircuits();
        }
        listView.setAdapter(new CircuitListAdapter(getContext(), circuits));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TemperatureLevelController temperatureLevelController = new TemperatureLevelController();
        // setCircuit runs before the transaction, so the path id is in the arguments when the
        // fragment is added.
        temperatureLevelController.setCircuit(circuits.get(position));

        // The host activity must be a SettingsController.
        FragmentTransaction fragmentTransaction = ((SettingsController) getActivity()).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.settings_fragment_holder, temperatureLevelController, "temperature_level_details");
        // Back pops this entry and shows the list again.
        fragmentTransaction.addToBackStack("temperature_level_details");
        fragmentTransaction.commit();
    }
}
