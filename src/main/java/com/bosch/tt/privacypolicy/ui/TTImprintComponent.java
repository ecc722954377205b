package com.bosch.tt.privacypolicy.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.ImprintDocument;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

/**
 * The Total Transparency imprint document component scroll view. It can be used to display an imprint document stored in
 * the Total Transparency platform, on a particular language.
 */
public class TTImprintComponent extends TTComponent {
    /**
     * Builds a new instance of the imprint document layout.
     *
     * @param context the application context
     */
    public TTImprintComponent(Context context) {
        // No four-argument constructor here, unlike the other components.
        super(context);
    }

    /**
     * Builds a new instance of the imprint document layout.
     *
     * @param context the application context
     * @param attrs   the view xml specified attributes, as it is built
     */
    public TTImprintComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a new instance of the imprint document layout.
     *
     * @param context  the application context
     * @param attrs    the view xml specified attributes, as it is built
     * @param defStyle the application style information
     */
    public TTImprintComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Retrieves the document instance, if any.
     *
     * @return the document reference
     */
    @Override
    public ImprintDocument getDocument() {
        // The cast throws if the provider returned a TextModel that is not an ImprintDocument.
        return (ImprintDocument) super.getDocument();
    }

    /**
     * Loads a document based on the current provider and given id and language.
     *
     * @param provider the current provider used
     * @param id       the document id to fetch
     * @param language the language to be used
     */
    @Override
    public void loadDocument(final TTBaseProvider provider, final String id, final String language) {
        super.loadDocument(provider, id, language);
    }

    /**
     * Loads a document based on the current provider and given id and language.
     * @param provider       the current provider used
     * @param id             the document id to fetch
     * @param language       the language to be used
     * @param listener       the optional load finished listener
     */
    public void loadDocument(final TTBaseProvider provider, final String id, final String language, final OnLoadFinishedListener listener) {
        super.loadDocument(provider, id, language, new ImprintLoadListenerAdapter(listener));
    }

    /**
     * The callback an application can set to retrieve the loaded document.
     */
    public interface OnLoadFinishedListener {
        /**
         * Called when the document load finishes.
         *
         * @param document the document loaded
         */
        void onLoadFinished(final ImprintDocument document);
    }
}
