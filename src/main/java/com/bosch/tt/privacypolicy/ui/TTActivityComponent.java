package com.bosch.tt.privacypolicy.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTBaseProvider;

/**
 * The Total Transparency activity document component scroll view. It can be used to display an activity document stored in
 * the Total Transparency platform, on a particular language.
 */
public class TTActivityComponent extends TTComponent {
    /**
     * Builds a new instance of the activity document layout.
     *
     * @param context the application context
     */
    public TTActivityComponent(Context context) {
        super(context);
    }

    /**
     * Builds a new instance of the activity document layout.
     *
     * @param context the application context
     * @param attrs   the view xml specified attributes, as it is built
     */
    public TTActivityComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a new instance of the activity document layout.
     *
     * @param context  the application context
     * @param attrs    the view xml specified attributes, as it is built
     * @param defStyle the application style information
     */
    public TTActivityComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public TTActivityComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Retrieves the document instance, if any.
     *
     * @return the document reference
     */
    @Override
    public ActivityDocument getDocument() {
        // The cast holds only if the loaded document is an ActivityDocument. It returns null
        // before loading or when the provider gave null.
        return (ActivityDocument) super.getDocument();
    }

    /**
     * Loads a document based on the current provider and given activity id and language.
     * @param provider       the current provider used
     * @param activityId     the activity id to fetch the document from
     * @param language       the language to be used
     * @param listener       the optional load finished listener
     */
    public void loadDocument(final TTBaseProvider provider, final String activityId, final String language, final TTActivityComponent.OnLoadFinishedListener listener) {
        // The adapter is always created, so a null listener fails with NullPointerException when
        // loading finishes, not here.
        super.loadDocument(provider, activityId, language, new ActivityLoadListenerAdapter(listener));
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
        void onLoadFinished(ActivityDocument document);
    }
}
