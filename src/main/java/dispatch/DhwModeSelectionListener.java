/*
 * Spinner listener that copies the selected hot water mode into the holiday period model.
 */
package dispatch;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

/**
 * Stores the hot water mode chosen in the holiday period's spinner in its model.
 */
public final class DhwModeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EMSPrineNixFragment fragment;

    public DhwModeSelectionListener(EMSPrineNixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getDhwModeAllowedValues(), so the spinner must list the modes in
        // that order.
        fragment.model.setDhwMode(fragment.model.getDhwModeAllowedValues().get(position));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
