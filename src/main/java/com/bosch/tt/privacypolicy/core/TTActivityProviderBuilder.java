/*
 * Assembles a TTActivityProvider: the constructor sets an HTTP value provider for the activity as
 * the online source, the setters may replace the sources and the storage, and build wires them
 * together with an ActivityAssembler.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.ActivityAssembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ActivityConsentHttpValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTActivityProviderBuilder extends ProviderBuilder {
    
    private String activityId;
    
    public TTActivityProviderBuilder(Context context, String activityId, ValueProvider offlineValueProvider) {
    
        super(context, offlineValueProvider);
        
        this.activityId = activityId;
        
        // This is the default online source; onlineProvider() may replace it before build.
        onlineProvider = new ActivityConsentHttpValueProvider(activityId);
    }
    
    @Override
    public TTActivityProvider build() {
    
        // Each build gets a new assembler; storage is the parent builder's field unless storage()
        // replaced it.
        return new TTActivityProvider(activityId, offlineValueProvider, onlineProvider, storage, new ActivityAssembler());
    }
    
    public TTActivityProviderBuilder offlineProvider(ValueProvider offlineValueProvider) {
    
        this.offlineValueProvider = offlineValueProvider;
        
        // Returns this so that calls can be chained before build().
        return this;
    }
    
    public TTActivityProviderBuilder onlineProvider(ValueProvider onlineProvider) {
    
        this.onlineProvider = onlineProvider;
        
        return this;
    }
    
    public TTActivityProviderBuilder storage(Storage storage) {
    
        this.storage = storage;
        
        return this;
    }
}
