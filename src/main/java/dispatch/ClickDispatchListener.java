/*
 * A second click router with the same shape: a stored case index picks a branch, and the stored
 * target is cast to that branch's type. Index 0 validates the first gateway registration step and
 * moves on to step 2. Index 1 turns the weekday dial into switch points for the edit listener, 2
 * opens a PrineNix end date picker, and 3 reports a deferred TBSO subscription. Every other index
 * reports a true usage-statistics choice.
 */
package dispatch;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.de.tt.evlazo.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.evlazo.mvc.program.EditWeekdayController;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsController;

import form.validation.FormFieldUtils;
import com.bosch.de.tt.evlazo.mvc.program.mapper.WeekdaySetpointMapper;
import ui.dial.DialSliderModel;

import java.util.LinkedList;
import java.util.List;

public final class ClickDispatchListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    @Override
    public final void onClick(android.view.View view) {
        switch (caseIndex) {
            case 0:
                {
                    GatewayRegistration registration = (GatewayRegistration) target;
                    // Both fields of the first step must be filled in
                    boolean stepValid;
                    // The fields are checked in order, so an empty gateway ID stops here and the
                    // access key error can only appear once the ID is filled; each click shows at
                    // most one field error.
                    if (registration.gatewayIdInput.getText().toString().isEmpty()) {
                        FormFieldUtils.showError(registration.errorView, registration.gatewayIdInput,
                                registration.requiredFieldError);
                        stepValid = false;
                    } else if (!registration.accessKeyInput.getText().toString().isEmpty()) {
                        stepValid = true;
                    } else {
                        FormFieldUtils.showError(registration.errorView, registration.accessKeyInput,
                                registration.requiredFieldError);
                        stepValid = false;
                    }
                    if (stepValid) {
                        String gatewayId = registration.gatewayIdInput.getText().toString();
                        // Fills step 2's name field with the ID after the prefix "gateway", so ID
                        // 1234 gives "gateway1234"; this replaces any text already in that field.
                        registration.gatewayNameInput.setText("gateway" + gatewayId);
                        registration.showStep2(true);
                        // The back button is shown only once step 2 is reached.
                        registration.registrationListener.showBackButton();
                    }
                    return;
                }
            case 1:
                {
                    EditWeekdayController controller = (EditWeekdayController) target;
                    // Without a listener, the dial is not converted at all.
                    if (controller.listener != null) {
                        WeekdaySetpointMapper setpointMapper = controller.setpointMapper;
                        DialSliderModel dialSliderModel = controller.dialSliderView.getDialSliderModel();
                        List supportedSetpointLevels = controller.switchProgram.getSupportedSetpointLevels();
                        WeekDay weekDay = controller.weekDay;
                        // The mapper takes the dial's segments and type, the program's supported
                        // setpoint levels and the weekday; the raw List and LinkedList types carry
                        // no element type, so callers see untyped switch points.
                        LinkedList switchPoints = setpointMapper.toSwitchPoints(dialSliderModel.segments,
                                dialSliderModel.type, supportedSetpointLevels, weekDay);
                        controller.listener.onApplyButtonPressed(controller, switchPoints);
                    }
                    return;
                }
            case 2:
                // Calls a static method on the view class and passes the view itself as its
                // argument.
                CANPrineNixView.showEndDatePicker((CANPrineNixView) target);
                return;
            case 3:
                ((TBSOSubscriptionFragment) target).listener.onDoItLaterPressed();
                return;
            default:
                ((UsageStatisticsController) target).onChoiceSelected(true);
                return;
        }
    }

    public ClickDispatchListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }
}
