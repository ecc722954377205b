/*
 * Handles the confirm button of two dialogs. For kind 0 it cancels an active extra DHW on the home
 * page, and for any other kind it records in the cache that the TBSO info was presented. The
 * controller field holds a HomePageController or a Cache to match.
 */
package app.evlazo.callbacks;

import android.app.DialogFragment;
import android.view.View;

import app.dialog.AlertDialogFragment;

import com.bosch.de.tt.evlazo.cache.Cache;
import com.bosch.de.tt.evlazo.cache.CacheItem;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.util.Constants;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Object controller;
    public final AlertDialogFragment dialog;
    public final int kind;

    public ConfirmClickListener(Object controller, AlertDialogFragment dialog, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HomePageController ctrl = (HomePageController) this.controller;
                DialogFragment dlg = this.dialog;
                dlg.dismiss();
                // Setting the time to the cancel value before sending the change is what turns
                // this request into a cancellation, and the answer goes to PrineNixCallback kind
                // 1.
                ctrl.extraDHW.getTime().setValue(Constants.EXTRA_DHW_CANCEL_VALUE);
                ctrl.resourceManagerService.setExtraDHW((DHWCircuit) ctrl.circuit, ctrl.extraDHW, new PrineNixCallback(ctrl, 1));
                break;
            }
            default: {
                Cache cache = (Cache) this.controller;
                DialogFragment dialog = this.dialog;
                cache.setValue(new CacheItem<>(true), "cacheKeyTBSOInfoPresented");
                dialog.dismiss();
                break;
            }
        }
    }
}
