/*
 * Base activity for the main screens. onCreate either sends the user back to the initial entry
 * point when no current gateway exists, or builds the shared layout with header, action bar, main
 * button bar and loading overlay. While resumed, two local broadcast receivers are registered: one
 * shows a logout dialog, the other shows push notification text; onPause unregisters them and
 * stops the model's periodic operation. Main buttons switch screens by starting the target
 * activity and finishing this one, and once a logout is announced the logoutInProgress flag blocks
 * both. Subclasses choose the default tab and wire their model to their view through
 * addEvlaZoModelListener.
 */
package com.bosch.de.tt.evlazo.mvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.exception.CancelExtraDHWException;
import com.bosch.de.tt.evlazo.exception.MixedSwitchProgramException;
import com.bosch.de.tt.evlazo.exception.RemoteControlException;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnFragment;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.FuelCellController;
import com.bosch.de.tt.evlazo.mvc.home.HomeController;
import com.bosch.de.tt.evlazo.mvc.info.ConsentActivity;
import com.bosch.de.tt.evlazo.mvc.info.CountrySelectorActivity;
import com.bosch.de.tt.evlazo.mvc.info.InfoController;
import com.bosch.de.tt.evlazo.mvc.login.LoginController;
import com.bosch.de.tt.evlazo.mvc.program.ProgramController;
import com.bosch.de.tt.evlazo.mvc.settings.SettingsController;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsActivity;
import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;
import com.bosch.de.tt.evlazo.service.AdministrationService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.UserStatisticService;
import com.bosch.de.tt.evlazo.util.FeatureUtils;
import com.bosch.de.tt.evlazo.util.LoginUtils;
import com.bosch.tt.comprovider.retryer.HTTPException;

import evlazo.ui.actions.ControllerRunnable;
import evlazo.ui.actions.DialogClickListener;
import evlazo.ui.actions.MainButtonSelectListener;

import app.dialog.AlertDialogFragment;

import app.dialog.DialogUtils;

import app.dialog.InfoDialogRunnable;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

/**
 * Base controller of the EvlaZoActivity.
 */
