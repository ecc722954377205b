/*
 * Assembles a TTPrivacyProvider: the constructor sets a ProductionValueProvider for the leanIX
 * value as the online source, the setters may replace the sources and the storage, and build wires
 * them together with a DocumentAssembler.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.DocumentAssembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ProductionValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTPrivacyProviderBuilder extends ProviderBuilder {
    
    private String leanIX;
    
    public TTPrivacyProviderBuilder(Context context, String leanIX, ValueProvider offlineValueProvider) {
        
        super(context, offlineValueProvider);
        
        this.leanIX = leanIX;
        
        // This is the default online source; onlineProvider() may replace it before build.
        onlineProvider = new ProductionValueProvider(leanIX);
    }
    
    @Override
    public TTPrivacyProvider build() {
        
        // Each build gets a new assembler; storage is the parent builder's field unless storage()
        // replaced it.
        return new TTPrivacyProvider(leanIX, offlineValueProvider, onlineProvider, storage, new DocumentAssembler());
    }
    
    public TTPrivacyProviderBuilder offlineProvider(ValueProvider offlineValueProvider) {
        
        this.offlineValueProvider = offlineValueProvider;
        
        // Returns this so that calls can be chained before build().
        return this;
    }
    
    public TTPrivacyProviderBuilder onlineProvider(ValueProvider onlineProvider) {
        
        this.onlineProvider = onlineProvider;
        
        return this;
    }
    
    public TTPrivacyProviderBuilder storage(Storage storage) {
        
        this.storage = storage;
        
        return this;
    }
}
