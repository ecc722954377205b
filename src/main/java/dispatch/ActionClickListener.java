/*
 * Routes clicks from five unrelated screens through one listener class. The constructor stores a
 * target and a case index, and onClick switches on the index, casts the target to the type that
 * branch expects and calls into it. Indices 0 to 3 cover submitting a gateway registration, the
 * home middle view's revert, applying a PrineNix configuration and advancing the TBSO subscription
 * wizard. Every other index, negative ones included, reaches the default branch, which reports a
 * false usage-statistics choice. Only the code that builds the listener pairs the index with the
 * target type, so a mismatch shows up as a ClassCastException when the view is clicked.
 */
package dispatch;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.evlazo.mvc.home.view.HomePageMiddleView;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionFragment;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.UsageStatisticsController;
import com.bosch.de.tt.evlazo.util.FieldValidatorUtils;
import com.bosch.tt.IVT.R;

import app.dialog.DialogUtils;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick and so fixes which type target must have; nothing checks it
     * against target.
     */
    public final int caseIndex;
    public final Object target;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.caseIndex) {
            case 0:
                {
                    GatewayRegistration registration = (GatewayRegistration) target;
                    boolean nameValid = FieldValidatorUtils.validateGatewayName(registration.getActivity(),
                            registration.errorView, registration.gatewayNameInput);
                    // The && means the password check runs only after the name check passes, so
                    // each click reports at most one validator error, and nothing is submitted
                    // unless both pass.
                    if (nameValid && FieldValidatorUtils.validateNewPassword(registration.getActivity(),
                            registration.errorView, registration.passwordInput,
                            registration.passwordConfirmationInput)) {
                        GatewayRegistration.GatewayRegistrationInterface listener = registration.registrationListener;
                        String gatewayId = registration.gatewayIdInput.getText().toString();
                        String gatewayName = registration.gatewayNameInput.getText().toString();
                        String accessKey = registration.accessKeyInput.getText().toString();
                        String password = registration.passwordInput.getText().toString();
                        // The gateway ID, access key, name and password come straight from the
                        // input texts; the other constructor slots get null or false.
                        listener.addNewlyRegisteredGateway(
                                new Gateway(gatewayId, null, null, null, accessKey, gatewayName, password, false, false));
                    }
                    return;
                }
            case 1:
                {
                    HomePageMiddleView middleView = (HomePageMiddleView) target;
                    HomePageMiddleView.HomePagerMiddleViewListener listener = middleView.listener;
                    // If no listener is attached, the click is ignored without any message.
                    if (listener != null) {
                        listener.revertButtonPressed(middleView);
                    }
                    return;
                }
            case 2:
                {
                    CANPrineNixView prineNixView = (CANPrineNixView) target;
                    CANPrineNixView.CANPrineNixViewListener listener = prineNixView.listener;
                    if (listener != null) {
                        // Passes the configuration field as it stands at the moment of the click.
                        listener.applyPrineNixConfiguration(prineNixView.configuration);
                    }
                    return;
                }
            case 3:
                {
                    TBSOSubscriptionFragment fragment = (TBSOSubscriptionFragment) target;
                    String selectedValue = fragment.selectedValue;
                    if (selectedValue != null) {
                        // The listener gets the step that was just answered, before currentStep
                        // moves forward.
                        fragment.listener.onWizardStepSelected(fragment.currentStep, selectedValue);
                        // Advance the wizard to the step after the current one
                        TBSOSubscriptionFragment.TBSOWizardSteps nextStep;
                        switch (fragment.currentStep) {
                            case COUNTRY:
                                nextStep = TBSOSubscriptionFragment.TBSOWizardSteps.PROVIDER;
                                break;
                            case PROVIDER:
                                nextStep = TBSOSubscriptionFragment.TBSOWizardSteps.CURRENCY;
                                break;
                            // CURRENCY and TARIFF_NAME both lead to TARIFF_NAME, so the full path
                            // is COUNTRY, PROVIDER, CURRENCY, TARIFF_NAME, and each later confirm
                            // stays on TARIFF_NAME; any other step, NONE included, gives NONE.
                            case CURRENCY:
                            case TARIFF_NAME:
                                nextStep = TBSOSubscriptionFragment.TBSOWizardSteps.TARIFF_NAME;
                                break;
                            default:
                                nextStep = TBSOSubscriptionFragment.TBSOWizardSteps.NONE;
                                break;
                        }
                        fragment.currentStep = nextStep;
                        // Clearing the selection means a second click without a new choice shows
                        // the no-option dialog instead of confirming the same value again.
                        fragment.selectedValue = null;
                    } else {
                        // With nothing selected, neither the listener nor currentStep is touched.
                        DialogUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.dialog_option_none));
                    }
                    return;
                }
            default:
                ((UsageStatisticsController) target).onChoiceSelected(false);
                return;
        }
    }

    /**
     * The target comes before the index here, the reverse of the field order, and it must match
     * the branch that the index selects.
     */
    public ActionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }
}
