/*
 * Reports back on the loaded terms document. It decides whether consent is still needed, opens the
 * consent screen if so, then passes that same boolean to the callback.
 */
package tbso;

import android.content.Intent;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;

/**
 * Runs on the UI thread with the smart grid terms found by {@link MetaDocumentLoader}: when their
 * current revision is not yet accepted the terms screen is opened and the callback gets true;
 * otherwise (accepted, or no document) it gets false.
 */
public final class MetaDocumentResultTask implements Runnable {
    public final TBSOController controller;
    public final MetaActivityDocument document;
    public final TTActivityProvider provider;
    public final Callback callback;

    public MetaDocumentResultTask(TBSOController controller, MetaActivityDocument document,
                                  TTActivityProvider provider, Callback callback) {
        this.controller = controller;
        this.document = document;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null document means there is nothing to accept. Otherwise the provider is asked about
        // the revision as text: revision 3 is checked as "3".
        boolean consentNeeded = document != null
                && !provider.isAccepted(String.valueOf(document.getRevision()));
        if (consentNeeded) {
            // The controller serves as the Context of the Intent, and TBSOConsentController is the
            // screen it starts.
            controller.startActivity(new Intent(controller, TBSOConsentController.class));
        }
        // Runs on both paths after any startActivity, with null as the first argument.
        callback.onResult(null, consentNeeded);
    }
}
