package com.bosch.tt.privacypolicy.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.Document;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

/**
 * The Total Transparency privacy document component scroll view. It can be used to display a privacy document stored in
 * the Total Transparency platform, on a particular language.
 */
public class TTPrivacyComponent extends TTComponent {
    /**
     * Builds a new instance of the privacy document layout.
     *
     * @param context the application context
     */
    public TTPrivacyComponent(Context context) {
        super(context);
    }

    /**
     * Builds a new instance of the privacy document layout.
     *
     * @param context the application context
     * @param attrs   the view xml specified attributes, as it is built
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a new instance of the privacy document layout.
     *
     * @param context  the application context
     * @param attrs    the view xml specified attributes, as it is built
     * @param defStyle the application style information
     */
    public TTPrivacyComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public TTPrivacyComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Retrieves the document instance, if any.
     *
     * @return the document reference
     */
    @Override
    public Document getDocument() {
        // The cast holds only if the provider returns a Document for this id.
        return (Document) super.getDocument();
    }

    /**
     * Loads a document based on the current provider and given id and language.
     *
     * @param provider       the current provider used
     * @param id             the document id to fetch
     * @param language       the language to be used
     * @param listener       the optional load finished listener
     */
    public void loadDocument(final TTBaseProvider provider, final String id, final String language, final TTPrivacyComponent.OnLoadFinishedListener listener) {
        // A null listener causes a NullPointerException when loading finishes, because the adapter
        // calls it without a check.
        super.loadDocument(provider, id, language, new PrivacyLoadListenerAdapter(listener));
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
        void onLoadFinished(final Document document);
    }
}
