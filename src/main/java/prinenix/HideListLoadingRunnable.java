/*
 * Runnable that casts its target to the holiday mode list controller and hides the loading
 * indicator of that controller's activity.
 */
package prinenix;

import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;

/**
 * Hides the loading indicator of the holiday mode list (kind 1); the counterpart of
 * {@link SplashNavigationRunnable} kind 0.
 */
public final class HideListLoadingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideListLoadingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A target of any other class makes run throw ClassCastException.
        EMSPrineNixListController controller = (EMSPrineNixListController) target;
        controller.activity.hideLoading();
    }
}
