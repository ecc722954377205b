/*
 * Runs one of nine view updates, chosen by a case index, with two objects cast per branch;
 * DispatchingRunnable case 0 posts case 0 through runOnUiThread. Cases 0 and 3 load a consent
 * document with the same fixed stylesheet, and 1 and 2 refresh home page state and the TBSO
 * status. The remaining cases create a PrineNix view, set a TBSO configuration, start a
 * temperature level task and fill the thermometer pager. Any other index shows the loaded history
 * messages.
 */
package dispatch;

import android.app.Activity;
import android.view.View;

import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageMainView;
import com.bosch.de.tt.evlazo.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelView;
import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.tt.privacypolicy.core.Model;



import java.util.List;

public final class UiDispatchRunnable implements Runnable {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                {
                    PushNotificationsFragment fragment = (PushNotificationsFragment) first;
                    Model model = (Model) second;
                    // The fragment itself is passed as the load callback; country and language
                    // come from the Model resolved in the background.
                    fragment.documentView.loadDocument(fragment.consentDocument, model.getCountry(), model.getLanguage(),
                            fragment);
                    // The stylesheet is set right after loadDocument is called; case 3 uses the
                    // same string.
                    fragment.documentView.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");
                    return;
                }
            case 1:
                {
                    HomePageController controller = (HomePageController) first;
                    // The home page has no loading or content views of its own: after the holiday
                    // delete it reloads, and shows the holiday again if the delete failed.
                    controller.refreshGatewayOffset();
                    return;
                }
            case 2:
                {
                    HomePageController controller = (HomePageController) first;
                    TBSOUtils.TBSOColorStatus colorStatus = (TBSOUtils.TBSOColorStatus) second;
                    HomePageMainView mainView = controller.mainView;
                    // If the main view does not exist yet, the status is dropped and not stored
                    // for later.
                    if (mainView != null) {
                        // The TBSO status is only shown for heating circuits
                        if (controller.circuit instanceof HeatingCircuit) {
                            mainView.setTbsoStatus(colorStatus);
                        } else {
                            mainView.setTbsoStatus(TBSOUtils.TBSOColorStatus.COLOR_NONE);
                        }
                    }
                    return;
                }
            case 3:
                {
                    TBSOConsentController controller = (TBSOConsentController) first;
                    Model model = (Model) second;
                    controller.consentComponent.loadDocument(controller.termsProvider, model.getCountry(),
                            model.getLanguage(), controller);
                    controller.consentComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");
                    return;
                }
            case 4:
                {
                    EMSPrineNixListController listController = (EMSPrineNixListController) first;
                    ((EMSPrineNixController) second).instantiateView(listController.activity);
                    return;
                }
            case 5:
                ((TBSOManagementFragment) first).setTBSOConfiguration((TBSOConfiguration) second);
                return;
            case 6:
                {
                    TemperatureLevelController controller = (TemperatureLevelController) first;
                    Activity activity = (Activity) second;
                    // Wraps the same controller and activity in an IndexedTask with index 3 and
                    // hands it to the controller's runTask.
                    controller.runTask(new IndexedTask(3, controller, activity));
                    return;
                }
            case 7:
                {
                    TemperatureLevelView levelView = (TemperatureLevelView) first;
                    List models = (List) second;
                    // A new PagerDataOptions is made on each call; the page indicator is bound to
                    // the pager's ViewPager only after the data is set, and the view refreshes
                    // last.
                    levelView.thermometerPager.setViewPagerData(models, new PagerDataOptions(), false);
                    levelView.pageIndicator.setViewPager(levelView.thermometerPager.getViewPager());
                    levelView.refresh();
                    return;
                }
            default:
                {
                    HistoryViewController controller = (HistoryViewController) first;
                    List messages = (List) second;
                    // The loading layout is set to INVISIBLE, not GONE, so it still takes up its
                    // space in the layout.
                    controller.contentLayout.setVisibility(View.VISIBLE);
                    controller.historyLoadingLayout.setVisibility(View.INVISIBLE);
                    controller.historyAdapter.setList(messages);
                    // setList only swaps in the messages, so this call is what makes the list
                    // redraw.
                    controller.historyAdapter.notifyDataSetChanged();
                    return;
                }
        }
    }

    /**
     * The index comes first here, then the two objects whose types it decides.
     */
    public UiDispatchRunnable(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
}
