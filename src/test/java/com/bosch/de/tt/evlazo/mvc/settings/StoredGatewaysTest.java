/*
 * Tests Settings › Security, which lists the stored gateways and edits one: rename it, change its
 * personal password, or remove it. open reaches the edit form of a named gateway, fill enters the
 * form fields, and check logs in with a given password to see what the gateway accepts. The admin
 * field reads the gateway store directly to confirm what each action saved. Removing the connected
 * gateway leads back to the welcome screen.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import static com.bosch.de.tt.evlazo.SharedUiTestSupport.onScreen;
import static com.bosch.de.tt.evlazo.SharedUiTestSupport.tap;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.dialogShown;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.followTo;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.shownDialog;
import static com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper.waitFor;
import static com.bosch.de.tt.evlazo.mvc.login.GatewayLoginTest.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.FirstPathTestHelper;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fragment.AppliancesFragment;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.home.HomeDialTestHelper;
import com.bosch.de.tt.evlazo.mvc.login.LoginModel;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.service.AdministrationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.ServiceTestSupport.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Settings › Security lists the stored gateways; rename one, change its personal password, remove one. */
@RunWith(RobolectricTestRunner.class)
public class StoredGatewaysTest {

    /**
     * The same service ServiceFactory returns to the app, so the tests see the records the screens
     * write.
     */
    private final AdministrationService admin = ServiceFactory.getInstance().getAdministrationService();

    @After
    public void tearDown() {
        HomeDialTestHelper.closeAll();
    }

    /** Home on the stand-in (its gateway stored as "Stand-in"), then More › Settings. */
    static SettingsController settings() {
        return SettingsScreens.open(HomeDialTestHelper.standInHome());
    }

    /** Settings › Security, then the stored gateway of that name. */
    private static AppliancesFragment open(SettingsController settings, String name) {
        SettingsScreens.pick(settings.settingsListView, settings.getString(R.string.settingsSecurity));
        AppliancesFragment appliances = settings.appliancesFragment;
        // The gatewayAdapter is set once the stored gateways have loaded; only then is the row
        // searched.
        waitFor("the stored gateways", () -> appliances.gatewayAdapter != null
                && FirstPathTestHelper.findText(appliances.applianceListView, name) != null);
        // A stored gateway's row text is expected in white.
        assertEquals(Color.WHITE, ((TextView) FirstPathTestHelper.findText(appliances.applianceListView, name)).getCurrentTextColor());
        SettingsScreens.pick(appliances.applianceListView, name);
        return appliances;
    }

    private static void fill(AppliancesFragment appliances, String name, String current, String password) {
        onScreen(appliances.gatewayNameInput).setText(name);
        onScreen(appliances.currentPasswordInput).setText(current);
        onScreen(appliances.newPasswordInput).setText(password);
        // The new password and its repetition always match here, so only the current password
        // decides whether Apply succeeds.
        onScreen(appliances.repeatPasswordInput).setText(password);
    }

    /** The stand-in's answer to the gateway with that personal password: null when it lets it in. */
    private static ApiError check(String personalPassword) throws InterruptedException {
        // Apart from the personal password, the gateway's values are fixed, so the result depends
        // only on that password.
        Gateway gateway = new Gateway("101425638", null, null, null, "AbCd-EfGh-IjKl-MnOp", "check", personalPassword, false, false);
        Result<Void> result = new Result<>();
        new LoginModel().createConnection(RuntimeEnvironment.getApplication(), gateway, false, result);
        // await blocks until the callback fills the result; a successful login leaves error null,
        // a refused one returns the gateway's ApiError.
        return (ApiError) result.await().error;
    }

    @Test
    public void renameAndNewPasswordAfterTheRightCurrentOne() throws Exception {
        SettingsController settings = settings();
        AppliancesFragment appliances = open(settings, "Stand-in");

        fill(appliances, "Villa", "wrong", "newpass1");
        tap(appliances.rootView.findViewById(R.id.edit_appliance_apply_gateway));
        assertEquals(settings.getString(R.string.register_password_incorrect),
                onScreen(appliances.formValidator.textView).getText().toString());
        assertNull(shownDialog());

        onScreen(appliances.currentPasswordInput).setText("heating2026");
        tap(appliances.rootView.findViewById(R.id.edit_appliance_apply_gateway));
        tapButton(dialogShown(), settings.getString(R.string.ok));
        // Saving is asynchronous after the OK, so the test waits for the stored password before
        // reading other fields.
        waitFor("the new password stored", () -> "newpass1".equals(admin.getGateway("101425638").getPersonalPassword()));
        // The new name is stored as the gateway's personal login name.
        assertEquals("Villa", admin.getGateway("101425638").getPersonalLoginName());
        // The gateway refuses the old password with 403 and accepts the new one.
        assertEquals(403, check("heating2026").getCode());
        assertNull(check("newpass1"));
    }

    @Test
    public void removedGatewayLeavesTheStoreTheConnectedOneGoesBackToTheStart() throws Exception {
        SettingsController settings = settings();
        // A second, non-connected gateway is stored so it can be removed without leaving the
        // current one.
        admin.insertGateway(new Gateway("222222222", null, null, null, "AbCd-EfGh-IjKl-MnOp", "Cottage", "cottage1", true, false));
        AppliancesFragment appliances = open(settings, "Cottage");
        tap(appliances.rootView.findViewById(R.id.edit_appliance_remove_gateway));
        tapButton(dialogShown(), settings.getString(R.string.ok));
        // The record is already gone when OK returns; only the list catches up later.
        assertNull(admin.getGateway("222222222"));
        waitFor("the list without it", () -> FirstPathTestHelper.findText(appliances.applianceListView, "Cottage") == null);

        SettingsScreens.pick(appliances.applianceListView, "Stand-in");
        tap(appliances.rootView.findViewById(R.id.edit_appliance_remove_gateway));
        tapButton(dialogShown(), settings.getString(R.string.ok));
        // Removing the gateway in use ends the session and leads to the welcome screen, with no
        // gateway left in the store.
        followTo(WelcomeController.class);
        assertEquals(0, admin.getAllGateway().size());
    }
}
