/*
 * Fragment that shows a temperature text and a time text with a cancel button. Texts set before
 * the view exists are kept in fields and applied in onCreateView, while texts set later go
 * straight to the views. A click on the cancel button goes to a HomePageExtraDHWViewCancelListener
 * built around this fragment, and callers register a HomePageExtraDHWViewListener through
 * setListener.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

public class HomePageExtraDHWView extends Fragment {

    public View rootView;
    public BoschTextView temperatureTextView;
    public BoschTextView timeTextView;
    public ImageButton cancelButton;

    public HomePageExtraDHWViewListener listener;

    public String temperatureValueText;
    public String timeValueText;

    public static HomePageExtraDHWView newInstance() {
        return new HomePageExtraDHWView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root.
        rootView = inflater.inflate(R.layout.fragment_home_page_extra_dhw, null);

        temperatureTextView = rootView.findViewById(R.id.fragment_home_page_extra_dhw_temperature_tv);
        timeTextView = rootView.findViewById(R.id.fragment_home_page_extra_dhw_time_tv);
        cancelButton = rootView.findViewById(R.id.fragment_home_page_extra_dhw_cancel_btn);

        // Restores texts set before the view was created; a null field means no text was given.
        if (temperatureValueText != null) {
            temperatureTextView.setText(temperatureValueText);
        }
        if (timeValueText != null) {
            timeTextView.setText(timeValueText);
        }

        cancelButton.setOnClickListener(new HomePageExtraDHWViewCancelListener(this));

        return rootView;
    }

    /**
     * Stores the text so a later onCreateView can restore it, and updates the view at once when it
     * already exists.
     */
    public void setTemperatureValueText(String temperatureValueText) {
        this.temperatureValueText = temperatureValueText;
        if (temperatureTextView != null) {
            temperatureTextView.setText(temperatureValueText);
        }
    }

    /**
     * Works like setTemperatureValueText: the text is kept for onCreateView and written to the
     * view when it exists.
     */
    public void setTimeText(String timeText) {
        this.timeValueText = timeText;
        if (timeTextView != null) {
            timeTextView.setText(timeText);
        }
    }

    public void setListener(HomePageExtraDHWViewListener listener) {
        this.listener = listener;
    }

    public interface HomePageExtraDHWViewListener {
        void homePageExtraDHWViewCancelButtonPressed(HomePageExtraDHWView homePageExtraDHWView);
    }
}
