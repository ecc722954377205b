/*
 * Handles the OK click of a temperature picker. It maps the picker's position to a temperature,
 * passes it to the saver, and closes the dialog.
 */
package com.bosch.de.tt.evlazo.mvc.program;

import android.view.View;

import app.dialog.AlertDialogFragment;
import app.picker.NumberPickerDialog;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;

import java.util.List;

/**
 * OK button of the free temperature picker: hands the picked temperature to the saver as a free
 * setpoint, then dismisses the dialog.
 */
public final class TemperaturePickListener implements View.OnClickListener {
    /**
     * Used as a sink: only onResult with a null error is ever called on it.
     */
    public final Callback<Setpoint> saver;
    /**
     * Temperatures in picker order; it must have an entry for every value the picker can return,
     * or get throws.
     */
    public final List<Float> freeTemps;
    public final NumberPickerDialog picker;
    public final AlertDialogFragment dialog;
    /** Which picker dialog the listener belongs to; every kind saves the same way. */
    public final int kind;

    public TemperaturePickListener(Callback<Setpoint> saver, List<Float> freeTemps,
            NumberPickerDialog picker, AlertDialogFragment dialog, int kind) {
        this.saver = saver;
        this.freeTemps = freeTemps;
        this.picker = picker;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The picker value is an index into the offered temperatures.
        saver.onResult(null, new SetpointValue(freeTemps.get(picker.getValue())));
        // Dismissal happens after the save call, so it is skipped if the saver throws.
        dialog.dismiss();
    }
}
