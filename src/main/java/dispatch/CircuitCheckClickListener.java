/*
 * Click handler for the all-circuits row. It flips its own box, rewrites the model's assigned
 * circuit list to all circuits or none, copies the new state onto every circuit row and refreshes
 * the hot water spinner.
 */
package dispatch;

import android.view.View;
import android.widget.CheckBox;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

import java.util.List;

/**
 * The "all circuits" row of a holiday period: toggles its box and assigns or removes every
 * circuit.
 */
public final class CircuitCheckClickListener implements View.OnClickListener {
    public final EMSPrineNixFragment fragment;
    public final CheckBox checkBox;
    public final List<Circuit> circuits;

    public CircuitCheckClickListener(EMSPrineNixFragment fragment, CheckBox checkBox, List<Circuit> circuits) {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.circuits = circuits;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        List<Circuit> assigned = fragment.model.getAssignedToCircuits();
        // The returned list is changed in place and never set back; clearing it first keeps it
        // free of duplicates when all circuits are added.
        assigned.clear();
        if (checked) {
            assigned.addAll(circuits);
        }
        // The circuit rows carry their index as view id; the all-circuits row has none.
        for (int i = 0; i < fragment.circuitListLayout.getChildCount(); i++) {
            View row = fragment.circuitListLayout.getChildAt(i);
            // With 3 circuits only ids 0, 1 and 2 pass; rows without an id (View.NO_ID is -1) and
            // the all-circuits row itself are skipped.
            if (row != fragment.circuitItemView && row.getId() >= 0 && row.getId() < circuits.size()) {
                ((CheckBox) row.findViewById(R.id.holiday_mode_circuit_item_checkbox)).setChecked(checked);
            }
        }
        fragment.updateDhwModeSpinner(fragment.model);
    }
}
