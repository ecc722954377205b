/*
 * Packs up to three objects and a case index into one Runnable whose run method casts them per
 * branch. Branch 0 looks up a consent document's metadata, then posts UiDispatchRunnable case 0 to
 * the UI thread. Branches 1 to 3 store a new PrineNix or extra DHW value on the home controller,
 * update its views and then call an optional callback. Branches 4 and 5 fill a view and hide its
 * loading indicator. The default branch adds privacy documents to a shared list and counts down a
 * latch so that a waiting thread can continue.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOView;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.ThermometerModelMapper;
import com.bosch.de.tt.evlazo.service.ConsentService;
import com.bosch.de.tt.evlazo.service.consent.GDPRConsentService;
import com.bosch.tt.IVT.R;
import com.bosch.tt.privacypolicy.core.Model;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public final class DispatchingRunnable implements Runnable {
    /**
     * Chooses the branch and with it the meaning and types of first, second and third; any value
     * outside 0 to 5 runs the default branch.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                {
                    PushNotificationsFragment fragment = (PushNotificationsFragment) first;
                    ConsentService consentService = (ConsentService) second;
                    Activity activity = (Activity) third;
                    // Look up the document for the current locale, then load it on the UI thread
                    Model metaDocumentForCurrentLocale = consentService.getMetaDocumentForCurrentLocale(
                            fragment.consentDocument, fragment.country.getCode());
                    // UiDispatchRunnable case 0 reads the country and language from this Model, so
                    // the lookup result must not be null.
                    activity.runOnUiThread(new UiDispatchRunnable(0, fragment, metaDocumentForCurrentLocale));
                    return;
                }
            case 1:
                {
                    HomePageController controller = (HomePageController) first;
                    CANPrineNixConfiguration configuration = (CANPrineNixConfiguration) second;
                    Callback callback = (Callback) third;
                    // Cases 1 and 2 assign the CAN and the EMS configuration types to the same
                    // field and differ only in the cast.
                    controller.prineNixConfiguration = configuration;
                    controller.refreshPrineNix();
                    if (callback != null) {
                        // After the refresh, the callback is called with two null arguments; a
                        // null callback is skipped.
                        callback.onResult(null, null);
                    }
                    return;
                }
            case 2:
                {
                    HomePageController controller = (HomePageController) first;
                    EMSPrineNixConfiguration configuration = (EMSPrineNixConfiguration) second;
                    Callback callback = (Callback) third;
                    controller.prineNixConfiguration = configuration;
                    controller.refreshPrineNix();
                    if (callback != null) {
                        callback.onResult(null, null);
                    }
                    return;
                }
            case 3:
                {
                    HomePageController controller = (HomePageController) first;
                    ExtraDHW extraDHW = (ExtraDHW) second;
                    Callback callback = (Callback) third;
                    controller.extraDHW = extraDHW;
                    // The texts are updated only when extra DHW is on. When it is off or null, the
                    // views keep their old text, but the field and the listener still get the new
                    // value.
                    if (extraDHW != null
                            && extraDHW.getActivitionStatus() == ExtraDHWActivationStatus.EXTRA_DHW_ACTIVATION_STATUS_ON) {
                        float stopTemperature = controller.extraDHW.getStopTemperature().getValue();
                        // Prints the stop temperature with one decimal in the default locale, so
                        // 55.0f shows as 55.0, or as 55,0 where a comma is the decimal separator.
                        String temperatureText = String.format(Locale.getDefault(), "%.1f", Float.valueOf(stopTemperature));
                        controller.extraDhwView.setTemperatureValueText(temperatureText);
                        // Duration is given in minutes and shown as hh:mm
                        int totalMinutes = (int) controller.extraDHW.getTime().getValue();
                        String hoursLabel = controller.getString(R.string.const_ExtraDhwHours);
                        // The int cast drops any fraction. For example, 135 minutes gives hours 2
                        // and minutes 15, shown as 02:15; 6000 minutes or more prints three hour
                        // digits.
                        int hours = totalMinutes / 60;
                        int minutes = totalMinutes % 60;
                        String timeText = String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(hours),
                                Integer.valueOf(minutes));
                        // If the label resource comes back null, only the time is shown, with no
                        // unit.
                        String labelledTime = hoursLabel != null ? String.format("%s %s", timeText, hoursLabel) : timeText;
                        controller.extraDhwView.setTimeText(labelledTime);
                    }
                    HomePageController.HomePageControllerListener listener = controller.listener;
                    if (listener != null) {
                        listener.homePageControllerExtraDHWUpdated(controller, extraDHW);
                    }
                    if (callback != null) {
                        callback.onResult(null, null);
                    }
                    return;
                }
            case 4:
                {
                    TBSOView tbsoView = (TBSOView) first;
                    TBSOSubscriptionFragment fragment = (TBSOSubscriptionFragment) second;
                    TBSOModel model = (TBSOModel) third;
                    // The view's context must be a TBSOController or the cast fails; the loading
                    // indicator is hidden only after the tariff profile is refreshed.
                    fragment.refreshTariffProfile(model);
                    ((TBSOController) tbsoView.context).hideLoading();
                    return;
                }
            case 5:
                {
                    TemperatureLevelController controller = (TemperatureLevelController) first;
                    Program program = (Program) second;
                    // third must be an Activity, and the mapper receives its application context,
                    // not the activity itself.
                    Context context = (Activity) third;
                    controller.levelView.setModels(
                            ThermometerModelMapper.getThermometerModels(program, controller.circuit,
                                    context.getApplicationContext()),
                            controller.getChildFragmentManager());
                    // Loading is hidden only after the models and the child fragment manager are
                    // handed to the view.
                    controller.levelView.hideLoading();
                    return;
                }
            default:
                {
                    GDPRConsentService consentService = (GDPRConsentService) first;
                    List documents = (List) second;
                    CountDownLatch latch = (CountDownLatch) third;
                    // No documents are added when both the online and the offline provider fail.
                    List available = consentService.privacyProvider.getAvailableDocuments();
                    if (available != null) {
                        // The latch counts down whether or not anything was added, so a thread
                        // waiting on it is released even when no documents come back; documents
                        // must be a list that accepts addAll.
                        documents.addAll(available);
                    }
                    latch.countDown();
                    return;
                }
        }
    }

    /**
     * The three objects come before the index here, unlike UiDispatchRunnable, whose index comes
     * first.
     */
    public DispatchingRunnable(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
