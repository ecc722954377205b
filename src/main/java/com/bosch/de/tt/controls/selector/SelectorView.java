package com.bosch.de.tt.controls.selector;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bosch.tt.IVT.R;

import app.ui.togglegroup.ToggleButton;
import app.ui.togglegroup.ToggleButtonGroup;
import selector.SelectorClickListener;
import selector.SelectorItemListener;
import selector.SelectorModelProvider;
import selector.SelectorModel;
import selector.SelectorListenerSetter;

/**
 * A control to display a selection of a few elements either as toggle buttons or as spinner, depending on the maxToggleButtonNr.
 * Use setFont to set the font used for rendering.
 */
public class SelectorView extends FrameLayout {

    /**
     * -1 means nothing is selected. The field defaults to 0, so the first item counts as selected
     * until this is changed.
     */
    public int selectedIndex;
    public String noSelectionMessage;
    public SelectorModelProvider adapter;
    public ToggleButtonGroup toggleGroup;
    public Spinner spinner;
    public SelectorItemListener selectionListener;
    public Typeface typeface;
    public int maxToggleButtonNr = 4;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Rebuilds the content from the data source.
     */
    public final void rebuild() {
        if (adapter == null) {
            return;
        }
        removeAllViews();
        this.spinner = null;
        this.toggleGroup = null;
        // With fewer than two items, the view stays empty after the old content is cleared.
        if (adapter.getCount(this) < 2) {
            return;
        }
        // Counts up to maxToggleButtonNr are shown as toggle buttons; larger counts use the
        // spinner.
        if (adapter.getCount(this) <= maxToggleButtonNr) {
            // Display few elements in a group of toggle buttons, similar to radio buttons
            this.toggleGroup = new ToggleButtonGroup(getContext());
            this.toggleGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            for (int index = 0; index < adapter.getCount(this); index++) {
                // Add the toggle buttons for each item
                ToggleButton toggleButton = new ToggleButton(getContext());
                SelectorModel model = adapter.getModel(this, index);
                // A null item adds no button, so that index has no toggle and check cannot select
                // it.
                if (model == null) {
                    // Skip missing items
                    continue;
                }
                // The view id is the item index, so the group's checked id maps directly back to
                // an index.
                toggleButton.setId(index);
                toggleButton.setText(model.text);
                toggleButton.setImageRes(model.imageRes);
                toggleButton.setTypeface(typeface);
                toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.superLargeFontSize));
                toggleButton.setOnClickListener(new SelectorClickListener(this));
                toggleGroup.addView(toggleButton);

            }
            // Check the selected element
            this.toggleGroup.check(selectedIndex);
            addView(toggleGroup);
            // Give all buttons the same width
            for (int index = 0; index < toggleGroup.getChildCount(); index++) {
                // Replaces each button's params with zero width and weight 1, so space is shared
                // equally.
                toggleGroup.getChildAt(index).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        } else {
            this.spinner = new Spinner(getContext());
            this.spinner.setBackgroundResource(R.drawable.sl_dropdown);
            this.spinner.setPopupBackgroundResource(R.drawable.sl_popover_gradient);
            // Set the adapter and update the spinner
            SelectorAdapter popupAdapter = new SelectorAdapter();
            this.spinner.setAdapter(popupAdapter);
            // With no selection, the spinner stays on row 0, where getView shows the no-selection
            // message.
            if (this.selectedIndex != -1) {
                this.spinner.setSelection(this.selectedIndex);
            }
            addView(this.spinner);
            spinner.post(new SelectorListenerSetter(this));
        }
    }

    /**
     * Adapter to provide the data when displayed as popup.
     */
    public final class SelectorAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            // Called only while the spinner exists, which requires a non-null adapter.
            return adapter.getCount(SelectorView.this);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (adapter == null || position >= getCount()) {
                return null;
            }
            // This row stands in for item 0 while selectedIndex is -1.
            if (position == 0 && selectedIndex == -1) {
                // Nothing selected yet: show the 'no selection' message in the first row
                return createRow(parent, new SelectorModel(noSelectionMessage == null ? "Please select an item!" : noSelectionMessage));
            } else {
                return createRow(parent, getItem(position));
            }
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A blank View is returned in place of the selected row, so it takes up no content in
            // the popup.
            if (position == selectedIndex) {
                // The selected element is never shown in the popup
                return new View(getContext());
            } else if (adapter == null || position >= getCount()) {
                return null;
            }
            return createRow(parent, getItem(position));
        }

        public final View createRow(ViewGroup parent, SelectorModel item) {
            // Missing items are rendered as a blank View, like the toggle path skips them
            if (item == null) {
                return new View(getContext());
            }
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.selector_row, parent, false);

            // Fill the title:
            String title = item.text;
            TextView titleView = (TextView) rowView.findViewById(R.id.selector_row_title);
            titleView.setTypeface(typeface);
            if (title != null) {
                titleView.setText(title);
            } else {
                // GONE to free the space
                titleView.setVisibility(View.GONE);
            }

            // Fill the icon:
            int imageRes = item.imageRes;
            ImageView iconView = (ImageView) rowView.findViewById(R.id.selector_row_icon);

            // An imageRes of 0 means the item has no icon.
            if (imageRes != 0) {
                // State list icons get an explicit image state before the drawable is set
                Drawable drawable = getContext().getDrawable(imageRes);
                if (drawable instanceof StateListDrawable) {
                    // The second argument is false, so these states replace the view's own
                    // drawable state instead of merging with it.
                    iconView.setImageState(new int[]{android.R.attr.state_selected, android.R.attr.state_checked, android.R.attr.state_pressed}, false);
                }

                // Now set the icon
                iconView.setImageDrawable(drawable);
            } else {
                iconView.setVisibility(View.GONE);
            }

            return rowView;
        }

        @Override
        public final SelectorModel getItem(int position) {
            // A position past the count gives null; createRow then renders a blank View.
            if (position < getCount()) {
                return adapter.getModel(SelectorView.this, position);
            } else {
                return null;
            }
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }

    /**
     * Update the data source and rebuild the content.
     *
     * @param adapter The new data source to update the control
     */
    public void setAdapter(SelectorModelProvider adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /**
     * Set the font and rebuild the content.
     *
     * @param typeface The Typeface to use the for rendering
     */
    public void setFont(Typeface typeface) {
        this.typeface = typeface;
        rebuild();
    }

    /**
     * Change the selection point for toggle buttons vs. popup.
     *
     * @param maxToggleButtonNr The maximum number of buttons to render as toggle buttons. Default: {@code 4}.
     */
    public void setMaxToggleButtonNr(int maxToggleButtonNr) {
        this.maxToggleButtonNr = maxToggleButtonNr;
        rebuild();
    }

    /**
     * Update the selectedIndex property and force UI changes.
     *
     * Note that this method will not trigger any
     * notification listeners like the {@code SelectorItemListener}.
     *
     * @param index The index to select
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (toggleGroup != null) {
            this.toggleGroup.check(index);
        } else if (spinner != null) {
            // Rebuilding restores the spinner's no-selection row, which a plain setSelection
            // cannot show.
            if (index == -1) {
                // Rebuild the spinner to show the 'no selection' entry
                rebuild();
            } else {
                spinner.setSelection(index);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param noSelectionMessage The message to show when {@code selectedIndex == -1}
     */
    public void setNoSelectionMessage(String noSelectionMessage) {
        // Takes effect only when spinner rows are created again; it does not trigger a rebuild.
        this.noSelectionMessage = noSelectionMessage;
    }

    /**
     * Register the observer.
     *
     * @param listener observer
     */
    public void setOnItemSelectedListener(SelectorItemListener listener) {
        this.selectionListener = listener;
    }

}
