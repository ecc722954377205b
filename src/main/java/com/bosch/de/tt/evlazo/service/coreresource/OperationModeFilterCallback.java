/*
 * Turns the operation mode names reported for a circuit into configuration objects. It fetches the
 * circuit's supported modes from the configuration service and keeps those whose name matches a
 * reported name, ignoring case. The caller always receives the incoming error together with a
 * list, never null.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OperationModeFilterCallback implements Callback
{
    public final Circuit circuit;
    
    public final Callback callback;
    
    public OperationModeFilterCallback(final Callback callback, final Circuit circuit)
    {
        this.circuit = circuit;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value)
    {
        final List modeNames = (List)value;
        final ArrayList result = new ArrayList();
        // On error the result stays an empty list and the mode names are never read.
        if(error == null)
        {
            final List supportedModes = ServiceFactory.getInstance().getConfigurationService().getSupportedOperationModes(this.circuit);
            // Reported names are lowercased once up front, so each configured name needs only one
            // contains check.
            final ArrayList lowerCaseNames = new ArrayList(modeNames.size());
            final Iterator nameIterator = modeNames.iterator();
            Iterator configIterator;
            while(nameIterator.hasNext())
            {
                final String name = (String)nameIterator.next();
                lowerCaseNames.add(name.toLowerCase());
            }
            
            // Keep the configured modes whose names were reported, ignoring case
            configIterator = supportedModes.iterator();
            while(configIterator.hasNext())
            {
                final OperationModeConfig config = (OperationModeConfig)configIterator.next();
                // Example: reported names ["MANUAL"] against configured modes auto and manual give
                // a result holding only the manual config. The result keeps configuration order.
                if(lowerCaseNames.contains(config.getName().toLowerCase()))
                {
                    result.add(config);
                }
            }
        }
        
        callback.onResult(error, result);
    }
}
