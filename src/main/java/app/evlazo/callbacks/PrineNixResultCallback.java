/*
 * Handles two steps of loading PrineNix data for the home page: type 0 stores the seconds offset,
 * and any other type either fetches the EMS configuration for a found PrineNix or clears the
 * stored configuration. The optional onward callback is called with nulls, called with the error,
 * or handed on to ConfigCallback type 0.
 */
package app.evlazo.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

public final class PrineNixResultCallback implements Callback {

    public final HomePageController controller;
    public final Callback callback;
    public final int resultType;

    public PrineNixResultCallback(HomePageController controller,
        Callback callback, int resultType) {
        this.resultType = resultType;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (this.resultType) {
            case 0:
                // Type 0 ignores the error: the result is stored and the onward callback gets
                // nulls.
                this.controller.secondsOffset = (Long) result;
                if (this.callback != null) {
                    this.callback.onResult(null, null);
                }
                break;
            default:
                PrineNix prineNix = (PrineNix) result;
                // An error or a null PrineNix both clear prineNixConfiguration; with no error and
                // no PrineNix, the callback gets a null error.
                if (error == null && prineNix != null) {
                    String requestTag = this.controller.getRequestTag();
                    ConfigCallback callback =
                        new ConfigCallback(this.controller, this.callback, 0);
                    this.controller.resourceManagerService
                        .getEMSPrineNixConfiguration(prineNix, requestTag, callback);
                } else {
                    this.controller.prineNixConfiguration = null;

                    if (this.callback != null) {
                        this.callback.onResult(error, null);
                    }
                }
        }
    }
}
