/*
 * Fragment that shows a model's items in a wheel picker, together with a unit label, a revert
 * button and a status image. onCreateView must run first, because it creates the views that
 * reloadView, setModel, setTbsoStatusImageRes and refresh use. setModel stores a model and redraws
 * through reloadView. reloadView installs a new PickerAdapter, which reads the current model on
 * each call, moves the picker to the selected index and updates the label and button visibility.
 * The touch and value-change listeners receive this fragment and read its model and selection
 * state from it.
 */
package com.bosch.de.tt.evlazo.mvc.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.super_rabbit.wheel_picker.WheelAdapter;
import com.super_rabbit.wheel_picker.WheelPicker;

/**
 * View of the "middle" fragment in the home screen.
 */
public class HomePageMiddleView extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public HomePagerMiddleViewListener listener;
    public int selectedIndex;
    public WheelPicker wheelPicker;
    public HomePageMiddleViewModel<?> model;
    public BoschTextView measurementTextView;
    public ImageButton revertButton;
    public ImageView tbsoStatusImage;
    public boolean scrollingDisabled = false; // Toggle disabling/enabling scrolling the wheel picker.
    public boolean modelLocked = false; // If model locked changes to the model will be ignored.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_middle_view, null);
        PickerAdapter adapter = new PickerAdapter();
        wheelPicker = (WheelPicker) view
            .findViewById(R.id.fragment_home_page_middle_view_picker_view);
        wheelPicker.setAdapter(adapter);
        wheelPicker.setOnTouchListener(new PickerTouchListener(this));
        // The change callback reads the selected item from the model held by this fragment.
        wheelPicker.setOnValueChangeListener(new PickerValueChangeListener(this));

        measurementTextView = (BoschTextView) view
            .findViewById(R.id.fragment_home_page_middle_view_measurement_tv);
        // Before setModel the model is null, so the adapter size is 0 and the label starts hidden.
        measurementTextView.setVisibility(adapter.getSize() == 0 ? View.GONE : View.VISIBLE);

        revertButton = (ImageButton) view
            .findViewById(R.id.fragment_home_page_middle_view_picker_revert_btn);
        // The revert button and status image start hidden; reloadView and setTbsoStatusImageRes
        // show them later.
        revertButton.setVisibility(View.GONE);
        // The tap is forwarded only when a listener has been set.
        revertButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.revertButtonPressed(this);
            }
        });

        tbsoStatusImage = (ImageView) view
            .findViewById(R.id.fragment_home_page_middle_view_tbso_status);
        tbsoStatusImage.setVisibility(View.GONE);

        return view;
    }

    public void reloadView(int index) {
        this.selectedIndex = index;
        // A new adapter is installed on each reload, and it reads the model directly, so the
        // picker gets the current item list.
        PickerAdapter pickerAdapter = new PickerAdapter();
        wheelPicker.setAdapter(pickerAdapter);

        // Move the picker to the selected index; its visible values are centred on it.
        WheelPicker picker = this.wheelPicker;
        // setValue is skipped when the picker already shows the requested index.
        if (picker.getValue() != index) {
            picker.setValue(index);
        }

        // A longest title of six or more characters stretches the picker to the parent's width;
        // shorter titles leave the width as it was. Without a model the longest text is "00.0",
        // four characters, so the width stays unchanged.
        if (pickerAdapter.getTextWithMaximumLength().length() > 5) {
            ViewGroup.LayoutParams layoutParams = wheelPicker.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wheelPicker.setLayoutParams(layoutParams);
        }

        if (model != null) {
            // An empty item list hides the label; otherwise the label shows the unit of the item
            // at index, so index must lie inside the item list.
            if (model.getItems().isEmpty()) {
                measurementTextView.setVisibility(View.GONE);
            } else {
                measurementTextView.setVisibility(View.VISIBLE);
                measurementTextView.setText(model.getItems().get(index).getUnitOfMeasure());
            }
            revertButton.setVisibility(model.isRevertButtonHidden() ? View.GONE : View.VISIBLE);
        }
        // Requests a new layout so that a changed width takes effect.
        wheelPicker.requestLayout();
    }

    public void setListener(HomePagerMiddleViewListener listener) {
        this.listener = listener;

        // Before onCreateView the picker is null, so only the field is stored.
        if (null != wheelPicker) {

            wheelPicker.invalidate();
            wheelPicker.requestLayout();
        }
    }

    public void setModel(HomePageMiddleViewModel model) {
        // While modelLocked is true the call is ignored completely, and no redraw happens.
        if (!modelLocked) {
            this.model = model;
            // With zero or one item scrolling is disabled; for example, one item gives true and
            // two items give false.
            scrollingDisabled = model.getItems().size() <= 1 ? true : false;
            reloadView((model.getSelectedIndex()));
        }
    }

    public void setShouldDisableScrolling(Boolean shouldDisableScrolling) {
        if (this.model != null) {
            this.scrollingDisabled = shouldDisableScrolling || model.getItems().size() <= 1; // Always scrolling disabled when the items count is zero or one.
        } else {
            // Without a model there is no item count, so the given flag is used as is.
            this.scrollingDisabled = shouldDisableScrolling;
        }
    }

    public void setTbsoStatusImageRes(int statusImageRes) {
        // A resource id of 0 hides the image, and any other id shows it.
        if (statusImageRes != 0) {
            tbsoStatusImage.setVisibility(View.VISIBLE);
            tbsoStatusImage.setImageResource(statusImageRes);
        } else {
            tbsoStatusImage.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        // Redraws at the last index that was passed to reloadView.
        reloadView(selectedIndex);
    }

    /**
     * Adapter that reads the fragment's model field on every call instead of holding its own copy
     * of the items.
     */
    public final class PickerAdapter implements WheelAdapter {

        // Number of items in the model.
        @Override
        public final int getSize() {
            return model != null ? model.getItems().size() : 0;
        }

        // Title of the item at the given index, or an empty string.
        @Override
        public final String getValue(int index) {
            // Negative or out-of-range indices give an empty string; for example, -1 or getSize()
            // return "".
            if (null != model && index >= 0 && index < getSize()) {
                return model.getItems().get(index).getTitle();
            }

            return "";
        }

        // Longest item title.
        @Override
        public final String getTextWithMaximumLength() {
            // Only a strictly longer title replaces the current one, so ties keep the first title.
            // An empty item list gives "".
            String longestTitle = "";
            if (null != model) {
                for (int i = 0; i < getSize(); i++) {
                    String title = getValue(i);
                    if (title.length() > longestTitle.length()) {
                        longestTitle = title;
                    }
                }
            } else {
                longestTitle = "00.0";
            }
            return longestTitle;
        }

    }

    /**
     * Callbacks to the fragment's owner; revertButtonPressed is called from the revert button's
     * click handler.
     */
    public interface HomePagerMiddleViewListener {

        void selectedIndexDidChanged(HomePageMiddleView middleView, int index, Object o);

        void revertButtonPressed(HomePageMiddleView middleView);
    }

}
