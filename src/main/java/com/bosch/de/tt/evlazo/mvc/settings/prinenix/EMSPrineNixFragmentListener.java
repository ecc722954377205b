package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixFragment;

/**
 * Listener interface to get interaction callbacks from the {@link EMSPrineNixFragment}.
 */
public interface EMSPrineNixFragmentListener {
    /**
     * Called to save the edited model.
     */
    void updatePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model);

    /**
     * Called to delete the holiday mode.
     */
    void deletePrineNix(EMSPrineNixFragment fragment, EMSPrineNixModel model);
}
