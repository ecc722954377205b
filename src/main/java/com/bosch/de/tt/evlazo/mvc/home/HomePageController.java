/*
 * Drives one circuit's page in a pager, binding three child view fragments (main, holiday, extra
 * DHW) and acting as the listener for all of them. It is created through newInstance with a
 * circuit, and onCreateView must run before any refresh can reach the views. While the page is
 * selected, a Timer repeatedly runs RefreshTimerTask with this controller. User actions on the
 * views become confirmation dialogs or resourceManagerService calls, whose callback objects
 * receive this controller. The fields circuit, observedValue, program, operationModeConfig,
 * prineNixConfiguration, extraDHW and secondsOffset are shared state read by those callbacks and
 * by the refresh methods.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHW;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.PrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.mvc.general.PagerController;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageExtraDHWView;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageHolidayView;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageMainView;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageMiddleView;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.evlazo.util.Constants;
import com.bosch.de.tt.evlazo.util.DialogsUtils;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;
import com.bosch.tt.icomdata.util.TimeUtils;

import app.evlazo.callbacks.CloseDialogClickListener;
import app.evlazo.callbacks.ConfirmClickListener;
import app.evlazo.callbacks.DialogCancelListener;
import app.evlazo.callbacks.DialogClickListener;
import app.evlazo.callbacks.DismissDialogClickListener;
import app.evlazo.callbacks.PrineNixCallback;
import app.evlazo.callbacks.PrineNixResultCallback;
import app.evlazo.callbacks.HomePageResultCallback;
import app.evlazo.callbacks.HomePageResultHandler;
import app.evlazo.callbacks.HomePageUpdateTask;
import app.evlazo.callbacks.HomeStatusCallback;
import app.evlazo.callbacks.OperationModeClickListener;
import app.evlazo.callbacks.PickerOkListener;
import app.evlazo.callbacks.RefreshTimerTask;

import dispatch.CircuitItemClickListener;

import app.dialog.AlertDialogFragment;
import app.dialog.AlertDialogFragment.DialogButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import app.picker.NumberPickerDialog;

/**
 * Implements all three child view listener interfaces, so button presses and value changes from
 * every view arrive at the methods below.
 */