public abstract class EvlaZoController extends FragmentActivity
        implements MainBtnFragment.MainBtnListener, ActionBarFragment.ActionBarListener {
    
    public static final int DEFAULT_ID = 0;
    /**
     * Not assigned here; onPause tolerates null, but addEvlaZoModelListener needs both this and
     * evlaZoView set.
     */
    public EvlaZoModel evlaZoModel;
    public EvlaZoView evlaZoView;
    // Set once a logout is announced; blocks further navigation and finishing.
    public boolean logoutInProgress = false;

    /**
     * Contains some header fields.
     */
    public View header;

    /**
     * Filled by initLayout; setHeader does nothing while this or headerIcon is still null.
     */
    public TextView headerText;

    /**
     * setHeader writes the text here first and then posts a ControllerRunnable to this view.
     */
    public TextView dummyHeaderText;

    public ImageView headerIcon;

    /**
     * Found by id in initLayout and may be null; showLoading uses it unchecked, so it needs a
     * layout containing the fragment.
     */
    public ActionBarFragment actionBar;

    /**
     * The button fragment of this controller.
     */
    public MainBtnFragment mainBtnFragment;
    public LinearLayout btnBarContainer;

    /**
     * Overlay toggled by showLoading and hideLoading; both need initLayout to have run.
     */
    public RelativeLayout loadingLayout;
    /**
     * Remembers that showLoading hid a visible back button, so hideLoading restores it only in
     * that case.
     */
    public boolean backButtonHiddenByLoading = false;

    /**
     * True between onResume and onPause.
     */
    public boolean foreground;
    /**
     * Created in onCreate only on the non-redirect branch; registered in onResume and unregistered
     * in onPause.
     */
    public BroadcastReceiver logoutReceiver;
    public BroadcastReceiver pushReceiver;

    /**
     * Obtained in the constructor, so button events can be sent before onCreate finishes.
     */
    public final UserStatisticService userStatisticService;

    /**
     * Recomputed in onCreate as whether a current gateway exists.
     */
    public boolean dataIsValid = true;



    // ********************************************************************************************
    // Constructor
    // ********************************************************************************************
    public EvlaZoController() {
        this.userStatisticService = ServiceFactory.getInstance().getUserStatisticService();
    }

    // ********************************************************************************************
    // Lifecycle
    // ********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        dataIsValid =
                ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway() != null;

        // Login, country selection, consent and usage statistics screens may run without a
        // gateway; any other screen is redirected and finished, skipping receiver creation and
        // layout setup.
        if (!dataIsValid && !(this instanceof LoginController)
                && !(this instanceof CountrySelectorActivity)
                && !(this instanceof ConsentActivity)
                && !(this instanceof UsageStatisticsActivity)) {

            LoginUtils.redirectToAppInitialPoint(this);
            // logoutInProgress is still false here, so the overridden finish really closes the
            // activity.
            finish();

        } else {

            // Handles the database-changed broadcast by entering logout mode and showing a
            // single-button dialog handled by a DialogClickListener given both services; from then
            // on createIntent and finish do nothing in this activity.
            logoutReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    logoutInProgress = true;

                    ResourceManagerService resourceManagerService =
                            ServiceFactory.getInstance().getResourceManagerService();
                    AdministrationService administrationService =
                            ServiceFactory.getInstance().getAdministrationService();

                    AlertDialogFragment dialog =
                            AlertDialogFragment.newInstance(EvlaZoController.this,
                                    getString(R.string.attention));

                    dialog.setMessage(getString(R.string.log_out_warning_text));

                    dialog.setButtons(Collections.singletonList(new AlertDialogFragment.DialogButton(
                            getString(R.string.log_out),
                            AlertDialogFragment.TYPE_POSITIVE,
                            new DialogClickListener(EvlaZoController.this,
                                    administrationService, resourceManagerService, dialog, 0))));
                    // Shown with the platform fragment manager, whereas initLayout looks fragments
                    // up through the support manager.
                    dialog.show(getFragmentManager(), "EvlaZoController");
                }
            };

            pushReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // Senders must attach extras with a "message" string; the text shown is that
                    // message, a space and the localized notification suffix.
                    String message = intent.getExtras().getString("message");

                    EvlaZoController.this.runOnUiThread(new InfoDialogRunnable(
                            EvlaZoController.this,
                            getString(R.string.pushNotificationTitle),
                            message + " " + getString(R.string.notificationmessage),
                            getString(R.string.ok)));
                }
            };

            // Layout is built only on this branch, so view fields stay null for redirected
            // activities.
            initLayout();

        }
    }

    @Override
    public void finish() {
        // During a logout, finish calls are swallowed so this activity and the logout dialog on it
        // stay open.
        if (!logoutInProgress) {
            super.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (evlaZoModel != null) {
            // The model's loop checks periodicOperation before each run, so clearing it to null
            // ends polling; the period value is then unused.
            evlaZoModel.setPeriodicOperation(null, 1);
        }
        foreground = false;

        // Mirrors onResume, so broadcasts sent while paused are not handled by this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        foreground = true;

        // Logout and push dialogs can therefore only appear while this activity is in front.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(logoutReceiver,
                        new IntentFilter("database_did_changed_notification"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(pushReceiver,
                        new IntentFilter("pushNotificationToActivity"));
    }

    // ********************************************************************************************
    // MainBtnFragmentListener
    // ********************************************************************************************
    @Override
    public void onMainBtnSelected(MainBtnType mainBtnType) {
        // Hide option layout if it's currently shown
        if (actionBar != null) {
            // Closes any open action bar options panel and the home-switching icon before
            // navigating.
            actionBar.hideAllOptionsLayout();
            hideHomeChangingIcon();
        }
        // Decide which MVC should be displayed and show according activity

        switch (mainBtnType) {
            case HOME:
                // Each case navigates, and records a button event, only when getBaseContext is not
                // already of the target type.
                if (!(getBaseContext() instanceof HomeController)) {
                    if (actionBar != null) {
                        // Re-shows the icon hidden above, without the feature check that
                        // showHomeChangingIcon applies.
                        actionBar.showMelvaVexOption();
                    }
                    userStatisticService.sendButtonEvent("Home_Button");
                    // The home target depends on the stored home screen type, mapped to an
                    // activity class by HomeScreenType.
                    createIntent(HomeScreenType.getIntentClass(ServiceFactory.getInstance()
                            .getLocalStorageService()
                            .getHomeScreenType()));
                }
                break;
            case PROGRAM:
                if (!(getBaseContext() instanceof ProgramController)) {
                    userStatisticService.sendButtonEvent("Switch_Program_Button");
                    createIntent(ProgramController.class);
                }
                break;
            case HISTORY:
                if (!(getBaseContext() instanceof HistoryViewController)) {
                    userStatisticService.sendButtonEvent("History_Button");
                    createIntent(HistoryViewController.class);
                }
                break;
            case INFO:
                if (!(getBaseContext() instanceof InfoController)) {
                    userStatisticService.sendButtonEvent("Info_Button");
                    createIntent(InfoController.class);
                }
                break;
            case SETTINGS:
                if (!(getBaseContext() instanceof SettingsController)) {
                    userStatisticService.sendButtonEvent("Settings_Button");
                    createIntent(SettingsController.class);
                }
                break;
            case FUELCELL:
                if (!(getBaseContext() instanceof FuelCellController)) {
                    userStatisticService.sendButtonEvent("Fuel_Cell_Button");
                    createIntent(FuelCellController.class);
                }
                break;
            case MORE:
                // MORE stays on this screen and opens a list dialog of the fragment's extra
                // options, whose choice goes to MainButtonSelectListener.
                List<String> options = mainBtnFragment.getMoreOptionsMenu();

                userStatisticService.sendButtonEvent("More_Button");
                DialogUtils.showListDialog(this, getString(R.string.more),
                        DialogUtils.toOptionArray(options), new MainButtonSelectListener(this));
                break;
            default:
                // Other types fall back to the plain HomeController, not the configured home
                // screen.
                if (!(getBaseContext() instanceof HomeController)) {
                    createIntent(HomeController.class);
                }
                break;
        }
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        action.toString();
    }

    // ********************************************************************************************
    // Abstract Methods
    // ********************************************************************************************
    /**
     * Inflates the activity via {@link FragmentActivity#setContentView}.
     * <p>
     * <b>Note:</b> The subclasses must only inflate their layout. The initialization of
     * the main activity views is the same for every subclass.
     */
    public abstract void inflateLayout();

    /**
     * Get the default value of the MainButton Fragment for each Activity.
     * @return {@link MainBtnType} the default selected MainBtn
     */
    @Override
    public MainBtnType setUpMainBtnType() {
        // Delegates to the subclass hook; initLayout passes the result to mainBtnFragment to
        // preselect the current tab.
        return configureMainBtnType();
    }

    /**
     * Returns the default main button type for the implemented controller.
     * The controllers has to implement this to set the default tab.
     *
     * @return default main button tab
     */
    public abstract MainBtnType configureMainBtnType();

    // ********************************************************************************************
    // Methods
    // ********************************************************************************************
    public void showHomeChangingIcon() {
        // Shows the home-switching option only when the action bar exists and the feature flag is
        // on.
        if (actionBar != null) {
            if (FeatureUtils.hasFeatureMelvaVex()) {
                actionBar.showMelvaVexOption();
            }
        }
    }

    public void hideHomeChangingIcon() {
        if (actionBar != null) {
            actionBar.hideMelvaVexOption();
        }
    }

    /**
     * Hides the loading dialog.
     */
    public void hideLoading() {
        // loadingLayout is used unchecked, so this needs initLayout to have run.
        loadingLayout.setVisibility(View.GONE);

        if (this.backButtonHiddenByLoading) {
            this.backButtonHiddenByLoading = false;
            showBackButton(true);
        }
    }

    /**
     * Binds every shared view from R.layout.main, so the header, fragment, container and loading
     * ids must exist there.
     */
    public void initLayout() {
        // Inflate layout
        setContentView(R.layout.main);

        // Get reference to header
        header = findViewById(R.id.header);
        headerText = header.findViewById(R.id.header_text);
        dummyHeaderText = header.findViewById(R.id.dummy_header_text);
        headerIcon = header.findViewById(R.id.header_icon);

        // Get a reference to the ActionBar
        actionBar = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar);

        // Get a reference to the MainButtonBar
        mainBtnFragment = (MainBtnFragment) getSupportFragmentManager().findFragmentById(R.id.mainBtnFragment);
        // mainBtnFragment is used unchecked, so the layout must contain that fragment.
        mainBtnFragment.setMainBtnSelected(this.setUpMainBtnType());
        this.btnBarContainer = (LinearLayout)findViewById(R.id.mainBtnFragmentContainer);

        // Get a reference to the Loading views
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        final ResourceManagerService resourceManagerService =
                ServiceFactory.getInstance().getResourceManagerService();
        // The gateway may be null on exempt screens such as login, so the unread counter is set
        // only when one exists.
        final Gateway gw = resourceManagerService.getCurrentGateway();
        if(gw != null){
            setServiceMessagesCounter(gw.unreadServiceMessages().size());
        }
    }

    public void showLoading() {

        loadingLayout.setVisibility(View.VISIBLE);
        // hide a visible back button while loading
        if (this.actionBar.isBackButtonVisible()) {
            this.backButtonHiddenByLoading = true;
            this.showBackButton(false);
        }
    }

    /**
     * The action bar helpers from here on silently do nothing before initLayout or when the
     * fragment is absent.
     */
    public void showExtraDHWIcon() {
        if (actionBar != null) {
            actionBar.showExtraDHW();
        }
    }

    public void hideExtraDHWIcon() {
        if (actionBar != null) {
            actionBar.hideExtraDHW();
        }
    }

    public void setExtraDHWEnabled(boolean status) {
        if (actionBar != null) {
            actionBar.setExtraDHWEnabled(status);
        }
    }

    public void hideMainBtn() {
        if (mainBtnFragment != null) {
            mainBtnFragment.hideButtons();
        }
    }

    /**
     * Unlike hideMainBtn, which hides the buttons inside the fragment, this removes the whole
     * container from the layout.
     */
    public void hideBtnBarContainer() {
        if (btnBarContainer != null) {
            btnBarContainer.setVisibility(View.GONE);
        }
    }
    
    public void hideHeader() {
        // header is used without a null check, so call only after initLayout.
        header.setVisibility(View.GONE);
    }

    /**
     * Starts the target without a transition animation and finishes this screen, so it is replaced
     * rather than stacked; during a logout nothing happens.
     */
    public <T> void createIntent(Class<T> objectClass) {
        if(!this.logoutInProgress) {
            objectClass.getSimpleName();
            startActivity(new Intent(this, objectClass));
            overridePendingTransition(0, 0);
            finish();

        }
    }

    public void setHeader(final String headerString, final int iconId) {
        // Returns early before initLayout; dummyHeaderText is assumed set whenever the other two
        // are.
        if (headerText == null || headerIcon == null) {
            return;
        }

        dummyHeaderText.setText(headerString);
        // post queues the runnable on the UI thread after the text is set, so it runs later rather
        // than immediately.
        dummyHeaderText.post(new ControllerRunnable(0, this, headerString));

        headerIcon.setImageResource(iconId);
    }


    /**
     * Enables or disables the back button on the action bar
     *
     * @param show show back button flag
     */
    public void showBackButton(boolean show) {
        if (actionBar != null) {
            actionBar.showBackButton(show);
        }
    }

    /**
     * Requires evlaZoModel and evlaZoView to be set; successes refresh the view with the
     * filter-changed flag, errors are handled by exception type.
     */
    public void addEvlaZoModelListener() {
        evlaZoModel.setEvlaZoModelListener(new EvlaZoModelListener() {
            @Override
            public final void onSuccessNotification(boolean hasFilterChanged) {
                // Refreshes on the calling thread, unlike the HTTP error path below, which posts
                // to the UI thread.
                evlaZoView.refresh(evlaZoModel, hasFilterChanged);
            }

            @Override
            public final void onErrorNotification(Exception e) {
                e.getMessage();
                if (e instanceof HTTPException) {
                    // HTTPException exposes its code as a string, parsed to an int, e.g. "404"
                    // selects the refresh case.
                    int responseCode = Integer.parseInt(((HTTPException) e).getCode());
                    switch (responseCode) {
                        // 403 and 404 refresh the view without the filter flag; other HTTP codes
                        // are only logged.
                        case HttpURLConnection.HTTP_FORBIDDEN:
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            EvlaZoController.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    evlaZoView.refresh(evlaZoModel, false);
                                }
                            });

                            break;
                        default:
                            Log.e("EvlaZoController",
                                    "onErrorNotification -> HTTP: " + responseCode);
                            break;
                    }


                } else if (e instanceof MixedSwitchProgramException) {
                    Log.e("EvlaZoController", "Exception - Mixed Switch Program");
                } else if (e instanceof RemoteControlException) {
                    DialogUtils.showMessage(EvlaZoController.this,
                            getString(R.string.message_adjust_clock_program));
                } else if (e instanceof CancelExtraDHWException) {
                    DialogUtils.showMessage(EvlaZoController.this,
                            getString(R.string.extra_dhw_cancel_error_dialog_text));
                }
            }
        });
    }

    public void showProgramEditOptions(boolean evaluateSwitchState) {
        if (actionBar != null) {
            // evaluateSwitchState is forwarded unchanged to the action bar.
            actionBar.showProgramEditLayout(evaluateSwitchState);
        }
    }
    public void hideProgramOptions() {
        if (actionBar != null) {
            actionBar.hideAllOptionsLayout();
        }
    }

    public void setServiceMessagesCounter( int number){
        // mainBtnFragment must exist, so call only after initLayout.
        mainBtnFragment.setServiceMessagesCounter(number);
    }

    public boolean isForeground() {
        return this.foreground;
    }

    public boolean isBackground() {
        // Always the negation of isForeground, both reflecting whether the activity is between
        // onResume and onPause.
        return !this.foreground;
    }
}
