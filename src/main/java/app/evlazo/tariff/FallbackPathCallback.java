package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.evlazo.service.comprovider.request.setup.RequestSetup;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.Iterator;

/**
 * This class is the request fallback callback: on an error it tries the
 * next remaining candidate, otherwise it passes the result on
 */
public final class FallbackPathCallback implements com.bosch.de.tt.evlazo.callback.Callback {
    public final Iterator                 candidates;
    public final RequestSetup           setup;
    public final ComProviderRequestService service;
    public final String                 basePath;
    public final String                 suffix;

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        // The error is cast to ApiError, so any other Error subtype throws here.
        FloatValue rValue = (FloatValue) result;
        ApiError   ae     = (ApiError) error;

        if (ae != null) {
            // On an error the next remaining candidate is tried; only once the candidates run out
            // does the final error reach the setup's callback.
            if (candidates.hasNext()) {
                // The same iterator is passed on, so each attempt uses up a candidate and the
                // chain ends.
                ComProviderRequestService.requestFromSetups(service, candidates, basePath, suffix);
            } else {
                setup.getCallback().onResult(ae, null);
            }
        } else {
            setup.getCallback().onResult(null, rValue);
        }
    }

    /**
     * Constructor
     * @param l        service client
     * @param in       remaining candidates
     * @param b        base path for request
     * @param p        paras
     * @param rsetup   request setup to be run
     */
    public FallbackPathCallback(ComProviderRequestService l,
            Iterator in, String b, String p, RequestSetup rsetup) {
        this.service    = l;
        this.candidates = in;
        this.basePath   = b;
        this.suffix     = p;
        this.setup      = rsetup;
    }
}
