/*
 * Receives a loaded configuration object and hands it to the home page on the main thread by
 * posting a DispatchingRunnable that carries the controller, the result and the follow-up
 * callback. The error argument is not passed on. The kind only decides how the result is cast and
 * which dispatch code goes with it: 2 for an EMSPrineNixConfiguration, 3 for an ExtraDHW.
 */
package app.evlazo.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

import dispatch.DispatchingRunnable;

public final class ConfigCallback implements Callback {
    public final Callback callback;
    public final HomePageController controller;
    public final int kind;

    public ConfigCallback(HomePageController controller, Callback callback, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // A Handler on the main looper lets onResult be called on any thread while the dispatch
        // itself runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        switch (kind) {
            default:
                HomePageController controller = this.controller;
                Callback callback = this.callback;
                ExtraDHW extraDHW = (ExtraDHW) result;

                handler.post(new DispatchingRunnable(controller, extraDHW, callback, 3));
                break;
            case 0:
                controller = this.controller;
                callback = this.callback;
                EMSPrineNixConfiguration config = (EMSPrineNixConfiguration) result;
                handler.post(new DispatchingRunnable(controller, config, callback, 2));
                break;
        }
    }
}
