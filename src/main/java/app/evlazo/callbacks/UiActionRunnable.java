/*
 * Runnable tasks for the home page and the PrineNix settings screens, with first, second and third
 * cast per kind. Kind 0 settles an operation mode change. Kind 1 builds the weekday dial and
 * middle view and then requests the EmmaStatus and TBSO status. Kind 2 shows a fetched EmmaStatus,
 * and kind 3 ends a CAN PrineNix save. Other kinds open the EMS PrineNix editor for a fetched
 * configuration. Kind 2 is reached from kind 1's EmmaStatus request through HomeStatusCallback.
 */
package app.evlazo.callbacks;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing.MessageBuilder;
import app.dialog.AlertDialogFragment;
import prinenix.HideListLoadingRunnable;
import ui.dial.DialSliderModel;
import ui.dial.SegmentType;
import ui.dial.SliderSegment;
import ui.dial.WeekdayDialModel;
import app.dialog.DialogUtils;

import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.CanSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModelMapper;
import com.bosch.de.tt.evlazo.mvc.program.mapper.CanSetpointMapper;
import com.bosch.de.tt.evlazo.mvc.program.mapper.LevelSetpointMapper;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.tt.IVT.R;

import java.util.ArrayList;
import java.util.List;

public final class UiActionRunnable implements Runnable {
    /**
     * first is always a controller. Depending on the kind, second is an Error or a WeekDay, and
     * third a dialog, OperatingCondition, EmmaStatus, activity or configuration.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public UiActionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HomePageController controller = (HomePageController) first;
                Error error = (Error) second;
                DialogFragment dialog = (AlertDialogFragment) third;
                // On error the view is reset to the mode held in operationModeConfig, and on
                // success the operating condition is reloaded; the dialog closes either way.
                if (error != null) {
                    controller.mainView.setCurrentOperationMode(controller.operationModeConfig);
                } else {
                    controller.refreshOperatingCondition();
                }

                dialog.dismiss();
                return;
            }
            case 1: {
                HomePageController controller = (HomePageController) first;
                WeekDay weekDay = (WeekDay) second;
                OperatingCondition operatingCondition = (OperatingCondition) third;
                // A null context means the fragment is no longer attached, so nothing is drawn.
                if (controller.getContext() == null) {
                    return;
                }

                int currentMinute = TimeUtils.convertToMinutes(controller.currentDate());
                WeekdayDialModel model;
                if (controller.program != null) {
                    controller.circuit.getPathID();
                    // A CanSwitchProgram uses CanSetpointMapper; every other program type,
                    // LevelValueProgram or not, uses LevelSetpointMapper.
                    DialSliderModel dialSliderModel = (controller.program instanceof CanSwitchProgram
                            ? new CanSetpointMapper()
                            : controller.program instanceof LevelValueProgram ? new LevelSetpointMapper() : new LevelSetpointMapper())
                            .createModel(controller.getContext(), controller.program, weekDay);
                    model = new WeekdayDialModel(dialSliderModel, weekDay);
                    // a temporary override is shown as an extra highlighted segment starting now
                    if (controller.observedValue != null && controller.observedValue.isSet() && controller.observedValue.getType() == ObservedValueConfigType.TEMPORAR) {
                        Context context = controller.getContext();
                        float deviation;
                        // A FREE dial shows the observed value itself, and any other type shows
                        // the upper end of the model's value range.
                        if (model.type == SegmentType.FREE) {
                            deviation = controller.observedValue.getValue();
                        } else {
                            deviation = model.valueRange.second.floatValue();
                        }

                        // This is the position in minutes from the start of the week. For example,
                        // weekday ordinal 2 with currentMinute 510 gives 2 * 1440 + 510 = 3390.
                        float startMin = (float) (weekDay.ordinal() * 1440 + currentMinute);
                        Resources resources = context.getResources();
                        // The start, middle and end highlight colours form the segment's gradient
                        // and are read from the current context's resources.
                        int[] arrayOfInt = {resources.getColor(R.color.dialerGradHighlightStart),
                                resources.getColor(R.color.dialerGradHighlightMiddle),
                                resources.getColor(R.color.dialerGradHighlightEnd)};
                        SliderSegment segment = new SliderSegment(startMin, deviation, arrayOfInt, 4, false);

                        List existSegments = model.segments;
                        // The new segment is added to a copy, which updateSegments sorts by angle
                        // rather than appending to model.segments in place.
                        List<SliderSegment> newSegments = new ArrayList<>(existSegments);
                        newSegments.add(segment);
                        model.updateSegments(newSegments);
                    }

                } else {
                    Log.e("HomePageController", MessageBuilder.start("Switch program is missing for circuit: ").append(controller.circuit.getPathID()).toString());
                    // Without a program the dial gets an empty model for the day, after the
                    // circuit's path ID is logged.
                    model = CircularRangeFactory.createEmpty(weekDay);
                }

                // The dial and the middle view are both set on every run, each from the
                // controller's current program and observed value.
                controller.mainView.setCircularRangeModel(model);
                HomePageMiddleViewModel middleViewModel = HomePageMiddleViewModelMapper.modelFrom(controller.getContext(), controller.circuit, controller.program, controller.observedValue, controller.currentDate());
                controller.mainView.getMiddleView().setModel(middleViewModel);
                // A null operating condition leaves whatever the main view showed before.
                if (operatingCondition != null) {
                    controller.mainView.setOperatingCondition(operatingCondition);
                }

                // The EmmaStatus answer goes to HomeStatusCallback kind 4, which posts
                // UiActionRunnable kind 2. The TBSO answer goes to HomePageResultCallback kind 2.
                ServiceFactory.getInstance().getResourceManagerService().getEmmaStatus(new HomeStatusCallback(controller, 4), controller.getRequestTag());
                ServiceFactory.getInstance().getResourceManagerService().getTBSOStatusAtGatewayTime(controller.getRequestTag(), new HomePageResultCallback(controller, 2));
                break;
            }
            case 2: {
                HomePageController controller = (HomePageController) first;
                Error error = (Error) second;
                EmmaStatus result = (EmmaStatus) third;
                // An error leaves the previous EmmaStatus display unchanged. The flag tells the
                // view whether the circuit is a HeatingCircuit.
                if (error == null) {
                    controller.mainView.setEmmaStatus(result, controller.circuit instanceof HeatingCircuit);
                }
                break;
            }
            case 3: {
                CANPrineNixController controller = (CANPrineNixController) this.first;
                Error error = (Error) this.second;
                FragmentActivity activity = (FragmentActivity) this.third;
                // The progress bar is hidden and the content shown in both outcomes; INVISIBLE
                // keeps the bar's layout space.
                controller.prineNixView.findViewById(R.id.can_holiday_mode_progress_bar).setVisibility(View.INVISIBLE);
                controller.prineNixView.findViewById(R.id.can_holiday_mode_content_ly).setVisibility(View.VISIBLE);
                // A failed save shows an error dialog and stays on the screen, while a successful
                // one leaves through the back action.
                if (error != null) {
                    DialogUtils.showErrorDialog(activity, controller.getResources().getString(R.string.save_holiday_mode_error));
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                EMSPrineNixListController listController = (EMSPrineNixListController) this.first;
                Error error = (Error) this.second;
                EMSPrineNixConfiguration conf = (EMSPrineNixConfiguration) this.third;
                // The list loading indicator is hidden through a HideListLoadingRunnable on the
                // activity's UI thread, before either outcome.
                listController.activity.runOnUiThread(new HideListLoadingRunnable(listController, 1));
                // FEATURE_NOT_SUPPORTED is treated like success, so the editor still opens with
                // conf; any other error shows the fetch error instead.
                if (error != null && error.getType() != ErrorType.FEATURE_NOT_SUPPORTED) {
                    listController.showErrorMessage(R.string.fetch_holiday_mode_conf_error);
                } else {
                    // The model is built from conf with false as its second argument. The allowed
                    // DHW mode values are copied onto it before the controller receives it.
                    EMSPrineNixModel model = new EMSPrineNixModel(conf, false);
                    model.setDhwModeAllowedValues(conf.getDhwModeAllowedValues());
                    EMSPrineNixController ctrl = new EMSPrineNixController();
                    ctrl.setPrineNixModel(model);
                    // The editor controller is created fresh for each fetch and shows its view in
                    // the list controller's activity.
                    ctrl.instantiateView(listController.activity);
                }

                break;
            }
        }
    }
}
