/*
 * Start-up system screen that loads gateway system properties before opening a home screen.
 * onCreate builds a SystemView and SystemModel, registers a SystemControllerListener on the model,
 * inflates the layout and then asks the model to initialize. navigateToHome picks HomeController
 * or MelvaVexController. showPushNotificationPopup either shows a push notification dialog for the
 * current gateway, if it has not been displayed yet, or navigates straight home.
 */
package com.bosch.de.tt.evlazo.mvc.system;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.system.callbacks.SystemControllerListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.melvavex.MelvaVexController;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.util.FeatureUtils;

import dispatch.CircuitItemClickListener;

import app.dialog.AlertDialogFragment;

import java.util.Collections;

public class SystemController extends EvlaZoController {

    public static final int DEFAULT_MODE = 0;

    public final UserStatisticService userStatisticService;

    public SystemController() {
        super();

        userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class marks the data invalid, the method returns before any view or model
        // is created, so this class leaves evlaZoView and evlaZoModel unset.
        if (!dataIsValid) {
            return;
        }

        evlaZoView = new SystemView();
        evlaZoModel = new SystemModel();
        // The listener is registered before initializeSystemProperties runs, so callbacks from the
        // model can reach this controller.
        evlaZoModel.setEvlaZoModelListener(new SystemControllerListener(this));

        inflateLayout();
        hideHeader();
        hideMainBtn();

        ((SystemModel) evlaZoModel).initializeSystemProperties();
    }

    /**
     * The normal home screen is used when the alternative home feature is missing or the stored
     * type is normal; every other case opens the alternative home.
     */
    public final void navigateToHome() {
        // For example, with the feature present and a stored type other than normal, both tests
        // fail and MelvaVexController opens; without the feature, the stored type is not read at
        // all.
        if (!FeatureUtils.hasFeatureMelvaVex() || ServiceFactory.getInstance()
                .getLocalStorageService().getHomeScreenType().equals(HomeScreenType.HOME_SCREEN_NORMAL)) {
            createIntent(HomeController.class);
        } else {
            createIntent(MelvaVexController.class);
        }

    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.NONE;
    }

    @Override
    public void inflateLayout() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the canvas as root attaches the system layout inside that view group.
        inflater.inflate(R.layout.system_controller, (ViewGroup) findViewById(R.id.canvas));
    }

    public static void showPushNotificationPopup(final SystemController systemController) {
        final Gateway currentGateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();

        // The dialog is shown only while the gateway reports that it has not yet been displayed;
        // this branch does not call navigateToHome itself.
        if (!currentGateway.wasPushNotificationPopupDisplayed()) {
            final AlertDialogFragment dialog = AlertDialogFragment
                .create(systemController, systemController.getString(R.string.pushNotificationTitle));
            dialog.setMessage(systemController.getString(R.string.Importantinformationdialoguetext));

            final AlertDialogFragment.DialogButton buttonPositiveBtn = new AlertDialogFragment.DialogButton(
                systemController.getString(R.string.ok),
                AlertDialogFragment.TYPE_POSITIVE,
                new CircuitItemClickListener(systemController, currentGateway, dialog, 3));
            dialog.setButtons(Collections.singletonList(buttonPositiveBtn));

            // Uses the platform fragment manager, with the class's simple name as the tag.
            dialog.show(systemController.getFragmentManager(), SystemController.class.getSimpleName());
        } else {
            systemController.navigateToHome();
        }
    }

}
