/*
 * Loads the consent document for one of two fragments. It takes provider, component and listener
 * from a UsageStatisticsController, or else from a UsageStatisticsSettingsController. It then
 * looks up the document model for the country and hands the outcome back on the UI thread:
 * loadDocument on the component, or onLoadFinished(null) when no model is found. It serves both as
 * a coroutine block through invoke and as a plain Runnable with the same body.
 */
package com.bosch.de.tt.evlazo.mvc.usagestatistics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.mvc.settings.usagestatistics.UsageStatisticsSettingsController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.Model;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that picks the usage statistics document for the country in use and loads it
 * into the fragment's consent component; the fragment gets it through onLoadFinished.
 */
public final class LoadUsageStatisticsDocument
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, Runnable {

    private final Fragment fragment;

    public LoadUsageStatisticsDocument(Fragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    /**
     * invoke runs the whole load in one call and returns Unit, so this block never suspends.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        run();
        return Unit.INSTANCE;
    }

    /** Runs off the main thread: the document lookup may read the provider's storage or network. */
    @Override
    public void run() {
        final TTActivityProvider provider;
        final TTActivityComponent component;
        final TTActivityComponent.OnLoadFinishedListener listener;
        // The stored country selection is the default; only the first-run activity overrides it
        // below.
        String countryCode = ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode();
        if (fragment instanceof UsageStatisticsController) {
            UsageStatisticsController controller = (UsageStatisticsController) fragment;
            provider = controller.provider;
            component = controller.activityComponent;
            listener = controller;
            // On the first-run screen the country comes from the activity's intent.
            if (controller.getActivity() instanceof UsageStatisticsActivity) {
                countryCode = ((UsageStatisticsActivity) controller.getActivity()).getCountryCode();
            }
        } else {
            // Any fragment that is not a UsageStatisticsController is cast to the settings
            // controller, and any other type throws ClassCastException here.
            UsageStatisticsSettingsController controller = (UsageStatisticsSettingsController) fragment;
            provider = controller.usageStatisticsProvider;
            component = controller.activityComponent;
            listener = controller;
        }
        // The lookup blocks this thread. Its result is captured in final locals so the UI-thread
        // lambdas below can use it.
        final Model model = ServiceFactory.getInstance().getConsentService()
                .getMetaDocumentForCurrentLocale(provider, countryCode);
        FragmentActivity activity = fragment.getActivity();
        // The fragment may have left its activity while the document was looked up.
        if (activity == null) {
            return;
        }
        // A null model still reaches the listener, as onLoadFinished(null), so the fragment is
        // told the load ended.
        if (model == null) {
            activity.runOnUiThread(() -> listener.onLoadFinished(null));
            return;
        }
        // The country and language passed on come from the found model, not from the requested
        // code, so the document loads in the locale the lookup returned.
        activity.runOnUiThread(() -> component.loadDocument(provider, model.getCountry(),
                model.getLanguage(), listener));
    }
}
