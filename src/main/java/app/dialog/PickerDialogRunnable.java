/*
 * Shows a number picker dialog when run. The constructor takes the range, starting value,
 * activity, listener and title, and fixes the rest: step 1, an empty label, wrap-around on and not
 * cancelable. run puts the range and settings into a new PickerDialogFragment's bundle under its
 * dialog_picker keys, attaches the ValuePickListener and shows the fragment under the PickerDialog
 * tag.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class PickerDialogRunnable implements Runnable {
    public final String title;
    public final int maxValue;
    public final int minValue;
    public final int step;
    public final int currentValue;
    public final String label;
    public final boolean cyclic;
    public final boolean cancelable;
    public final ValuePickListener listener;
    public final FragmentActivity activity;

    /**
     * Maximum comes before minimum, so new PickerDialogRunnable(30, 5, 20, ...) sends max 30, min
     * 5 and current 20.
     */
    public PickerDialogRunnable(
            final int maxValue,
            final int minValue,
            final int currentValue,
            final FragmentActivity activity,
            final ValuePickListener listener,
            final String title) {
        this.title = title;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.step = 1;
        this.currentValue = currentValue;
        this.label = ""; // No value label
        this.cyclic = true; // Wrap-around enabled
        this.cancelable = false;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        final PickerDialogFragment pickerDialog = new PickerDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putInt("dialog_picker_max", this.maxValue);
        bundle.putInt("dialog_picker_min", this.minValue);
        bundle.putInt("dialog_picker_step", this.step);
        bundle.putInt("dialog_picker_current", this.currentValue);
        bundle.putString("dialog_picker_label", this.label);
        bundle.putBoolean("dialog_picker_cyclic", this.cyclic);

        // Set on the fragment so that back press cannot dismiss the picker.
        pickerDialog.setCancelable(this.cancelable);
        pickerDialog.listener = this.listener;
        pickerDialog.setArguments(bundle);
        pickerDialog.show(this.activity.getSupportFragmentManager(), "PickerDialog");
    }
}
