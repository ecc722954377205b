/*
 * Shows the outdoor temperature. onCreateView inflates the layout and keeps the text and its
 * container. setModel then either shows the container with the model's text or hides it when no
 * sensor is connected.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.melvavex.outdoortemperaturecontrol.model.OutdoorTemperatureViewModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class OutDoorTemperatureView extends Fragment {

    public View outDoorTemperatureLayout;

    public BoschTextView outDoorTemperatureText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alternative_outdoor_temperature, container, false);
        outDoorTemperatureText = view.findViewById(R.id.outdoor_temperature);
        outDoorTemperatureLayout = view.findViewById(R.id.outdoor_temperature_view);
        return view;
    }

    /**
     * Needs onCreateView to have run first. GONE removes the container's space, and the old text
     * stays set but unseen until the next connected model replaces it.
     */
    public void setModel(OutdoorTemperatureViewModel model) {
        if (model.isOutDoorSensorConnected()) {
            outDoorTemperatureLayout.setVisibility(View.VISIBLE);
            outDoorTemperatureText.setText(model.getTemperature());
        } else {
            outDoorTemperatureLayout.setVisibility(View.GONE);
        }
    }
}
