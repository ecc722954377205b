/*
 * Builds a TTImprintProvider with an ImprintValueProvider as the online source and a new
 * ImprintAssembler; it has no setters of its own, so the sources and storage come from the parent
 * builder.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.core.util.ImprintAssembler;
import com.bosch.tt.privacypolicy.valueprovider.ImprintValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTImprintProviderBuilder extends ProviderBuilder {

    public TTImprintProviderBuilder(Context context, ValueProvider offlineValueProvider) {

        super(context, offlineValueProvider);

        onlineProvider = new ImprintValueProvider();
    }

    @Override
    public TTImprintProvider build() {

        return new TTImprintProvider(offlineValueProvider, onlineProvider, storage, new ImprintAssembler());
    }

}
