/*
 * Reacts to home-page results by resultType: types 0 and 1 both refresh the controller's operating
 * condition and ignore the error and result, and any other type forwards a TBSO color status to
 * the UI.
 */
package app.evlazo.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

import dispatch.UiDispatchRunnable;

public final class HomePageResultCallback implements Callback {

    public final HomePageController controller;
    public final int resultType;

    public HomePageResultCallback(HomePageController controller, int resultType) {
        this.resultType = resultType;
        this.controller = controller;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (this.resultType) {
            case 0:
                this.controller.refreshOperatingCondition();
                break;
            case 1:
                this.controller.refreshOperatingCondition();
                break;
            default:
                // The TBSO status is applied on the main thread
                TBSOUtils.TBSOColorStatus status = (TBSOUtils.TBSOColorStatus) result;
                // Action 2 of UiDispatchRunnable carries the status to the controller; a new
                // main-looper Handler is created for each result.
                new Handler(Looper.getMainLooper()).post(new UiDispatchRunnable(2, this.controller, status));
        }
    }
}
