/*
 * Routes the result of an asynchronous request to a target object, with the type code fixing both
 * the target's class and how the result is used. Code 0 appends a firmware row to an InfoModel and
 * then requests the hardware version. Code 1 rebuilds a system info adapter, codes 2 and 3 post UI
 * updates for program and TBSO controllers, and code 4 processes a TBSO provider list. Any other
 * code sets or requests the active program of a TemperatureLevelController. Several branches pass
 * work on through further callbacks or runnables, so one result can start the next request in a
 * chain.
 */
package app.tasks;

import android.app.Activity;
import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.mvc.info.InfoModel;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.SystemInfoController;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.SystemInfoViewModelMapper;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.program.ChangeProgramController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;
import com.bosch.tt.IVT.R;
import com.bosch.de.tt.evlazo.callback.Error;

import app.melvavex.callbacks.SwitchCallback;
import evlazo.ui.actions.ControllerRunnable;
import program.ui.ChangeProgramUpdateTask;

import java.util.ArrayList;
import java.util.List;

public final class TargetResultCallback implements Callback {
    /**
     * Chooses the branch in onResult and so the class the target is cast to.
     */
    public final int type;

    public final Object target;

    public TargetResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Error error, Object result) {
        switch (type) {
            case 0: {
                InfoModel in = (InfoModel) target;
                String firmware = (String) result;
                // Only on success is the hardware version requested next, through a SwitchCallback
                // with code 1 on the same model. On error, the chain stops after the firmware path
                // is reported to statistics.
                if (error == null) {
                    in.applianceInfoList.add(
                            new ListBuilder().withText(in.context.getString(R.string.appliance_info_firmware_label)).withValue(
                                    firmware).disableClickable().build());
                    in.resourceManagerService.getHardwareVersion(new SwitchCallback(in, 1));
                } else {
                    in.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/versionFirmware");
                }
                break;
            }
            case 1: {
                SystemInfoController sysInfCon = (SystemInfoController) target;
                SystemInfoRequest systemInfoRequest = (SystemInfoRequest) result;
                // Items are rebuilt from the controller's own section pairs, requests and context
                // through SystemInfoViewModelMapper.
                sysInfCon.adapter.setItems(SystemInfoViewModelMapper.viewModel(sysInfCon.sectionPairs, sysInfCon.requests,
                        sysInfCon.context));
                break;
            }
            case 2: {
                ChangeProgramController prCon = (ChangeProgramController) target;
                final Activity activity = prCon.getActivity();
                // If the controller is no longer attached to an activity, the update is dropped.
                // Otherwise ChangeProgramUpdateTask with code 1 receives the error on the UI
                // thread.
                if (activity != null) {
                    activity.runOnUiThread(new ChangeProgramUpdateTask(prCon, error, 1));
                    break;
                } else {
                    break;
                }
            }
            case 3: {
                final TBSOController tbsoController = (TBSOController) target;
                // Success and failure both go to the UI thread, where ControllerRunnable with code
                // 2 receives the error, null or not.
                tbsoController.runOnUiThread(new ControllerRunnable(2, tbsoController, error));
                break;
            }
            case 4: {
                TBSOModel tsmodel = (TBSOModel) target;
                final List<String> providerList = (List<String>) result;

                if (error == null) {
                    // The provider list is copied before it is stored, so the configuration holds
                    // its own list.
                    tsmodel.configuration.setProviderList(new ArrayList<>(providerList));
                    //send providers to next step
                    if (tsmodel.configuration.getSelectedProvider() != null) {
                        // Provider was set -> display currencies
                        tsmodel.createTBSOCurrenciesOptions();
                    } else {
                        // Example: with no provider selected and the list [A], A is selected and
                        // currencies are loaded. With [A, B] or an empty list, nothing is selected
                        // and the listener is notified of success.
                        if (tsmodel.configuration.getProviderList().size() == 1) {
                            // only one provider, but not set  -> set it and obtain currencies
                            tsmodel.configuration.setSelectedProvider(tsmodel.configuration.getProviderList().get(0));
                            tsmodel.createTBSOCurrenciesOptions();
                        } else {
                            tsmodel.listener.onSuccessNotification(false);
                        }
                    }
                } else {
                    // On error, the listener gets a new Exception carrying only the message, and
                    // the failure is also logged.
                    tsmodel.listener.onErrorNotification(new Exception(error.getMessage()));
                    Log.e("TBSOModel", "onError requestProviders: " + error.getMessage());
                }

            }
            // The break sits after the case block's closing brace, so case 4 still ends here and
            // does not fall into default.
            break;
            default: {
                TemperatureLevelController tco = (TemperatureLevelController) target;
                Program pro = (Program) result;
                // On error, the active switch program for the controller's circuit is requested
                // through a CallbackAdapter that wraps TemperatureLevelCallback with code 1. On
                // success, the returned Program is applied directly.
                if (error != null) {
                    tco.resourceManager.getActiveSwitchProgram(tco.circuit,
                            new CallbackAdapter(0, new TemperatureLevelCallback(tco, 1)));
                } else {
                    tco.setProgram(pro);
                }
            }
        }

    }
}
