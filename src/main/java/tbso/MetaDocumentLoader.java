/*
 * Fetches the meta document for the current locale on whatever thread runs this Runnable, then
 * hands the result to the UI thread. The country code is read from local storage when run is
 * called, not at construction. The result is passed on in a MetaDocumentResultTask together with
 * the controller, activity provider and callback.
 */
package tbso;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;


public final class MetaDocumentLoader implements Runnable {
    public final TBSOController controller;
    public final ConsentService consentService;
    public final TTActivityProvider activityProvider;
    public final LocalStorageService storageService;
    public final Callback callback;

    @Override
    public final void run() {
        Model metaDocument = this.consentService.getMetaDocumentForCurrentLocale(this.activityProvider, this.storageService.getSelectedCountryCode());
        // A result of any other type, or null, becomes null, so in that case the posted task
        // receives a null document.
        MetaActivityDocument document = metaDocument instanceof MetaActivityDocument
                ? (MetaActivityDocument) metaDocument : null;
        this.controller.runOnUiThread(new MetaDocumentResultTask(this.controller, document, this.activityProvider, this.callback));
    }

    public MetaDocumentLoader(TBSOController controller, ConsentService consentService, TTActivityProvider activityProvider, LocalStorageService storageService, Callback callback) {
        this.controller = controller;
        this.consentService = consentService;
        this.activityProvider = activityProvider;
        this.storageService = storageService;
        this.callback = callback;
    }
}
