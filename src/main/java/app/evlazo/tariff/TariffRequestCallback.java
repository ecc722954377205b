/*
 * Runs one step of the tariff request chain, using mode to choose which follow-up request the
 * incoming result drives. Every error that arrives goes to the wrapped callback with a null
 * result. Mode 0 reads the TBSO status, mode 1 reads the tariff ID when TBSO is supported, and any
 * other mode turns a tariff ID string into a TariffProfile through GTariffService. The type of
 * target must match the mode, because each branch casts it.
 */
package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.exception.RequestNotSupportedException;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;
import com.bosch.de.tt.evlazo.service.comprovider.request.setup.RequestSetup;
import com.bosch.de.tt.evlazo.service.tariff.GTariffService;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

/**
 * This class is the class covering callbacks in hierarchical order of requests
 * to the Evlazo, choosing the follow-up request by its mode
 */
public final class TariffRequestCallback implements com.bosch.de.tt.evlazo.callback.Callback {
    public final Callback          callback;
    /**
     * Passed unchanged as the extra argument of each follow-up request; in the default mode it
     * goes to getTariffProfileByID.
     */
    public final String            path;
    public final Object            target;
    /**
     * Selects the branch in onResult: 0, 1 or any other value; the second constructor fixes it at
     * 1.
     */
    public final int               mode;

    /**
     * Constructor
     * @param target service performing the follow-up request
     * @param cb     the callback
     * @param p      value passed on with the follow-up request
     * @param m      request mode
     */
    public TariffRequestCallback(Object target, Callback cb, String p, int m) {
        mode = m ;
        this.target   = target ;
        this.callback = cb ;
        this.path     = p ;
    }
    
    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (mode) {
            case 0: {
                ComProviderRequestService service = (ComProviderRequestService) target;
                Criteria criteria = (Criteria) result;
                if (error == null) {
                    try {
                        // The setup is built with callback, and the status read below then uses
                        // the setup's path and the setup's callback.
                        RequestSetup setup = service.requestSetupBuilder.getTBSOStatusGetRequestSetup(criteria, callback);
                        service.adapter.getRequest(setup.getPath(), StringValue.class, path, setup.getCallback());
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new com.bosch.de.tt.evlazo.callback.Error(e.getMessage(),
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
                break;
            }
            case 1: {
                ComProviderRequestService service = (ComProviderRequestService) target;
                Criteria criteria = (Criteria) result;
                // The tariff ID is read as a float, and ValueConvertingCallback mode 0 turns it
                // into an integer string before callback gets it, so 5.0 becomes "5".
                if (error == null && criteria.isTBSOSupported()) {
                    service.adapter.getRequest("/application/tbso/electricity/tariffID", FloatValue.class, path,
                            new ValueConvertingCallback(0, callback));
                } else if (error == null) {
                    callback.onResult(new com.bosch.de.tt.evlazo.callback.Error("TBSO is not supported",
                            ErrorType.FEATURE_NOT_SUPPORTED), null);
                } else {
                    callback.onResult(error, null);
                }
                break;
            }
            default: {
                // The result here must be a String tariff ID, such as the integer string that
                // ValueConvertingCallback mode 0 delivers.
                GTariffService service = (GTariffService) target;
                String tariffId = (String) result;
                if (error == null) {
                    // tariff id "0" means that no tariff is configured
                    if (tariffId.equals("0")) {
                        // No lookup is made for "0": a NOT_CONFIGURED profile with tariff ID "0"
                        // is built locally and returned.
                        TariffProfile profile = new TariffProfile(TBSOState.NOT_CONFIGURED);
                        profile.setTariffID("0");
                        callback.onResult(null, profile);
                    } else {
                        // Any other ID is looked up, and callback is handed to
                        // getTariffProfileByID; this object makes no further call to it.
                        service.getTariffProfileByID(tariffId, path, callback);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        }
    }

    /**
     * Constructor
     * @param next cb object
     * @param l    current instance
     * @param path value passed on with the follow-up request
     */
    public TariffRequestCallback(Callback next, ComProviderRequestService l,
                          String path) {
        // This form always builds the mode-1 tariff-ID step, with the request service as target.
        this.mode     = 1;
        this.target   = l;
        this.path     = path;
        this.callback = next;
    }
}
