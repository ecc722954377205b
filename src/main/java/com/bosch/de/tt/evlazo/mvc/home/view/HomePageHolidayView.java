/*
 * Fragment that shows a holiday date text and a mode text with a delete button. Texts set before
 * the view exists are stored in fields and applied in onCreateView, while later texts are written
 * straight to the views. A click on the delete button goes to a HomePageHolidayViewDeleteListener
 * built around this fragment, and setListener stores the HomePageHolidayViewListener.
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

public class HomePageHolidayView extends Fragment {

    public View rootView;
    public BoschTextView dateTextView;
    public BoschTextView hcModeTextView;
    public ImageButton deleteButton;

    public HomePageHolidayViewListener listener;
    public String dateValueText;
    public String hcModeValueText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root.
        rootView = inflater.inflate(R.layout.fragment_home_page_holiday_mode_view, null);

        BoschTextView onTextView = rootView.findViewById(R.id.fragment_home_page_holiday_mode_on_tv);
        dateTextView = rootView.findViewById(R.id.fragment_home_page_holiday_mode_date_tv);
        hcModeTextView = rootView.findViewById(R.id.holiday_mode_temperature_mode_tv);
        deleteButton = rootView.findViewById(R.id.fragment_home_page_holiday_mode_delete_button);

        // Restores texts set before the view was created; null means no text was given.
        if (dateValueText != null) {
            dateTextView.setText(dateValueText);
        }
        if (hcModeValueText != null) {
            hcModeTextView.setText(hcModeValueText);
        }

        deleteButton.setOnClickListener(new HomePageHolidayViewDeleteListener(this));

        return rootView;
    }

    public static HomePageHolidayView newInstance() {
        return new HomePageHolidayView();
    }

    /**
     * Stores the date so onCreateView can restore it, and updates the view immediately if it
     * exists.
     */
    public void setDateValueText(String date) {
        this.dateValueText = date;
        if (dateTextView != null) {
            dateTextView.setText(dateValueText);
        }
    }

    /**
     * Same pattern for the mode text: it is stored for onCreateView and shown at once when the
     * view exists.
     */
    public void setHcModeValueText(String hcMode) {
        this.hcModeValueText = hcMode;
        if (hcModeTextView != null) {
            hcModeTextView.setText(hcModeValueText);
        }
    }

    public void setListener(HomePageHolidayViewListener listener) {
        this.listener = listener;
    }

    public interface HomePageHolidayViewListener {
        void homePageHolidayViewDeleteButtonPressed(HomePageHolidayView homePageHolidayView);
    }
}
