package com.bosch.de.tt.evlazo.mvc.home;

import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.clickDialogButton;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.demoLogin;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.dialog;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.gatewayValue;
import static com.bosch.de.tt.evlazo.mvc.home.HomeExtrasScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bosch.de.tt.controls.pager.navigator.PagerNavigator;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;

import app.picker.NumberPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: extra hot water is started with a picked duration from the DHW page and cancelled again. */
@RunWith(RobolectricTestRunner.class)
public class ExtraHotWaterTest {

    @Test
    public void startWithPickedDurationThenCancel() throws Exception {
        HomeController home = demoLogin(null, HomeController.class);
        ((PagerNavigator) home.findViewById(R.id.activity_general_pager_controller_pager_navigator)).nextButton.performClick();
        HomePageController dhwPage = home.pagerController.getControllers().get(home.viewPager.getCurrentItem());
        assertTrue(dhwPage.circuit instanceof DHWCircuit);

        View extraDhwButton = home.findViewById(R.id.fragment_action_bar_extra_dhw_button);
        waitFor("extra hot water icon", extraDhwButton::isShown);
        extraDhwButton.performClick();
        waitFor("duration picker", () -> dialog(home, "picker_dialog") != null);
        NumberPickerDialog picker = (NumberPickerDialog) ((app.dialog.AlertDialogFragment) dialog(home, "picker_dialog")).contentViews.get(0);
        assertEquals(15, picker.getStep());
        picker.picker.setValue(90 / 15);
        clickDialogButton(home, "picker_dialog", 1);

        waitFor("charge started for 90 minutes", () -> "start".equals(gatewayValue("/dhwCircuits/dhw1/charge"))
                && "90.0".equals(gatewayValue("/dhwCircuits/dhw1/chargeDuration")));
        waitFor("extra hot water panel", () -> dhwPage.extraDhwViewContainer.isShown());
        waitFor("panel texts", () -> dhwPage.extraDhwView.timeTextView.getText().toString().startsWith("01:30"));
        assertEquals("60.0", dhwPage.extraDhwView.temperatureTextView.getText().toString());
        assertTrue(extraDhwButton.isSelected());

        dhwPage.extraDhwView.cancelButton.performClick();
        clickDialogButton(home, "cancel_extra_dhw_dialog", 1);
        waitFor("charge stopped, time 0", () -> "stop".equals(gatewayValue("/dhwCircuits/dhw1/charge"))
                && "0.0".equals(gatewayValue("/dhwCircuits/dhw1/chargeDuration")));
        waitFor("main view back", () -> dhwPage.mainViewContainer.isShown() && !dhwPage.extraDhwViewContainer.isShown());
    }
}
