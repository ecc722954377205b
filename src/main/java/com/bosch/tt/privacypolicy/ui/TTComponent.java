package com.bosch.tt.privacypolicy.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.bosch.tt.privacypolicy.core.TTBaseProvider;
import com.bosch.tt.privacypolicy.core.TextModel;

import app.billing.MessageBuilder;

/**
 * The Total Transparency document component scroll view. It can be used to display a document stored in
 * the Total Transparency platform, on a particular language.
 */
public class TTComponent extends ScrollView {

    /**
     * The model document holding the information to be displayed.
     */
    private TextModel document;

    /**
     * The document html view responsible by showing the service model document html text in a WebView.
     */
    private WebView documentView;

    /**
     * Holder container that is used to host this component nested views
     */
    private LinearLayout viewContainer;

    /**
     * View that is added on at the end of this component
     */
    private View bottomView;

    /**
     * Custom CSS usually used to display document in a different style
     */
    private String customCSS;

    /**
     * Builds a new instance of the document layout.
     *
     * @param context the application context
     */
    public TTComponent(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Builds a new instance of the document layout.
     *
     * @param context the application context
     * @param attrs   the view xml specified attributes, as it is built
     */
    public TTComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Builds a new instance of the document layout.
     *
     * @param context  the application context
     * @param attrs    the view xml specified attributes, as it is built
     * @param defStyle the application style information
     */
    public TTComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    @TargetApi(21)
    public TTComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    /**
     * Set custom css and refresh document
     */
    public void setCustomCSS(String css) {
        customCSS = css;
        // Before a document is loaded this does nothing visible; the CSS is applied when the load
        // finishes.
        displayDocument();
    }

    /**
     * Initializes the layout, creating the vertical container that hosts the component views.
     *
     * @param context the application context
     */
    private void initLayout(Context context) {
        // Starts as empty, not null, so displayDocument always injects a style block, even an
        // empty one.
        customCSS = "";

        //Initialize scroll view
        setFillViewport(true);
        // The ScrollView holds exactly one child, this container, and every other view goes inside
        // it.
        setVerticalScrollBarEnabled(false);

        //Initialize content holder
        viewContainer = new LinearLayout(context);
        viewContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewContainer.setOrientation(LinearLayout.VERTICAL);
        viewContainer.setGravity(Gravity.CENTER);

        //Make this the main content holder
        addView(viewContainer);
    }

    /**
     * Loads a document based on the current provider and given id and language.
     *
     * @param provider the current provider used
     * @param id       the document id to fetch
     * @param language the language to be used
     */
    public void loadDocument(final TTBaseProvider provider, final String id, final String language) {
        loadDocument(provider, id, language, null);
    }

    /**
     * Loads a document based on the current provider and given id and language.
     * @param provider       the current provider used
     * @param id             the document id to fetch
     * @param language       the language to be used
     * @param listener       the optional load finished listener
     */
    public void loadDocument(final TTBaseProvider provider, final String id, final String language, final OnLoadFinishedListener listener) {
        // Each call starts a new task. Overlapping loads finish in any order, and the last one to
        // finish wins.
        new DocumentLoadTask(provider, id, language, listener).execute();
    }

    /**
     * Retrieves the document instance, if any.
     *
     * @return the document reference
     * @see DocumentLoadTask#onPostExecute(TextModel)
     */
    public TextModel getDocument() {
        return document;
    }

    /**
     * Sets view that is added on at the end of this component.
     */
    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
        // Adds the view now and also again after each load. A view that already has a parent will
        // throw if it is added twice before removeAllViews runs.
        if (viewContainer != null && bottomView != null) {
            this.viewContainer.addView(bottomView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void displayDocument() {
        if (documentView != null) {
            // Stops the WebView from taking focus, so the outer ScrollView keeps control of
            // scrolling.
            documentView.setDescendantFocusability(WebView.FOCUS_BLOCK_DESCENDANTS);
            // A fully transparent background lets the container's background show through.
            documentView.setBackgroundColor(0x00000000);
            documentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            if (document != null) {
                // Escape the CSS so that it stays inside the JavaScript string literal
                String css = customCSS != null ? customCSS.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3C") : null;
                // The style element is added from script at parse time, so JavaScript must be on.
                // The escaping above keeps quotes, backslashes and line breaks inside the string,
                // and writing "<" as "\x3C" keeps "</script>" from ending the block early. With a
                // null CSS the text is shown as it is.
                String text = css != null ? MessageBuilder.start("<script>var css = document.createElement('style');css.innerHTML = '").append(css)
                        .append("';css.type = 'text/css';document.head.appendChild(css);</script>").append(document.getText()).toString() : document.getText();

                documentView.getSettings().setJavaScriptEnabled(true); // enable javascript
                // A null base URL with inline data, so any relative links in the document text do
                // not resolve to a server.
                documentView.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "UTF-8", null);
            }
        }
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
        void onLoadFinished(final TextModel document);
    }

    /**
     * Loads asynchronously the {@link TextModel} instance previously set to the view (using {@link TTComponent#loadDocument(TTBaseProvider,
     * String, String, OnLoadFinishedListener)}). It will load the document into the view {@link WebView} instance.<br>
     */
    public final class DocumentLoadTask extends AsyncTask<Void, Void, TextModel> {
        public TTBaseProvider provider;
        public String id;
        public String language;
        public OnLoadFinishedListener listener;

        /**
         * Creates a new task that will load a {@link TextModel} instance using the given provider.
         *
         * @param provider the provider reference to be used to load document
         * @param id       the document id
         * @param language the language to be used
         * @param listener the optional listener, called when load operation finishes (may be null)
         */
        public DocumentLoadTask(final TTBaseProvider provider, final String id, final String language, final OnLoadFinishedListener listener) {
            this.listener = listener;
            this.provider = provider;
            this.id = id;
            this.language = language;
        }

        @Override
        public final TextModel doInBackground(Void... voids) {
            return provider.getDocument(id, language);
        }

        @Override
        public final void onPostExecute(TextModel document) {
            // Runs on the UI thread; a null document still replaces the spinner with an empty
            // WebView.
            super.onPostExecute(document);
            TTComponent.this.document = document;

            //Replace progress bar view with document view
            viewContainer.removeAllViews();
            // A new WebView is made for every load, and the old one is dropped by removeAllViews.
            TTComponent.this.documentView = new WebView(getContext());
            displayDocument();
            viewContainer.addView(TTComponent.this.documentView);

            // The bottom view is added again after removeAllViews, so it stays below the document.
            if (TTComponent.this.bottomView != null) {
                viewContainer.addView(TTComponent.this.bottomView);
            }
            viewContainer.invalidate(); //Refresh UI

            if (listener != null) {
                listener.onLoadFinished(document);
            }
        }

        @Override
        public final void onPreExecute() {
            // Clears the old document and the bottom view until the load finishes.
            super.onPreExecute();
            //Remove all and show progressBar
            viewContainer.removeAllViews();
            //Add in progress bar
            ProgressBar progress = new ProgressBar(getContext());
            progress.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            progress.setIndeterminate(true);
            progress.setVisibility(View.VISIBLE);
            viewContainer.addView(progress);
            viewContainer.invalidate(); //Refresh UI
        }
    }
}
