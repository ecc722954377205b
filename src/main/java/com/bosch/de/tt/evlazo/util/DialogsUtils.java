/*
 * Shows an attention dialog warning of scalding when a hot water circuit is set above
 * Constants.SCALDING_TEMP_THRESHOLD (60). There are two overloads, one for each circuit class
 * hierarchy, and both show the same dialog with the same fragment tag.
 */
package com.bosch.de.tt.evlazo.util;

import android.app.FragmentManager;
import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;

import app.dialog.AlertDialogFragment;

/**
 * Utility class for various dialogs
 */
public class DialogsUtils {

    /**
     * Also used as the fragment tag when the dialog is shown.
     */
    public static final String TAG = "DialogsUtils";

    /**
     * Show warning if user wants to select temperature above threshold value
     *
     * @param temperature selected temperature
     */
    public static void showScaldingWarningIfNeeded(Context context, FragmentManager fragmentManager, Circuit circuit, float temperature) {
        // The comparison is strict: 60 shows no dialog, while 60.5 does. Circuits other than DHW
        // never warn, whatever the temperature.
        if (circuit instanceof DHWCircuit
                && temperature > Constants.SCALDING_TEMP_THRESHOLD) {
            AlertDialogFragment
                    .newInstance(
                            context,
                            context.getString(R.string.attention),
                            context.getString(R.string.danger_of_scalding_warning),
                            context.getString(R.string.ok))
                    .show(fragmentManager, TAG);
        }
    }

    /**
     * Overload for the domain model circuit types. The value is untyped, so it is checked before
     * use.
     */
    public static void showScaldingWarningIfNeeded(Context context, FragmentManager fragmentManager,
            com.bosch.de.tt.evlazo.domain.model.Circuit circuit, Object value) {
        // The instanceof Float test guards the unboxing cast. A Double or Integer above 60, or a
        // null value, shows no warning.
        if (circuit instanceof com.bosch.de.tt.evlazo.domain.model.DHWCircuit
                && value instanceof Float
                && (Float) value > Constants.SCALDING_TEMP_THRESHOLD) {

            AlertDialogFragment
                    .newInstance(
                            context,
                            context.getString(R.string.attention),
                            context.getString(R.string.danger_of_scalding_warning),
                            context.getString(R.string.ok))
                    .show(fragmentManager, TAG);
        }
    }
}
