package com.bosch.de.tt.evlazo.mvc.tbso;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.STAND_IN_FILE;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.click;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.closeAll;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.connectToStandIn;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.deleteFromGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.find;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.gatewayBody;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.putToGateway;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shows;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.showPage;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.standInCopy;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsController;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsScreens;
import com.bosch.de.tt.evlazo.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOAboutFragment;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import util.AngleUtils;

/**
 * Smart grid on the heat-pump gateway stand-in with Sweden chosen. The billing
 * stand-in answers unpaid; a purchase exists only where a test adds one.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartGridTest {

    private static final String TARIFF_ID = "/application/tbso/electricity/tariffID";

    @After
    public void tearDown() {
        closeAll();
        BillingClient.clearPurchasesForTest();
        // The app's flags live as long as its process; each test starts a fresh app.
        AngleUtils.subscribed = false;
    }

    /** A subscription bought earlier is acknowledged at connect and marks app and profile subscribed. */
    @Test
    public void restoredPurchaseSubscribesAtConnect() throws Exception {
        BillingClient.addPurchaseForTest(BillingClient.SkuType.SUBS, purchase(1));

        ServiceTestSupport.connectStoredGateway(sweden());

        assertTrue(AngleUtils.subscribed);
        assertTrue(ServiceFactory.getInstance().getResourceManagerService().getStoredTariffProfile().isSubscribed());
        assertTrue(BillingClient.getPurchasesForTest().get(0).isAcknowledged());
    }

    /** A purchase still waiting for payment is neither acknowledged nor counted. */
    @Test
    public void pendingPurchaseIsNotAcknowledged() throws Exception {
        BillingClient.addPurchaseForTest(BillingClient.SkuType.SUBS, purchase(4));

        ServiceTestSupport.connectStoredGateway(sweden());

        assertFalse(AngleUtils.subscribed);
        assertFalse(ServiceFactory.getInstance().getResourceManagerService().getStoredTariffProfile().isSubscribed());
        assertFalse(BillingClient.getPurchasesForTest().get(0).isAcknowledged());
    }

    /**
     * Settings › Smart grid › accept › terms › accept: the billing flow starts with the
     * subscription's details and, unpaid, ends without a purchase: the value could not be set.
     */
    @Test
    public void unpaidSubscriptionEndsWithoutPurchase() throws Exception {
        TBSOController tbso = acceptTerms(smartGrid(standInHome(standInCopy("04.08.02"))));
        assertFalse(AngleUtils.subscribed);

        tap(tbso.findViewById(R.id.accept_subscribe_button));

        assertEquals("spot_control_sv", ServiceFactory.getInstance().getBillingService().spotPriceDetails.getSku());
        assertTrue(shows(dialogShown(), tbso.getString(R.string.global_cannot_set_value)));
        assertFalse(AngleUtils.subscribed);
        assertEquals(0, gatewayBody(TARIFF_ID).get("value").getAsInt());
    }

    /**
     * Paid (a test's purchase), the wizard takes the single country, provider, currency and
     * tariff by itself, gives the gateway the tariff's id and shows the management screen.
     */
    @Test
    public void paidSubscriptionSetsTheTariff() throws Exception {
        TBSOController tbso = acceptTerms(smartGrid(standInHome(standInCopy("04.08.02"))));
        BillingClient.addPurchaseForTest(BillingClient.SkuType.SUBS, purchase(1));

        tap(tbso.findViewById(R.id.accept_subscribe_button));

        waitFor("the tariff row", () -> rowValue(tbso, R.id.fragment_management_region_layout).equals("SE3"));
        assertEquals("SE", rowValue(tbso, R.id.fragment_management_country_layout));
        assertEquals("NordPool", rowValue(tbso, R.id.fragment_management_provider_layout));
        assertEquals("SEK", rowValue(tbso, R.id.fragment_management_currency_layout));
        assertEquals(1001, gatewayBody(TARIFF_ID).get("value").getAsInt());
        TariffProfile stored = ServiceFactory.getInstance().getResourceManagerService().getStoredTariffProfile();
        assertEquals("1001", stored.getTariffID());
        assertTrue(AngleUtils.subscribed);
    }

    /** With two providers the wizard waits on its step; Next without a choice asks for one. */
    @Test
    public void nextWithoutChoiceAsksForOne() throws Exception {
        String twoProviders = standInCopy(STAND_IN_FILE, "{\\\"providers\\\":[\\\"NordPool\\\"]}",
                "{\\\"providers\\\":[\\\"NordPool\\\",\\\"Tibber\\\"]}");
        TBSOController tbso = acceptTerms(smartGrid(standInHome(twoProviders)));
        BillingClient.addPurchaseForTest(BillingClient.SkuType.SUBS, purchase(1));
        tap(tbso.findViewById(R.id.accept_subscribe_button));
        ListView steps = tbso.findViewById(R.id.subscription_wizard_listview);
        waitFor("the wizard's options", () -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.WHITE, ((TextView) onScreen(steps.getChildAt(0).findViewById(R.id.wizard_text))).getCurrentTextColor());

        tap(tbso.findViewById(R.id.wizard_next_step));

        assertTrue(shows(dialogShown(), tbso.getString(R.string.dialog_option_none)));
        assertEquals("0", gatewayBody(TARIFF_ID).get("value").getAsString());
    }

    /**
     * With a tariff configured, management shows it; the switch enables smart grid on the
     * gateway and Home's dial and the house view show the colour state from the relative price.
     * About and Terms open their screens.
     */
    @Test
    public void managementEnablesSmartGridAndHomeShowsIt() throws Exception {
        TBSOController tbso = managementInManualMode();
        assertEquals("NordPool", rowValue(tbso, R.id.fragment_management_provider_layout));

        tap(tbso.findViewById(R.id.fragment_management_terms_layout));
        TBSOConsentController terms = followTo(TBSOConsentController.class);
        tap(terms.findViewById(R.id.fragment_action_bar_back_layout));
        assertTrue(terms.isFinishing());
        tap(tbso.findViewById(R.id.fragment_management_about_layout));
        assertTrue(tbso.getSupportFragmentManager().findFragmentByTag("SMART_GRID_ABOUT") instanceof TBSOAboutFragment);
        onScreen(tbso.findViewById(R.id.fragment_management_fragment_holder));
        tap(tbso.findViewById(R.id.fragment_action_bar_back_layout));

        tap(tbso.findViewById(R.id.fragment_management_switch_layout));

        waitFor("smart grid on", () -> "on".equals(gatewayBody("/application/tbso/enable").get("value").getAsString()));
        tap(tbso.findViewById(R.id.mainBtn0));
        HomeController again = followTo(HomeController.class);
        HomePageController page = showPage(again, 0);
        // At the gateway's 10:30 the hour's relative price (index 10) is not an optimised one.
        ImageView dial = page.mainView.getMiddleView().tbsoStatusImage;
        waitFor("dial's smart grid state", () -> dial.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.smartgridalthome_regular, shadowOf(onScreen(dial).getDrawable()).getCreatedFromResId());
        tap(again.findViewById(R.id.fragment_action_bar_alternative_button));
        MelvaVexController house = followTo(MelvaVexController.class);
        waitFor("house view's smart grid state", () -> !house.floorTopController.pagerAdapter.pages.isEmpty()
                && ((MelvaVexFloorPage) house.floorTopController.pagerAdapter.pages.get(0)).savingModeIcon.getDrawable() != null);
        ImageView floor = ((MelvaVexFloorPage) house.floorTopController.pagerAdapter.pages.get(0)).savingModeIcon;
        assertEquals(R.drawable.smartgridalthome_regular, shadowOf(onScreen(floor).getDrawable()).getCreatedFromResId());
        tap(house.findViewById(R.id.fragment_action_bar_alternative_button));
        followTo(HomeController.class);
    }

    /** On EMS2 a heating circuit not in manual mode keeps smart grid off and shows why. */
    @Test
    public void enablingWithCircuitNotManualShowsError() throws Exception {
        TBSOController tbso = acceptTerms(smartGrid(standInHome(configuredCopy())));
        waitFor("the tariff row", () -> rowValue(tbso, R.id.fragment_management_region_layout).equals("SE3"));

        tap(tbso.findViewById(R.id.fragment_management_switch_layout));

        assertTrue(shows(dialogShown(), tbso.getString(R.string.settings_smartgrid_wrong_configuration_description)));
        assertEquals("off", gatewayBody("/application/tbso/enable").get("value").getAsString());
    }

    /** A switch the gateway refuses (here its resource is gone) ends the loading. */
    @Test
    public void refusedSwitchEndsTheLoading() throws Exception {
        TBSOController tbso = managementInManualMode();
        deleteFromGateway("/application/tbso/enable");

        tap(tbso.findViewById(R.id.fragment_management_switch_layout));

        waitFor("loading ended", () -> tbso.progressLayout.getVisibility() == View.GONE);
    }

    /** Management of a configured tariff, with the heating circuit in manual mode. */
    private static TBSOController managementInManualMode() throws Exception {
        HomeController home = standInHome(configuredCopy());
        putToGateway("/heatingCircuits/hc1/operationMode", "{\"value\":\"manual\"}");
        TBSOController tbso = acceptTerms(smartGrid(home));
        waitFor("the tariff row", () -> rowValue(tbso, R.id.fragment_management_region_layout).equals("SE3"));
        return tbso;
    }

    private static Activity sweden() {
        ServiceFactory.init(RuntimeEnvironment.getApplication(), false);
        ServiceFactory.getInstance().getLocalStorageService().setSelectedCountry("SE");
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The real connect with Sweden chosen, past the push popup, to Home. */
    public static HomeController standInHome(String gatewayFile) {
        sweden();
        connectToStandIn(gatewayFile);
        click(dialogShown(), RuntimeEnvironment.getApplication().getString(R.string.ok));
        return followTo(HomeController.class);
    }

    /** Home › More › Settings › Smart grid. */
    public static TBSOController smartGrid(HomeController home) {
        SettingsScreens.openEntry(home, R.string.tbso_settings_subscription);
        return followTo(TBSOController.class);
    }

    /**
     * From a smart grid screen the terms are asked for (on "Accept and subscribe", or at once when
     * a tariff is configured) and ticked; the smart grid screen they open again is returned.
     */
    public static TBSOController acceptTerms(TBSOController tbso) {
        View accept = tbso.findViewById(R.id.accept_subscribe_button);
        if (accept != null && accept.isShown()) {
            tap(accept);
        }
        TBSOConsentController terms = followTo(TBSOConsentController.class);
        waitFor("the terms' checkbox", () -> find(terms.getWindow().getDecorView(), CheckBox.class, c -> true) != null);
        tap(find(terms.getWindow().getDecorView(), CheckBox.class, c -> true));
        return followTo(TBSOController.class);
    }

    public static String rowValue(Activity activity, int row) {
        View layout = activity.findViewById(row);
        return layout == null ? "" : ((TextView) layout.findViewById(R.id.menu_listview_value)).getText().toString();
    }

    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"productId\":\"spot_control_sv\",\"purchaseToken\":\"token-" + state
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "signature");
    }

    /** Tariff 1001 set on the gateway, smart grid off. */
    private static String configuredCopy() throws Exception {
        return standInCopy(STAND_IN_FILE, "\\\"value\\\":0,\\\"unitOfMeasure\\\":\\\"id\\\"", "\\\"value\\\":1001,\\\"unitOfMeasure\\\":\\\"id\\\"");
    }
}
