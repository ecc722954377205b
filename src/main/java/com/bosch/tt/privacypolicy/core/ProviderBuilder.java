/*
 * Abstract builder state for document providers: subclasses fill the online provider and turn the
 * shared fields into a TTBaseProvider in build().
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.storage.DefaultStorage;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

/**
 * Common state of the document provider builders: offline and online sources and the cache storage.
 */
public abstract class ProviderBuilder {

    protected ValueProvider offlineValueProvider;
    protected ValueProvider onlineProvider;
    protected Storage storage;

    public ProviderBuilder(Context context, ValueProvider offlineValueProvider) {
        this.offlineValueProvider = offlineValueProvider;
        // Storage always starts as a DefaultStorage on the given context, while onlineProvider
        // stays null until a subclass assigns it.
        this.storage = new DefaultStorage(context);
    }

    public abstract TTBaseProvider build();
}
