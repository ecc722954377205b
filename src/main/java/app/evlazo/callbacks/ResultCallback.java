/*
 * Adapts asynchronous answers to several waiting parties, casting the first and second fields per
 * kind. Kinds 0, 2 and the default store something and then count an AsyncAwait down, telling its
 * waiter one request has finished. Kind 3 completes a system info request and forwards it. Kind 1
 * refreshes a CAN PrineNix list on the UI thread.
 */
package app.evlazo.callbacks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.evlazo.util.AsyncAwait;

import settings.actions.TaskRunnable;

import java.util.List;

public final class ResultCallback implements Callback {
    /**
     * By kind, first and second hold a request and a callback, a controller or errors holder and
     * an AsyncAwait, or a fragment and a list.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public ResultCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Error error, Object result) {
        switch (kind) {
            case 3:
                SystemInfoRequest request = (SystemInfoRequest) this.first;
                Callback callback = (Callback) this.second;
                Measurement  measurement = (Measurement) result;
                ((FloatSystemInfoRequest) request).setResponse(measurement, error);
                // The request is passed on rather than the measurement itself, after setResponse
                // has stored the measurement and error in it; a SystemInfoRequest that is not a
                // FloatSystemInfoRequest throws ClassCastException at the cast.
                callback.onResult(error,request);

                break;
            case 2: {
                EMSPrineNixListController controller = (EMSPrineNixListController) this.first;
                AsyncAwait awaiter = (AsyncAwait) this.second;
                List list = (List) result;
                // The error is kept before the count drops, and only when there is one, so the
                // other request's answer does not clear it.
                controller.setHolidayModes(list);
                if (error != null) {
                    awaiter.setError(error);
                }
                awaiter.countDown();
                break;
            }
            case 1: {
                // Kind 1 ignores both error and result and shows the list held in second.
                Fragment fragment = (CANPrineNixListController) this.first;
                List items = (List) this.second;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // The TaskRunnable is skipped when the fragment has no activity.
                    activity.runOnUiThread(new TaskRunnable(1, fragment, items));
                }

                break;
            }
            case 0: {
                HomePageController controller = (HomePageController) this.first;
                AsyncAwait awaiter = (AsyncAwait) this.second;
                ObservedValue observedValue = (ObservedValue) result;
                // The value is stored before countDown, so whatever proceeds after the count has
                // the new value in place.
                controller.observedValue = observedValue;
                awaiter.countDown();
                break;
            }
            default: {
                com.bosch.de.tt.evlazo.service.coreresource.PrineNixErrors errors = (com.bosch.de.tt.evlazo.service.coreresource.PrineNixErrors) this.first;
                AsyncAwait awaiter = (AsyncAwait) this.second;
                // The field takes this answer's error as is, null included.
                errors.firstError = error;
                awaiter.countDown();
            }
        }
    }
}
