/*
 * Activity that inflates the country selector layout into the canvas container, hides the button
 * bar and uses no main button. If the inflater service is unavailable, nothing is inflated.
 */
package com.bosch.de.tt.evlazo.mvc.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;

/**
 * Show the country selector activity.
 */
public class CountrySelectorActivity extends EvlaZoController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The button bar is hidden only after the layout has been inflated.
        if (null != inflater) {
            ViewGroup container = findViewById(R.id.canvas);
            inflater.inflate(R.layout.activity_country_selector, container);

            hideBtnBarContainer();
        }
    }

}