public class HomePageController extends PagerController.PageController
    implements HomePageMainView.HomePageMainViewListener, HomePageExtraDHWView.HomePageExtraDHWViewListener,
    HomePageHolidayView.HomePageHolidayViewListener
{

  /**
   * Variables
   */
  public Circuit circuit;
  /**
   * When non-null, this takes priority over program in selectedIndexDidChanged: float picker
   * values are written here and sent, and revertButtonPressed resets it to
   * Constants.NOT_SET_FREE_TEMPERATURE.
   */
  public ObservedValue observedValue;
  /**
   * Current mode, compared by name and by display name with a requested mode before any
   * confirmation dialog is shown; onCreateView pushes it to the main view if it is already set.
   */
  public OperationModeConfig operationModeConfig;
  /**
   * Consulted only when observedValue is null: the switch point active at currentDate() supplies
   * the setpoint level that the picker changes.
   */
  public Program program;
  /**
   * Set by pageSelected and cleared by pageUnselected; onCreateView reads it so that a page
   * selected before its view existed still refreshes.
   */
  public boolean selected;

  public ResourceManagerService resourceManagerService;
  public ConfigurationService configurationService;

  /**
   * Read by refreshPrineNix, which shows it only while it is active at currentDate().
   */
  public PrineNixConfiguration prineNixConfiguration;
  /**
   * Its time measurement must be non-null before the picker opens; that measurement's min and max
   * bound the picker.
   */
  public ExtraDHW extraDHW;

  public static final int NO_FLAGS = 0;

  /**
   * A new Timer is created on each pageSelected, because a cancelled Timer cannot schedule again;
   * pageUnselected and onPause cancel it.
   */
  public Timer refreshTimer;
  /**
   * All three containers stay null until onCreateView, and refreshGatewayOffset does nothing until
   * every one of them is set.
   */
  public ViewGroup mainViewContainer;
  public HomePageMainView mainView;
  public ViewGroup holidayViewContainer;
  public HomePageHolidayView holidayView;
  public ViewGroup extraDhwViewContainer;
  public HomePageExtraDHWView extraDhwView;

  /**
   * Offset in seconds between the system time and the gateway time
   */
  public long secondsOffset;
  /**
   * Set through setListener; the interface declares a single callback for extra DHW updates.
   */
  public HomePageControllerListener listener;

  /**
   * @param circuit
   *          circuit
   * @return HomePageController object
   */
  public static HomePageController newInstance(final Circuit circuit)
  {
    // Services are fetched once here, although pageUnselected and onPause fetch the resource
    // manager from the factory again instead of using this field.
    HomePageController controller = new HomePageController();

    controller.circuit = circuit;
    controller.resourceManagerService = ServiceFactory.getInstance()
                                                      .getResourceManagerService();
    controller.configurationService = ServiceFactory.getInstance()
                                                    .getConfigurationService();

    return controller;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_home_page_controller, null);

    this.mainViewContainer = (ViewGroup)view.findViewById(R.id.home_page_main_view_container);
    // The child views are fragments declared in the inflated layout and found through the child
    // fragment manager by id; each gets this controller as its listener.
    this.mainView = (HomePageMainView)this.getChildFragmentManager().findFragmentById(R.id.home_page_main_view);
    this.mainView.setListener(this);
    // A mode that arrived before the view was built is replayed into the main view here.
    if (operationModeConfig != null)
    {
      this.mainView.setCurrentOperationMode(operationModeConfig);
    }

    this.holidayViewContainer = (ViewGroup)view.findViewById(R.id.home_page_holiday_view_container);
    this.holidayView = (HomePageHolidayView)this.getChildFragmentManager().findFragmentById(R.id.home_page_holiday_view);
    this.holidayView.setListener(this);

    this.extraDhwViewContainer = (ViewGroup)view.findViewById(R.id.home_page_extra_dhw_view_container);
    this.extraDhwView = (HomePageExtraDHWView)this.getChildFragmentManager().findFragmentById(R.id.home_page_extra_dhw_view);
    this.extraDhwView.setListener(this);

    /**
     * If the page was already selected when the view is created, refresh it.
     */
    if (selected)
    {
      // This comes after all three containers are assigned, because refreshGatewayOffset silently
      // skips its request while any of them is null.
      this.refreshGatewayOffset();
    }

    return view;
  }

  @Override
  public String getTitle(final Context context)
  {
    // Unlike getRequestTag, this does not guard against a null circuit.
    return this.circuit.getSetName(context);
  }

  public void pageSelected()
  {
    this.selected = true;

    /**
     * Refresh the middle view only if the view is created and visible
     */
    if (this.mainViewContainer != null && this.mainViewContainer.getVisibility() == View.VISIBLE)
    {
      // The middle view is refreshed only when the view exists and its container is visible;
      // otherwise only the timer is started.
      this.mainView.getMiddleView().refresh();
    }

    this.refreshTimer = new Timer();
    // Delay 0 runs the first RefreshTimerTask at once, then every 15000 ms (15 seconds), on the
    // Timer's own background thread rather than the UI thread.
    this.refreshTimer.schedule(new RefreshTimerTask(this), 0, 15000);
  }

  public void pageUnselected()
  {
    this.selected = false;

    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      // cancel stops further runs and purge drops the cancelled tasks from the timer queue.
      this.refreshTimer.purge();
    }
    // Removes pending requests tagged for this circuit, so queued refreshes are not processed for
    // a page that is no longer shown.
    ServiceFactory.getInstance().getResourceManagerService().removeFromQueue(this.getRequestTag());
  }

  @Override
  public void onPause()
  {
    // Performs the same cleanup as pageUnselected but leaves selected unchanged.
    super.onPause();

    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      this.refreshTimer.purge();
    }
    ServiceFactory.getInstance().getResourceManagerService().removeFromQueue(this.getRequestTag());
  }

  @Override
  public void didChangeToOperationMode(final HomePageMainView mainView,
                                       final OperationModeConfig newOperationMode)
  {
    // Proceeds only for a non-null mode whose name differs from the current one, or when no mode
    // is known yet; for example, current "auto" and requested "auto" does nothing.
    if (newOperationMode != null
        && (operationModeConfig == null || !newOperationMode.getName().equals(operationModeConfig.getName())))
    {
      String confirmationDialogText = null;

      // The TBSO-specific text is chosen only when every condition holds: a context, TBSO support,
      // TBSO configured, an EMS2 bus, and a new mode of type AUTO or DUMMY. Any other combination
      // uses the generic text.
      if ((this.getContext() != null)
          && EvlaZoData.hasTbsoSupport()
          && this.resourceManagerService.isTBSOConfigured()
          && this.resourceManagerService.systemBusType() == BusType.BUS_TYPE_EMS2
          && (newOperationMode.getType() == OperationModeConfigType.AUTO
            || newOperationMode.getType() == OperationModeConfigType.DUMMY) )
      {
        confirmationDialogText = this.getString(R.string.confirmationDialogTextEMS2Tbso);
      }
      else
      {
        confirmationDialogText = this.getString(R.string.confirmationDialogText);
      }

      final Context context = this.getContext();

      // This second check compares display names, so the dialog appears only when those differ as
      // well. The mode is not applied here; only the OK button's CircuitItemClickListener receives
      // the new mode.
      if (context != null && (operationModeConfig == null
          || !newOperationMode.getDisplayName().equals(operationModeConfig.getDisplayName())))
      {
        AlertDialogFragment dialog = AlertDialogFragment.create(context, this.getString(R.string.warning));
        dialog.setMessage(confirmationDialogText);

        ArrayList<DialogButton> dialogButtons = new ArrayList<DialogButton>(2);
        // Cancel is negative and ok positive, as in the other dialogs in this class. The order of
        // this list is the order in which the buttons are shown.
        dialogButtons.add(new DialogButton(this.getString(R.string.cancel),
                                           AlertDialogFragment.TYPE_NEGATIVE,
                                           new OperationModeClickListener(this, dialog)));
        dialogButtons.add(new DialogButton(this.getString(R.string.ok),
                                           AlertDialogFragment.TYPE_POSITIVE,
                                           new CircuitItemClickListener(this, newOperationMode, dialog, 1)));
        dialog.setButtons(dialogButtons);

        // The tag names this dialog in the activity's fragment manager.
        dialog.show(this.getActivity().getFragmentManager(), "op_mode_change_dialog");
      }
    }
  }

  @Override
  public void selectedIndexDidChanged(final HomePageMiddleView middleView,
                                      final int selectedIndex,
                                      final Object selectedValue)
  {
    // Float values go to observedValue and are sent with a HomeStatusCallback; non-float values,
    // or a null observedValue, fall through to the program branch. Example: 21.5f with
    // observedValue set sends 21.5.
    if (this.observedValue != null && selectedValue instanceof Float)
    {
      float selectedFloatValue = (Float)selectedValue;

      this.observedValue.setValue(selectedFloatValue);
      this.resourceManagerService.setObservedValue(this.observedValue,
                                                   this.circuit,
                                                   new HomeStatusCallback(this, 0));
    }

    else if (this.program != null)
    {
      // The switch point is looked up at the gateway-adjusted date. Only a SetpointLevel setpoint
      // is changed in place and sent; other setpoint types are ignored.
      SwitchPoint switchPointAtDate = this.program.getSwitchPointAtDate(currentDate());

      if (switchPointAtDate != null && switchPointAtDate.getSetpoint() instanceof SetpointLevel)
      {
        SetpointLevel setpointLevel = (SetpointLevel)switchPointAtDate.getSetpoint();
        setpointLevel.setSetpointLevelValue(selectedValue);

        this.resourceManagerService.setSetpointLevel(setpointLevel,
                                                     this.circuit,
                                                     new HomePageResultCallback(this, 1));
      }
    }

    Activity activity = this.getActivity();
    if (activity != null)
    {
      // Runs after either branch, and even when neither sent anything, as long as the fragment is
      // attached to an activity.
      DialogsUtils.showScaldingWarningIfNeeded(activity,
          activity.getFragmentManager(),
          this.circuit,
          selectedValue);
    }
  }

  @Override
  public void revertButtonPressed(final HomePageMiddleView middleView)
  {
    if (this.observedValue != null)
    {
      // Revert sends a HomePageResultCallback, whereas a picker change on the same observedValue
      // sends a HomeStatusCallback.
      this.observedValue.setValue(Constants.NOT_SET_FREE_TEMPERATURE);
      this.resourceManagerService.setObservedValue(this.observedValue,
                                                   this.circuit,
                                                   new HomePageResultCallback(this, 0));
    }
  }

  public void extraDHWActionBarButtonPressed()
  {
    Gateway currentGateway = this.resourceManagerService.getCurrentGateway();
    LocalStorageService lss = ServiceFactory.getInstance().getLocalStorageService();

    // Without a time measurement the picker has no start value or bounds, so the method logs and
    // returns without a dialog.
    if (this.extraDHW == null || this.extraDHW.getTime() == null)
    {
      Log.e("HomePageController", "The extra DHW or its time attribute is null");
      return;
    }

    boolean isCanBus = currentGateway.getBusType() == BusType.BUS_TYPE_CAN || currentGateway.isHMI800LiteConnected();
    // Example: on a CAN bus gateway, or with an HMI800Lite connected, the picker moves in steps of
    // 60; on any other bus it moves in steps of 15.
    int stepSize = isCanBus ? 60 : 15;

    Context context = this.getContext();
    if (context != null)
    {
      String title = MapNamesUtils.getStringResourceByName(context, "", "const_ExtraDhwHours");
      String diplayFormat = title;
      Float storedExtraDHWTime = lss.getExtraDHWTime(currentGateway.getGatewayId());
      // A value stored locally for this gateway id wins over the measurement's value; for example,
      // stored 90 and measured 30 starts the picker at 90.
      float extraDHWTime = storedExtraDHWTime != null ? storedExtraDHWTime
                                                     : this.extraDHW.getTime().getValue();

      Measurement extraDhwTimeMeasurement = this.extraDHW.getTime();
      // The int casts truncate, so a start value of 45.7 becomes 45; min and max are truncated the
      // same way.
      NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context,
                                                                     (int)extraDHWTime,
                                                                     (int)extraDhwTimeMeasurement.getMinValue(),
                                                                     (int)extraDhwTimeMeasurement.getMaxValue(),
                                                                     stepSize,
                                                                     diplayFormat);
      numberPickerDialog.setTitleFormatter(new ExtraDhwTimeFormatter());

      AlertDialogFragment dialog = AlertDialogFragment.create(context,
                                                              this.getString(R.string.title_xdhw_extra_hot_water));

      DialogButton negativeButton = new DialogButton(this.getString(R.string.cancel),
                                                     AlertDialogFragment.TYPE_NEGATIVE,
                                                     new DialogCancelListener(dialog, 0));
      // PickerOkListener gets the picker, dialog, local storage and gateway, so on OK it can read
      // the picked value and keep it per gateway.
      DialogButton positiveButton = new DialogButton(this.getString(R.string.ok),
                                                     AlertDialogFragment.TYPE_POSITIVE,
                                                     new PickerOkListener(this, numberPickerDialog, dialog, lss,
                                                                          currentGateway));
      // The list order is the display order: cancel first, then OK.
      dialog.setButtons(Arrays.asList(negativeButton, positiveButton));

      dialog.setContent(Collections.singletonList(numberPickerDialog));
      dialog.show(this.getActivity().getFragmentManager(), "picker_dialog");
    }
  }

  @Override
  public void homePageExtraDHWViewCancelButtonPressed(final HomePageExtraDHWView homePageExtraDHWView)
  {
    Activity activity = this.getActivity();
    if (activity != null)
    {
      AlertDialogFragment dialog = AlertDialogFragment.create(activity, this.getString(R.string.warning));
      dialog.setMessage(this.getString(R.string.extra_dhw_cancel_dialog_text));

      // Only OK passes this controller to its listener; the cancel button just closes the dialog.
      DialogButton okButton = new DialogButton(this.getString(R.string.ok),
                                               AlertDialogFragment.TYPE_POSITIVE,
                                               new ConfirmClickListener(this, dialog, 0));
      DialogButton cancelButton = new DialogButton(this.getString(R.string.cancel),
                                                   AlertDialogFragment.TYPE_NEGATIVE,
                                                   new CloseDialogClickListener(dialog, 0));
      // Cancel is listed before OK, matching the order of the other dialogs here.
      dialog.setButtons(Arrays.asList(cancelButton, okButton));

      dialog.show(activity.getFragmentManager(), "cancel_extra_dhw_dialog");
    }
  }

  @Override
  public void homePageHolidayViewDeleteButtonPressed(final HomePageHolidayView homePageHolidayView)
  {
    Activity activity = this.getActivity();
    if (activity != null)
    {
      AlertDialogFragment dialog = AlertDialogFragment.create(activity, this.getString(R.string.warning));
      dialog.setMessage(this.getString(R.string.holiday_mode_dialog_cancel_period));

      // OK hands this controller to DialogClickListener with 0; cancel only dismisses the dialog.
      DialogButton okButton = new DialogButton(this.getString(R.string.ok),
                                               AlertDialogFragment.TYPE_POSITIVE,
                                               new DialogClickListener(0, this,
                                                                       dialog));

      DialogButton cancelButton = new DialogButton(this.getString(R.string.cancel),
                                                   AlertDialogFragment.TYPE_NEGATIVE,
                                                   new DismissDialogClickListener(dialog, 0));
      dialog.setButtons(Arrays.asList(cancelButton, okButton));

      dialog.show(activity.getFragmentManager(), "cancel_holiday_mode_dialog");
    }
  }

  public final String getRequestTag()
  {
    if (this.circuit != null)
    {
      // Example: circuit id "hc1" gives "home_page_controller_hc1", one tag per circuit, so
      // removeFromQueue drops only this page's requests.
      return String.format("%s_%s", "home_page_controller", this.circuit.getCircuitID());
    }
    // With no circuit the tag is empty, and both removeFromQueue and the service requests receive
    // "".
    return "";
  }

  public final void refreshOperatingCondition()
  {
    // A Handler bound to the main looper can be built on any thread, and the task posted through
    // it runs on the UI thread.
    Handler handler = new Handler(Looper.getMainLooper());

    // HomePageUpdateTask is posted before the request is issued; the same handler also goes to the
    // result handler of the request.
    handler.post(new HomePageUpdateTask(this, 0));

    this.resourceManagerService.requestOperatingCondition(this.circuit, this.getRequestTag(),
                                                          new HomePageResultHandler(0,
                                                                                    this,
                                                                                    handler));
  }

  public interface HomePageControllerListener
  {
    void homePageControllerExtraDHWUpdated(HomePageController homePageController, ExtraDHW extraDHW);
  }

  public final void refreshGatewayOffset()
  {
    // All four must be set: the circuit from newInstance, and the three containers from
    // onCreateView.
    if (this.circuit != null && mainViewContainer != null && holidayViewContainer != null
        && extraDhwViewContainer != null)
    {
      PrineNixCallback prineNixCallback = new PrineNixCallback(this, 0);
      // The gateway date-time offset is requested under this page's tag, so pageUnselected and
      // onPause can remove it from the queue.
      this.resourceManagerService.getOffsetOfGateWayDateTime(getRequestTag(),
                                                             new PrineNixResultCallback(this, prineNixCallback, 0));
    }
  }

  public final void refreshPrineNix()
  {
    // Nothing is shown unless the configuration exists and is active at the gateway-adjusted date;
    // otherwise the holiday view keeps its previous text.
    if (this.prineNixConfiguration != null && prineNixConfiguration.isActiveAtDate(currentDate()))
    {
      PrineNix prineNix = this.prineNixConfiguration.getPrineNix();

      // The start and end dates of the configuration are formatted into one range string for the
      // date field.
      String dateDisplayValue = TimeUtils.startEndDateString(prineNix.getStartDate(), prineNix.getEndDate());
      this.holidayView.setDateValueText(dateDisplayValue);

      String hcModeString = "";

      if (this.prineNixConfiguration instanceof EMSPrineNixConfiguration)
      {
        EMSPrineNixConfiguration config = (EMSPrineNixConfiguration)this.prineNixConfiguration;

        if (this.circuit instanceof HeatingCircuit)
        {
          EMSPrineNixHCMode hcMode = config.getHcMode();
          if (hcMode != EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED)
          {

            // The resource name is "holiday_mode_" plus the lowercased enum string, resolved to a
            // string id at runtime by name.
            String resName = String.format("%s%s", "holiday_mode_",
                                           EnumParser.emsHolidayHCModeToString(hcMode).toLowerCase());
            int id = getResources().getIdentifier(resName, "string", this.getContext().getPackageName());
            hcModeString = this.getString(id);

            if (hcMode == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP)
            {
              float value = config.getFixTemperature().getValue();
              String unit = config.getFixTemperature().getUnit();
              // For a fixed temperature of 18.5 the value is formatted as "18.50" in the default
              // locale (some locales use a comma) and appended after a colon, followed by the
              // unit.
              hcModeString = String.format(Locale.getDefault(), "%s: %.2f %s", hcModeString, value, unit);
            }

          }

        }

        else if (this.circuit instanceof DHWCircuit)
        {
          EMSPrineNixDHWMode dhwMode = config.getDhwMode();
          if (dhwMode != EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED)
          {

            String resName = String.format("%s%s", "holiday_mode_", dhwMode.getStringRepresentation().toLowerCase());
            int id = getResources().getIdentifier(resName, "string", this.getContext().getPackageName());
            // getIdentifier returns 0 when no resource matches; the DHW branch then keeps the
            // empty text.
            if (id != 0)
            {
              hcModeString = this.getString(id);
            }
          }

        }
      }

      // The text stays "" for non-EMS configurations, undefined modes, or circuits that are
      // neither heating nor DHW, which clears the field.
      this.holidayView.setHcModeValueText(hcModeString);
    }
  }

  public final Date currentDate() {
    // Applies secondsOffset to the system time, so switch point lookup and holiday activity both
    // follow the gateway clock rather than the phone clock.
    return com.bosch.de.tt.evlazo.util.TimeUtils.dateWithSecondsOffset(secondsOffset);
  }

  public void setListener(HomePageControllerListener listener)
  {
    // Only one listener is held; a later call replaces the earlier one.
    this.listener = listener;
  }
}
