/*
 * List item listener that hands the clicked holiday mode to the list's listener to open it.
 */
package dispatch;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;

/**
 * Opens the holiday mode clicked in the list through the list's listener.
 */
public final class PrineNixItemClickListener implements AdapterView.OnItemClickListener {
    public final EMSPrineNixListFragment fragment;

    public PrineNixItemClickListener(EMSPrineNixListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            // The position indexes getHolidayModes(), so the adapter must show the modes in that
            // list's order; with no listener nothing happens.
            fragment.listener.selectedPrineNix(fragment, fragment.getHolidayModes().get(position));
        }
    }
}
