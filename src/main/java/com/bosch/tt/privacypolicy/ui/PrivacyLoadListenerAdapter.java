/*
 * Wraps a TTPrivacyComponent listener so it fits the generic TTComponent listener type. It casts
 * each loaded model to Document before handing it on.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Converter class so that the listener can remain generic.
 */
public final class PrivacyLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    private final TTPrivacyComponent.OnLoadFinishedListener listener;

    public PrivacyLoadListenerAdapter(TTPrivacyComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(TextModel model) {
        // A null model is forwarded as null; a model of another type throws ClassCastException.
        listener.onLoadFinished((Document) model);
    }
}
