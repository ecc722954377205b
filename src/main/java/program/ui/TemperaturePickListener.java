package program.ui;

import android.view.View;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;

import java.util.List;

import app.dialog.AlertDialogFragment;
import app.picker.NumberPickerDialog;

/**
 * Ok button of the free temperature dialog: the picker value indexes freeTemps, and the chosen
 * temperature is passed to the saver as a setpoint before the dialog closes.
 */
public final class TemperaturePickListener implements View.OnClickListener {
    public final Callback saver;
    public final List<Float> freeTemps;
    public final NumberPickerDialog picker;
    public final AlertDialogFragment dialog;
    public final int kind;

    public TemperaturePickListener(Callback saver, List<Float> freeTemps, NumberPickerDialog picker,
                                   AlertDialogFragment dialog, int kind) {
        this.saver = saver;
        this.freeTemps = freeTemps;
        this.picker = picker;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        float temperature = freeTemps.get(picker.getValue());
        saver.onResult(null, new SetpointValue(temperature));
        dialog.dismiss();
    }
}
