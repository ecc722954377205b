/*
 * Handles several home-page and tariff results, chosen by resultType, with target and argument
 * cast per case. Type 0 starts loading the operation mode for the current circuit, type 1 stores
 * the active switch program, type 2 records allowed PrineNix IDs, type 3 finishes saving a TBSO
 * tariff profile, and any other type builds a TariffProfile from a TBSO state string. Types 0, 1
 * and 2 work with AsyncAwait containers, and the count each container is created with matches the
 * number of requests sharing it.
 */
package app.evlazo.callbacks;

import android.os.Handler;
import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.evlazo.mvc.home.model.HomePageMiddleViewModelMapper;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.tbso.SetTBSOException;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.util.List;

import ui.dial.WeekdayDialModel;
import app.model.TariffIds;
import util.AngleUtils;

// The result type selects which of the bundled callbacks this instance performs
public final class HomePageResultHandler implements Callback {

    public final int resultType;
    public final Object target;
    public final Object argument;

    public HomePageResultHandler(int resultType, Object target, Object argument) {
        this.resultType = resultType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (this.resultType) {
            case 0:
                HomePageController controller = (HomePageController) this.target;
                Handler handler = (Handler) this.argument;

                OperatingCondition currentOperatingCondition = (OperatingCondition) result;
                // Cooling on a heat pump skips the mode requests: the page gets an empty day dial
                // and a middle view model with no program or value, and the case ends at the break
                // below. Cooling on any other system type falls through to the normal requests.
                if (currentOperatingCondition == OperatingCondition.COOLING) {
                    boolean isHeatPump =
                        controller.resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP;

                    if (isHeatPump) {
                        try {
                            WeekdayDialModel dayData =
                                CircularRangeFactory.createEmpty(TimeUtils.dayOfWeek(controller.currentDate()));

                            HomePageMiddleViewModel model =
                                HomePageMiddleViewModelMapper.modelFrom(controller.getContext(),
                                    controller.circuit, null, null,
                                    controller.currentDate());

                            handler.post(new PageUpdateRunnable(controller, dayData, model,
                                currentOperatingCondition, 3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                }

                // The count of 2 matches the two requests issued below, the available modes and
                // the circuit's current mode, and both of their callbacks receive this container.
                AsyncAwait<Void> getOperationModeContainer = new AsyncAwait<>(2, null);

                Circuit circuit = controller.circuit;

                String requestTag = controller.getRequestTag();
                ControllerResultCallback controllerResultCallback =
                    new ControllerResultCallback(controller, handler, getOperationModeContainer, 1);
                controller.resourceManagerService.getAvailableOperationModes(circuit, requestTag,
                    controllerResultCallback);

                Circuit circuit1 = controller.circuit;
                String requestTag1 = controller.getRequestTag();
                OperatingConditionCallback condition =
                    new OperatingConditionCallback(controller, getOperationModeContainer, handler, currentOperatingCondition);
                controller.resourceManagerService.getOperationModeForCircuit(circuit1, requestTag1, condition);
                getOperationModeContainer.await();
                break;
            case 1:
                HomePageController c = (HomePageController) this.target;
                AsyncAwait container = (AsyncAwait) this.argument;
                Program program = (Program) result;
                // A failed lookup is only logged. The program is still assigned from whatever
                // result arrived, and the container is counted down either way, so the count of
                // two can still be reached.
                if (error != null) {
                    Log.e("HomePageController", "Error in getting active switchProgram" +
                        error.getMessage());
                }
                c.program = program;
                container.countDown();
                break;
            case 2:
                EMSPrineNixListController controller1 = (EMSPrineNixListController) this.target;
                AsyncAwait container1 = (AsyncAwait) this.argument;
                // The error is kept before the count drops, and only when there is one, so the
                // other request's answer does not clear it.
                controller1.setAllowedPrineNixIDs((List) result);
                if (error != null) {
                    container1.setError(error);
                }
                container1.countDown();
                break;
            case 3:
                TBSOModel model = (TBSOModel) this.target;
                TariffProfile profile = (TariffProfile) this.argument;
                // On success the profile is stored in the resource manager and copied into the
                // model's configuration before the listener is notified, so the listener sees the
                // updated values.
                if (error == null) {
                    model.resourceManagerService.storeTariffProfile(profile);
                    model.configuration.updateValues(profile);
                    model.listener.onSuccessNotification(false);
                } else {
                    // Every error, whatever its code, becomes a SetTBSOException.
                    model.listener
                        .onErrorNotification(new SetTBSOException());
                }
                break;
            default:
                TariffIds tariffIds = (TariffIds) this.target;
                Callback c2 = (Callback) this.argument;
                String rawTBSOState = (String) result;
                // The raw state string becomes a TBSOState and the other fields come from
                // tariffIds; the subscribed flag is read from the static AngleUtils.subscribed at
                // this moment, not from the tariff IDs.
                if (error == null) {
                    TariffProfile newProfile =
                        new TariffProfile(TBSOState.toTBSOStateFromString(rawTBSOState));
                    newProfile.setCountry(tariffIds.getCountryCode());
                    newProfile.setProvider(tariffIds.getProviderName());
                    newProfile.setCurrency(tariffIds.getCurrency());
                    newProfile.setTariffName(tariffIds.getTariffName());
                    newProfile.setTariffID(tariffIds.getTariffId());
                    newProfile.setSubscribed(AngleUtils.subscribed);
                    c2.onResult(null, newProfile);
                } else {
                    // On error no profile is built and the state string is ignored.
                    c2.onResult(error, null);
                }
        }
    }
}
