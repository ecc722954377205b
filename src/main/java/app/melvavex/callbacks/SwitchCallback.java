/*
 * Dispatches one result to one of seven unrelated handlers chosen by type, with target cast to the
 * class that type needs; a mismatched target throws ClassCastException. Type 0 continues the floor
 * page refresh once the operating condition arrives. Types 1 to 5 serve the info model, program
 * editing, the CAN and EMS holiday controllers and the TBSO controller. Every other type fills a
 * tariff history held by an AsyncAwait.
 */
package app.melvavex.callbacks;

import android.app.Activity;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.OperatingCondition;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.exception.EvlazoException;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModelMapper;
import com.bosch.de.tt.evlazo.mvc.info.InfoModel;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;
import com.bosch.tt.IVT.R;

import app.evlazo.callbacks.UiActionRunnable;
import app.tasks.TargetErrorCallback;

import java.util.List;

/**
 * Callback whose handling of the result depends on the given type.
 */
public final  class SwitchCallback implements Callback {
    /**
     * Selects the branch in onResult; values above 5 and negative values all take the default
     * branch.
     */
    public final int type;
    public final Object target;
    /**
     * Target comes first and type second, the reverse of the field declarations.
     */
    public SwitchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object value) {
        switch (this.type){
            // Type 0 handles the operating condition for the floor page; target must be a
            // PrineNixCallback.
            case 0:{
                final PrineNixCallback prineNixCallback = (PrineNixCallback) target;
                OperatingCondition condition = (OperatingCondition) value;
                // A null condition leaves the model null, and the temperature request below still
                // runs with a null condition.
                MelvaVexFloorModel model = null;

                if (condition != null) {
                    model = MelvaVexFloorModelMapper.melvaVexFloorModel(
                            prineNixCallback.parent.page.requireContext(), null, null,
                            prineNixCallback.parent.page.loaded, condition);
                }
                final MelvaVexFloorPage page = prineNixCallback.parent.page;

                // Cooling on a heat pump shows only the condition model, which matches
                // FloorViewUpdater hiding the temperature block in that case.
                if (condition == OperatingCondition.COOLING
                        && page.resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP) {
                    MelvaVexFloorPage.refreshOnUiThread(page, model);
                } else {
                    //noinspection ConstantConditions
                    final ModelDualCallback callback =
                            new ModelDualCallback(prineNixCallback, condition);

                    final Circuit circuit = page.circuit;

                    // A circuit that is neither heating nor hot water requests nothing, so this
                    // result gives the page no refresh.
                    if (circuit instanceof HeatingCircuit) {
                        HeatingCircuit heatingCircuit = (HeatingCircuit) circuit;
                        page.resourceManagerService
                                .getRoomTemperature(heatingCircuit, page.getPageKey(),
                                        new RoomTemperatureCallback(page, heatingCircuit, callback)
                                );
                    } else if (circuit instanceof DHWCircuit) {
                        DHWCircuit dhwCircuit = (DHWCircuit) circuit;
                        // Hot water circuits have no fallback chain; ActualTemperatureCallback
                        // forwards the reading and error directly.
                        page.resourceManagerService.getActualTemperature(dhwCircuit,
                                page.getPageKey(), new ActualTemperatureCallback(callback));
                    }
                }
                break;
            }
            case 1:{
                final InfoModel infoModel0 = (InfoModel) target;
                String uuid = (String) value;
                // On success the value is added as a row under the hardware label, and only then
                // is the appliance UUID requested through TargetErrorCallback type 0.
                if (error == null) {
                    infoModel0.applianceInfoList.add(new ListBuilder()
                            .withText(infoModel0.context.getString(R.string.appliance_info_hardware_label))
                            .withValue(uuid).disableClickable().build());

                    infoModel0.resourceManagerService.getApplianceUuid(new TargetErrorCallback(infoModel0, 0));
                } else {
                    // On failure the error message is reported with its path, and no further
                    // request follows.
                    infoModel0.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/versionHardware");
                }
                break;
            }
            case 2:{
                final EditProgramController editProgramController = (EditProgramController) target;
                Setpoint result = (Setpoint) value;
                String name = EditProgramController.EXTRA_NAME_CIRCUIT;

                try {
                    // The setpoint is inserted at the selected day and index and the program is
                    // then saved; an EvlazoException from either step opens the exception dialog.
                    editProgramController.switchProgram
                            .insertSegment(result, editProgramController.selectedDay,
                                    editProgramController.selectedIndex);
                    editProgramController.saveSwitchProgram();
                } catch (EvlazoException e) {
                    editProgramController.showExceptionDialog(e);
                }
                break;
            }
            case 3:{
                final CANPrineNixController prineNixController = (CANPrineNixController) target;
                Void result = (Void) value;
                int ignore = CANPrineNixController.INITIAL_VALUE;

                final Activity activity = prineNixController.getActivity();
                // The UI update is skipped when getActivity returns null.
                if (activity != null) {
                    // Passing this.type lets UiActionRunnable pick the handling for this case.
                    activity.runOnUiThread(new UiActionRunnable(prineNixController, error, activity, this.type));
                }
                break;
            }
            case 4:{
                final EMSPrineNixListController emsPrineNixListController = (EMSPrineNixListController) target;
                EMSPrineNixConfiguration s = (EMSPrineNixConfiguration) value;
                // The error and the configuration are handed to the UI thread together with type
                // 4.
                emsPrineNixListController.activity
                        .runOnUiThread(new UiActionRunnable(emsPrineNixListController, error, s, this.type));
                break;
            }
            case 5:{
                final TBSOController tbsoController = (TBSOController) target;
                Boolean aBoolean = (Boolean) value;
                int ignore = TBSOController.defaultIndex;


                // A null value is treated as false.
                if (Boolean.TRUE.equals(aBoolean)) {
                    // Only a true result closes the controller; false or null leaves it open.
                    tbsoController.finish();
                }
                break;
            }
            default:{
                final AsyncAwait asyncAwait = (AsyncAwait) target;
                List result = (List) value;
                // The error and the optimized hours are both stored before countDown, which is the
                // last step.
                asyncAwait.setError(error);
                ((TariffHistory) asyncAwait.getValue()).setOptimizedHours(result);
                asyncAwait.countDown();
                break;
            }
        }
    }
}
