/*
 * Wraps a TTActivityComponent listener so it can be passed where the generic TTComponent listener
 * is expected. It casts each loaded model to ActivityDocument before handing it on.
 */
package com.bosch.tt.privacypolicy.ui;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TextModel;

/**
 * Converter class so that the listener can remain generic.
 */
public final class ActivityLoadListenerAdapter implements TTComponent.OnLoadFinishedListener {
    private final TTActivityComponent.OnLoadFinishedListener listener;

    public ActivityLoadListenerAdapter(TTActivityComponent.OnLoadFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadFinished(TextModel model) {
        // A null model passes through as null; a model of any other type throws
        // ClassCastException.
        listener.onLoadFinished((ActivityDocument) model);
    }
}
