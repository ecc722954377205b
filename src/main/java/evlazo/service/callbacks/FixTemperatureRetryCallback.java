/*
 * Resends a request that sets the fixed temperature of a PrineNix until it succeeds or the retry
 * count runs out, then reports the outcome to the wrapped callback with a null result. Each retry
 * builds a new instance with one retry fewer and the same configuration and callback.
 */
package evlazo.service.callbacks;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;

public final class FixTemperatureRetryCallback implements Callback {

    public final CoreResourceManagerService service;
    public final int retries;
    public final Callback callback;
    public final EMSPrineNixConfiguration configuration;

    public FixTemperatureRetryCallback(int retries, Callback callback, EMSPrineNixConfiguration configuration, CoreResourceManagerService service) {
        this.service = service;
        this.retries = retries;
        this.callback = callback;
        this.configuration = configuration;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        // With retries at 2, a failure resends with 1, a second failure resends with 0, and a
        // third failure reports the error, so three attempts in all. A success stops the chain at
        // once.
        if (error == null || (this.retries - 1) < 0) {
            this.callback.onResult(error, null);
            return;
        }
        // Retry the request with one attempt less
        CoreResourceManagerService service = this.service;
        PrineNix prineNix = this.configuration.getPrineNix();
        Measurement fixTemperature = this.configuration.getFixTemperature();
        service.requestService.setPrineNixFixTemperature(prineNix, fixTemperature,
                new FixTemperatureRetryCallback(this.retries - 1, this.callback, this.configuration, service));
    }
}
