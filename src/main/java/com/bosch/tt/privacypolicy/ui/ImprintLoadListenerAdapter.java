package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Converter class so that the listener can remain generic.
 */
public final class ImprintLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    /**
     * This must be non-null; it is called without a check.
     */
    private final TTActivityComponent.OnLoadFinishedListener listener;

    public ImprintLoadListenerAdapter(TTActivityComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(TextModel model) {
        // Casts to ActivityDocument even though the wrapper is used for imprint loads, so this
        // throws unless the model is an ActivityDocument.
        listener.onLoadFinished((ActivityDocument) model);
    }
}
