/*
 * Reads the checked radio button of the setpoint dialog, hands the matching Setpoint to the
 * callback with a null error, and closes the dialog.
 */
package program.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;

import app.dialog.AlertDialogFragment;

import java.util.List;

/**
 * listener that passes the checked setpoint on to the callback
 */
public final class SetpointSelectClickListener implements View.OnClickListener {
    public final Callback callback;
    public final List<? extends Setpoint> temps;
    public final RadioGroup tempsView;
    public final AlertDialogFragment dialog;

    public SetpointSelectClickListener(
            final Callback setpointCallback,
            final List<? extends Setpoint> setpoints,
            final RadioGroup radioGroup,
            final AlertDialogFragment setpointsDialog) {
        callback = setpointCallback;
        temps = setpoints;
        tempsView = radioGroup;
        dialog = setpointsDialog;
    }

    @Override
    public final void onClick(final View v) {
        // The checked button's id is used directly as the list index, so each radio button's id
        // must equal its setpoint's position. With no button checked the id is -1 and get throws.
        final Setpoint setpoint = temps.get(tempsView.getCheckedRadioButtonId());
        callback.onResult(null, setpoint);
        dialog.dismiss();
    }
}
