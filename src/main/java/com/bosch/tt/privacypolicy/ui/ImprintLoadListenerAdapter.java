/*
 * Wraps a TTImprintComponent listener so it fits the generic TTComponent listener type. It casts
 * each loaded model to ImprintDocument before handing it on.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.ImprintDocument;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Converter class so that the listener can remain generic.
 */
public final class ImprintLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    private final TTImprintComponent.OnLoadFinishedListener listener;

    public ImprintLoadListenerAdapter(TTImprintComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(TextModel model) {
        // A null model is forwarded as null; a model of another type throws ClassCastException.
        listener.onLoadFinished((ImprintDocument) model);
    }
}
