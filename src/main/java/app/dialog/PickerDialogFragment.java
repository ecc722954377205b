/*
 * Numeric picker dialog. onCreate reads the range, step, start value, cyclic flag and label from
 * the arguments. onCreateView shows them on a vertical wheel backed by NumericWheelAdapter and
 * positions the wheel at the start value. On confirm, the wheel index is turned back into a value
 * for a ValuePickListener. Cancel goes through cancelDialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import ui.base.StyledAdapter;

public final class PickerDialogFragment extends BaseDialogFragment {
    public static final String TAG = PickerDialogFragment.class.getSimpleName();
    public BoschTextView label;
    /**
     * These defaults apply only when there are no arguments; with arguments, missing int keys
     * become 0 and a missing label becomes null.
     */
    public String labelText = "";
    public int maxValue = 30;
    public int minValue = 0;
    public int currentValue = 0;
    public int step = 1;
    public boolean cyclic = true;
    public antistatic.spinnerwheel.WheelVerticalView wheelView;

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.dialog_base_button_confirm) {
            // The picked value is min plus step times the wheel index, e.g. min 10, step 5 and
            // index 3 give 25.
            if (this.listener != null) {
                ((ValuePickListener) this.listener).onValuePicked(this.minValue + (this.step * this.wheelView.getCurrentItem()));
            }
            this.dismissOnCancel = false;
            this.getDialog().cancel();
        } else if (view.getId() == R.id.dialog_base_button_cancel) {
            this.cancelDialog();
        } else {
            Log.e(PickerDialogFragment.TAG, "Unknown view clicked");
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.showCancelButton = true;
            this.title = arguments.getString("title");
            this.iconResId = arguments.getInt("icon");
            this.minValue = arguments.getInt("dialog_picker_min");
            this.maxValue = arguments.getInt("dialog_picker_max");
            this.currentValue = arguments.getInt("dialog_picker_current");
            // The step must be non-zero, because NumericWheelAdapter divides by it when counting
            // items.
            this.step = arguments.getInt("dialog_picker_step");
            // Unlike the ints, cyclic keeps its default of true when the key is absent.
            this.cyclic = arguments.getBoolean("dialog_picker_cyclic", this.cyclic);
            // A label string is required, even if it is "", because onCreateView calls isEmpty on
            // it.
            this.labelText = arguments.getString("dialog_picker_label");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        final RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ly_picker_dialog, null);
        this.holderLayout.addView(relativeLayout);
        this.wheelView = (antistatic.spinnerwheel.WheelVerticalView) relativeLayout.findViewById(R.id.dialog_picker_scrollview);
        this.label = (BoschTextView) relativeLayout.findViewById(R.id.dialog_picker_label);
        final StyledAdapter styledAdapter = new NumericWheelAdapter(this.getActivity().getBaseContext(), this.minValue, this.maxValue, this.step);
        // The row layout and the text view id are set on the adapter before it is attached to the
        // wheel below.
        styledAdapter.layoutMode = R.layout.adapter_temperature_wheel_item;
        styledAdapter.textViewId = R.id.wheel_textview;
        // The label stays at its layout visibility unless non-empty text is given.
        if (!this.labelText.isEmpty()) {
            this.label.setText((CharSequence) this.labelText);
            this.label.setVisibility(View.VISIBLE);
            this.wheelView.invalidate();
        }
        this.wheelView.setViewAdapter(styledAdapter);
        this.wheelView.setCyclic(this.cyclic);
        final antistatic.spinnerwheel.WheelVerticalView wheelView = this.wheelView;
        final int currentValue = this.currentValue;
        final int minValue = this.minValue;
        int itemCount = 0;
        // Map the current value proportionally onto the wheel's item positions
        if (minValue != this.maxValue) {
            // Scales the offset from min onto the item positions, e.g. min 0, max 30, step 5,
            // current 15 gives 15*6/30 = 3; truncation makes 17 give 102/30 = 3 too.
            itemCount = Math.abs(currentValue - minValue) * (((NumericWheelAdapter) this.wheelView.getViewAdapter()).itemCount() - 1) / Math.abs(this.maxValue - this.minValue);
        }
        wheelView.setCurrentItem(itemCount);
        return view;
    }
}
