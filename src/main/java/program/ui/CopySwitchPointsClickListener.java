/*
 * Collects the checked day boxes that sit directly in the container and copies the given switch
 * points onto each of those days in the controller's switch program. It saves once after all
 * copies and then dismisses the dialog.
 */
package program.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;

import app.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * listener for the copy dialog button: copies the switch points to every checked day
 */
public final class CopySwitchPointsClickListener implements View.OnClickListener {
    public final EditProgramController controller;
    public final LinearLayout container;
    public final List switchPoints;
    public final AlertDialogFragment dialog;

    public CopySwitchPointsClickListener(final EditProgramController editProgramController, final LinearLayout layout, final List points, final AlertDialogFragment copyDialog) {
        controller = editProgramController;
        container = layout;
        switchPoints = points;
        dialog = copyDialog;
    }

    @Override
    public final void onClick(final View v) {
        final ArrayList<Integer> selectedViewIds = new ArrayList<Integer>();
        // Only direct children that are CheckBoxes count; nested views are not searched.
        for (int i = 0; i < container.getChildCount(); i++) {
            final View view = container.getChildAt(i);
            if (view instanceof CheckBox) {
                final CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    selectedViewIds.add(checkBox.getId());
                }
            }
        }
        // With no day checked, nothing is copied or saved.
        if (!selectedViewIds.isEmpty()) {
            try {
                // If any copy throws, the remaining days are skipped, nothing is saved and the
                // exception dialog is shown.
                for (final Integer day : selectedViewIds) {
                    // Each checkbox id is used as an index into WeekDay.values(), so ids must run
                    // from 0 to the number of days minus 1. For example, the box with id 2 selects
                    // the third WeekDay constant.
                    final WeekDay weekday = WeekDay.values()[day];
                    controller.switchProgram.copySwitchPoints(switchPoints, weekday);
                }
                controller.saveSwitchProgram();
            } catch (final EvlazoException e) {
                controller.showExceptionDialog(e);
            }
        }

        dialog.dismiss();
    }
}
