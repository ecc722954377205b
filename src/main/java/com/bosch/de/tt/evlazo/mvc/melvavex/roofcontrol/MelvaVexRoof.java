/*
 * Shows the roof of the MelvaVex house view. onCreateView inflates the layout and keeps the solar
 * temperature text, its container and the roof image. setModel then applies a MelvaVexRoofModel to
 * these views, so it needs the view to exist first.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.melvavex.roofcontrol.model.MelvaVexRoofModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class MelvaVexRoof extends Fragment {

    public BoschTextView solarTemperatureView;

    public LinearLayout solarTemperatureLayout;

    public ImageView roofImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alternative_home_roof, container, false);
        solarTemperatureView = view.findViewById(R.id.solar_temperature_view);
        solarTemperatureLayout = view.findViewById(R.id.solar_temperature_layout);
        roofImage = view.findViewById(R.id.roof_image);
        return view;
    }

    /**
     * The roof image is set in both cases. The solar temperature container is shown with the
     * model's text only when a collector is connected, and is otherwise removed from the layout
     * with GONE.
     */
    public void setModel(MelvaVexRoofModel model) {
        if (model.getCollectorConnected()) {
            solarTemperatureLayout.setVisibility(View.VISIBLE);
            solarTemperatureView.setText(model.getTemperature());
        } else {
            solarTemperatureLayout.setVisibility(View.GONE);
        }
        roofImage.setImageResource(model.getRoofImage());
    }
}
