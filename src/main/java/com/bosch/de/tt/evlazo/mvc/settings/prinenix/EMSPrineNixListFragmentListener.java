package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;

/**
 * Listener interface to get interaction callbacks from the {@link EMSPrineNixListFragment}.
 */
public interface EMSPrineNixListFragmentListener {
    /**
     * Called when an existing holiday mode is picked from the list.
     */
    void selectedPrineNix(EMSPrineNixListFragment fragment, PrineNix prineNix);

    /**
     * Called when a new holiday mode should be created.
     */
    void addNewPrineNix(EMSPrineNixListFragment emsPrineNixListFragment);
}
