/*
 * Writes the TBSO enable flag to the device once the allowed values for that setting have arrived.
 * The incoming list is stored through TBSOState, the boolean enabled is converted to one of the
 * allowed values, and the converted value is sent as a PUT to /application/tbso/enable, whose
 * outcome goes to callback.
 */
package app.evlazo.tariff;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.comprovider.ComProviderRequestService;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

/**
 * This class is the callback to perform request "/tbso/enable" to the Evlazo
 */
public final class TbsoEnableCallback implements com.bosch.de.tt.evlazo.callback.Callback {
    
    public final Callback                 callback;
    public final boolean                  enabled;
    public final ComProviderRequestService service;
    
    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        List<String> avs;
        
        if (error == null) {
            try {
                // The result must be the list of allowed string values; it is stored through a
                // static TBSOState call before the conversion below.
                avs = (List<String>) result ;
                TBSOState.setAllowedValues(avs);
                StringValue rValue = new StringValue(new StringValueTemplate());
                rValue.setValue(TBSOState.convertBooleanToAllowedValue(enabled));
                service.adapter.putRequest("/application/tbso/enable",
                                                rValue, callback);
            } catch (SemanticException e) {
                callback.onResult(new com.bosch.de.tt.evlazo.callback.Error(e.getMessage()), null);
            }
        } else {
            // A failed request for the allowed values is passed on unchanged, and nothing is
            // written.
            callback.onResult(error, null);
        }
    }

    /**
     * Constructor
     * @param mgr  the request service sending the request
     * @param e    whether TBSO gets enabled
     * @param c    callback object
     */
    public TbsoEnableCallback(ComProviderRequestService mgr, boolean e, Callback c) {
        this.service  = mgr;
        this.enabled  = e ;
        this.callback = c ;
    }
}
