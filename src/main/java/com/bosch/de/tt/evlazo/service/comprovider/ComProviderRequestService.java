package com.bosch.de.tt.evlazo.service.comprovider;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.ExtraDHWActivationStatus;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.SystemInfo;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.exception.BusinessLogicException;
import com.bosch.de.tt.evlazo.exception.RequestNotSupportedException;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.FloatSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.RequestService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.comprovider.adapter.IComDataCommunicationAdapter;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.Criteria;
import com.bosch.de.tt.evlazo.service.comprovider.request.criteria.CriteriaBuilder;
import com.bosch.de.tt.evlazo.service.comprovider.request.setup.PutRequestSetup;
import com.bosch.de.tt.evlazo.service.comprovider.request.setup.RequestSetup;
import com.bosch.de.tt.evlazo.service.comprovider.request.setup.RequestSetupBuilder;
import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.evlazo.util.EnumParser;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.WeekDayUtils;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import app.evlazo.callbacks.ControllerResultCallback;
import app.evlazo.callbacks.ResultCallback;
import app.evlazo.callbacks.ResultHandler;

import app.evlazo.tariff.ActiveProgramPathCallback;
import app.evlazo.tariff.FallbackPathCallback;
import app.evlazo.tariff.ProgramEntryPathCallback;
import app.evlazo.tariff.ProgramListPathCallback;
import app.evlazo.tariff.TariffRequestCallback;
import app.evlazo.tariff.TbsoEnableCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Builds request paths for the gateway and sends them through the adapter; many calls first
 * resolve a cached Criteria, whose bus type picks the path or payload variant.
 */
public class ComProviderRequestService implements RequestService {

    private static final String LOG_TAG = "ComProviderRequestService";

    public RequestSetupBuilder requestSetupBuilder;
    public Criteria criteria;

    public IComDataCommunicationAdapter adapter;

    public CriteriaBuilder criteriaBuilder;

    public ComProviderRequestService(Context context, CriteriaBuilder criteriaBuilder) {
        adapter = new IComDataCommunicationAdapter(context);
        requestSetupBuilder = new RequestSetupBuilder();
        this.criteriaBuilder = criteriaBuilder;
    }

    /**
     * Returns the cached criteria at once; otherwise asks the builder and caches whatever comes
     * back, even on error, so a null result is stored and a later call asks again.
     */
    public final void withCriteria(final Callback<Criteria> resultCallback) {
        if (criteria != null) {
            resultCallback.onResult(null, criteria);
        } else {
            criteriaBuilder.getCriteria(new Callback<Criteria>() {
                @Override
                public void onResult(Error error, Criteria result) {
                    // Assigned before the caller is notified, so requests started from inside the
                    // callback already see the cached criteria.
                    criteria = result;
                    resultCallback.onResult(error, result);
                }
            });
        }
    }

    /**
     * Connect to a specific gateway.
     *
     * @param gateway  the gateway to connect to
     * @param opt
     * @param callback the callback to be informed when request is done delivering an error when
     *                 something went wrong
     */
    @Override
    public void connectToGateway(Gateway gateway, boolean opt, Callback<Void> callback) {
        adapter.connectToGateway(gateway, opt, callback);
    }

    /**
     * Connect to a specific gateway.
     *
     * @param gateway       the gateway to connect to
     * @param connectionKey the connection key
     * @param callback      the callback to be informed when request is done delivering an error when
     */
    @Override
    public void connectToGateway(Gateway gateway, String connectionKey, Callback<Void> callback) {
        adapter.connectToGateway(gateway, connectionKey, callback);
    }

    /**
     * Disconnect from gateway.
     */
    @Override
    public void disconnectFromGateway(Gateway gateway, Callback<Void> callback) {
        adapter.disconnect(callback);
    }

    /**
     * Get available operation modes for circuit.
     *
     * @param circuit  the circuit for which to retrieve the available operation modes
     * @param context  the context under which the call is made
     * @param callback will deliver an error if something went wrong or a list of available operation
     *                 modes if the request was successful
     */
    @Override
    public void getAvailableOperationModes(Circuit circuit, String context,
                                           Callback<List<String>> callback) {
        // Stays null for circuits that are neither heating nor DHW, and that null path is still
        // passed to the adapter.
        String allowedValuesPath = null;
        if (circuit instanceof HeatingCircuit) {
            allowedValuesPath = String.format("/heatingCircuits/%s/operationMode",
                    circuit.getPathID());
        } else if (circuit instanceof DHWCircuit) {
            allowedValuesPath = String.format("/dhwCircuits/%s/operationMode",
                    circuit.getPathID());
        }
        adapter.getAllowedValuesRequest(allowedValuesPath, context, callback);
    }

    /**
     * Get system info containing versions of modules and hardware
     *
     * @param callback
     */
    @Override
    public void getSystemInfo(Callback<SystemInfo> callback) {
        adapter.getRequest("/system/info", com.bosch.tt.icomdata.block.SystemInfo.class,
                new SystemInfoCallback(callback));
    }

    /**
     * Get all heating circuits by IDs
     *
     * @param callback the callback to be informed when request is done
     *                 delivering an error when something went
     *                 wrong
     */
    @Override
    public void getHeatingCircuits(Callback<List<String>> callback) {
        adapter.getRequest("/heatingCircuits", RefEnum.class, new Callback<RefEnum>() {
            @Override
            public void onResult(Error error, RefEnum result) {
                deliverReferenceNames(ComProviderRequestService.this, error, result, callback);
            }
        });
    }

    /**
     * Get mixer temperature of a specific circuit(the supply temperature)
     *
     * @param circuit  the heating circuit to get the supply temperature from
     * @param context  the context under which the request is made
     * @param callback the callback to be informed the measurement value was found or delivering an error when something went
     *                 wrong
     */
    @Override
    public void getSupplyTemperature(HeatingCircuit circuit, String context,
                                     Callback<Measurement> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    // CAN buses read the supply setpoint under this name, while other buses expose
                    // the actual supply temperature.
                    String path = criteria.getBusType() == BusType.BUS_TYPE_CAN ?
                            String.format("/heatingCircuits/%s/supplyTemperatureSetpoint",
                                    circuit.getPathID()) :
                            String.format("/heatingCircuits/%s/actualSupplyTemperature",
                                    circuit.getPathID());

                    adapter.getRequest(path, Measurement.class, context, callback);
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Change the current operation mode of the heating circuit if the operation mode corresponds to
     * the allowed values
     *
     * @param heatingCircuitID the ID of the heating circuit
     * @param newMode          the new operation mode as string
     */
    @Override
    public void changeOperationModeForHC(String heatingCircuitID, String newMode,
                                         Callback<Void> callback) {
        String operationModeOfHCPath = String.format("/heatingCircuits/%s/operationMode",
                heatingCircuitID);
        try {
            StringValue operationModeOfHC = new StringValue(new StringValueTemplate());

            operationModeOfHC.setValue(newMode);

            adapter.putRequest(operationModeOfHCPath, operationModeOfHC, callback);
        } catch (SemanticException exception) {
            callback.onResult(new Error(exception.getMessage()), null);
        }
    }

    @Override
    public void getOperatingCondition(Circuit circuit, String context, Callback<String> callback) {
        try {
            // Uses the cached field directly, not withCriteria, so this can run before criteria
            // has been loaded and pass null to the builder.
            RequestSetup applianceStatusGetRequestSetup =
                    requestSetupBuilder.getApplianceStatusGetRequestSetup(circuit, criteria, callback);
            adapter.getRequest(applianceStatusGetRequestSetup.getPath(), String.class, context,
                    applianceStatusGetRequestSetup.getCallback());
        } catch (RequestNotSupportedException e) {
            callback.onResult(new Error(e.getMessage(), ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
    }

    @Override
    public void getOperationModeForDHW(String dhwID, String context, Callback<String> callback) {
        String operationModePath = String.format("/dhwCircuits/%s/operationMode", dhwID);
        adapter.getRequest(operationModePath, String.class, context, callback);
    }

    @Override
    public void getOperationModeForHC(String heatingCircuitID, String context, Callback<String> callback) {
        String operationModeOfHCPath = String.format("/heatingCircuits/%s/operationMode", heatingCircuitID);
        adapter.getRequest(operationModeOfHCPath, String.class, context, callback);
    }

    /**
     * Set a new integer value for the activated temperature level.
     *
     * @param newSetpointLevel  the new setpoint level
     * @param circuit           the circuit
     * @param switchPointConfig configuration
     * @param callback          the callback to be informed when request is
     *                          done
     *                          delivering an error when something went
     *                          wrong
     */
    @Override
    public void setActivatedTemperatureLevel(String newSetpointLevel, Circuit circuit,
                                             SwitchPointLevelConfig switchPointConfig, Callback<Void> callback) {
        String path = switchPointConfig.getActivatedTemperatureLevelConfig().getPath();
        // Only the first "%@" placeholder is replaced with the circuit path ID; for example
        // "/heatingCircuits/%@/level" becomes "/heatingCircuits/hc1/level".
        path = path.replaceFirst("%@", circuit.getPathID());
        putStringValue(newSetpointLevel, path, callback);
    }

    /**
     * Get a StringValue which contains the activated Temperature level and a list of all allowed
     * levels for the switchPoint configuration in the {@link SwitchPointLevelConfig}.
     *
     * @param circuit           the circuit {@see com.bosch.de.tt.evlazo.domain.model.Circuit}
     * @param switchPointConfig the configuration of the switch point
     * @param context           the context under which the request is made
     * @param callback          the callback to be informed the measurement value was found or delivering an error when something went
     *                          wrong
     */
    @Override
    public void getActivatedTemperatureLevel(Circuit circuit,
                                             SwitchPointLevelConfig switchPointConfig, String context,
                                             DualCallback<String, List<String>> callback) {
        // Without an activated-level config the caller gets an ApiError and both values null, and
        // no request is sent.
        if (switchPointConfig.getActivatedTemperatureLevelConfig() != null) {
            String path = switchPointConfig.getActivatedTemperatureLevelConfig()
                    .getPath();
            path = path.replaceFirst("%@", circuit.getPathID());

            adapter.getRequest(path, StringValue.class, context,
                    new StringValueDualCallback(callback));
        } else {
            callback.onResult(new ApiError("No activated temp level for the switch point level config!", null), null, null);
        }
    }

    /**
     * Get the current temperature level configurations.
     *
     * @param circuit  the circuit {@see com.bosch.de.tt.evlazo.domain.model.Circuit}
     * @param callback the callback to be informed the current level or delivering an error when something went
     *                 wrong
     */
    @Override
    public void getTemperatureLevelOfCircuit(Circuit circuit, String context,
                                             final Callback<Set<Path>> callback) {
        String path = temperatureLevelPathForCircuit(circuit);

        adapter.getRequest(path, RefEnum.class, context, new TemperatureLevelPathsCallback(callback));
    }

    /**
     * Get the temperature level value for a circuit.
     *
     * @param circuit     the circuit {@see com.bosch.de.tt.evlazo.domain.model.Circuit}
     * @param levelConfig the configuration of the level
     * @param context     the context under which the request is made
     * @param callback    the callback to be informed the measurement value was found or delivering an error when something went
     */
    @Override
    public void getTemperatureLevelValue(Circuit circuit, TypedLevelConfig levelConfig, String context,
                                         Callback<Measurement> callback) {
        // Unlike the setters, this replaces every "%@" in the path, not just the first.
        String path = levelConfig.getPath().replace("%@", circuit.getPathID());

        adapter.getRequest(path, Measurement.class, context, callback);
    }

    /**
     * Set a new measurement value for a temperature level.
     *
     * @param newTemperatureValue the new temperature level
     * @param circuit             the circuit {@see com.bosch.de.tt.evlazo.domain.model.Circuit}
     * @param levelConfig         the configuration of the level
     * @param callback            the callback to be informed when request is done delivering an
     *                            error when something went wrong
     */
    @Override
    public void setTemperatureLevelValue(Measurement newTemperatureValue, Circuit circuit, TypedLevelConfig levelConfig,
                                         Callback<Void> callback) {
        String path = levelConfig.getPath();
        path = path.replaceFirst("%@", circuit.getPathID());
        putMeasurementValue(newTemperatureValue, path, callback);
    }

    /**
     * Returns the observed value made available in the {@link Callback}
     *
     * @param circuit   circuit that has the requested value
     * @param valuePath path to value
     * @param context   context in which call was made
     * @param callback  the callback to be informed of result
     */
    @Override
    public void getObservedValue(Circuit circuit, String valuePath, String context, Callback<Measurement> callback) {
        String path = valuePath.replace("%@", circuit.getPathID());

        adapter.getRequest(path, Measurement.class, context, callback);
    }

    /**
     * Set the observed value resource
     *
     * @param observedValue measurement with MeasurementInfo
     * @param circuit       circuit that has the requested value
     * @param callback      the callback to be informed of result
     */
    @Override
    public void setObservedValue(ObservedValue observedValue, Circuit circuit, Callback<Void> callback) {
        String path = observedValue.getPath().replace("%@", circuit.getPathID());
        putMeasurementValue(observedValue.getMeasurement(), path, callback);
    }

    /**
     * Gets the allowed switch program names of a circuit
     *
     * @param circuit for which the switch program names are requested
     * @param context in which the request is made
     * @param callback
     */
    @Override
    public void getSwitchProgramNames(Circuit circuit, String context, Callback<List<String>> callback) {
        // Resolves the active program path first, then asks for that path's allowed values, which
        // are the program names.
        SwitchProgramNamesCallback _cb = new SwitchProgramNamesCallback(callback, this, context);

        ActiveProgramPathCallback activeProgram = new ActiveProgramPathCallback(circuit,
                _cb);

        withCriteria(activeProgram);
    }

    /**
     * Gets the available switch program as list of identifiers
     *
     * @param circuit for which the switch program is requested
     * @param context context in which the request is made
     */
    @Override
    public void getSwitchPrograms(Circuit circuit, String context,
                                  Callback<Set<Path>> callback) {
        SwitchProgramsCallback programCallback = new SwitchProgramsCallback(callback, this, context);
        ProgramListPathCallback getProgramList = new ProgramListPathCallback(circuit,
                programCallback);

        withCriteria(getProgramList);
    }

    /**
     * Gets the active switch program
     *
     * @param circuit
     * @param context   context in which the request was made
     * @param method
     */
    @Override
    public void getActiveSwitchProgram(Circuit circuit, String context, Callback<String> method) {
        ActiveSwitchProgramCallback activeSwitchProgramCallback = new
                ActiveSwitchProgramCallback(method, this, context);

        ActiveProgramPathCallback activeProgram = new ActiveProgramPathCallback(circuit,
                activeSwitchProgramCallback);

        withCriteria(activeProgram);
    }

    /**
     * Gets the switch program based on circuit name and switch program name
     *
     * @param circuit circuit for which the list of paths is requested
     * @param context context in which the request was made
     */
    @Override
    public void getSwitchProgram(Circuit circuit, String exactProgramName, List<? extends SetpointLevel> levels,
                                 String context, Callback<SwitchProgram> callback) {
        // Raw callback: the result is the program entry path resolved from the criteria, and the
        // switch program is then fetched from that path.
        @SuppressWarnings("unchecked")
        Callback _cb = new SwitchProgramLoad(context, this, callback, exactProgramName, (List<SetpointLevel>) levels) {
            @Override
            public void onResult(Error error, Object result) {
                String path = (String) result;

                if (error == null) {
                    adapter.getRequest(path,
                            com.bosch.tt.icomdata.block.SwitchProgram.class, context,
                            new SwitchProgramResultCallback(this));
                } else {
                    callback.onResult(error, null);
                }
            }
        };

        ProgramEntryPathCallback programPathRequest = new ProgramEntryPathCallback(circuit,
                _cb, exactProgramName);

        withCriteria(programPathRequest);
    }

    @Override
    public void setSwitchProgram(Circuit circuit, SwitchProgram switchProgram, Callback<Void> callback) {
        ArrayList<SwitchPointTemplate> switchPointTemplates = new ArrayList<>();
        for (SwitchPoint switchPoint : switchProgram.getSwitchPoints()) {
            // Maps the domain day onto the library weekday by ordinal, so both enums must list
            // days in the same order.
            WeekDayUtils.WeekDay day = WeekDayUtils.WeekDay.values()[switchPoint.getDay().ordinal()];
            // FREE setpoints are sent as a number with one decimal, for example 21.5f becomes
            // "21.5" (always with a dot as decimal separator); level setpoints are sent as their level
            // config name.
            String setpoint = switchPoint.getSetpoint().getType() == SetpointType.FREE
                    ? String.format(Locale.US, "%.1f", Float.valueOf(switchPoint.getSetpoint().getMeasurement().getValue()))
                    : ((SetpointLevel) switchPoint.getSetpoint()).getTypedLevelConfig().getName();
            switchPointTemplates.add(new SwitchPointTemplate(WeekDayUtils.toName(day), setpoint, switchPoint.getTime()));
        }
        SwitchProgramTemplate template = new SwitchProgramTemplate();
        template.setSwitchPoints(switchPointTemplates);
        template.setSetpointProperty(new ReferenceTemplate("Unkown", "Unkown"));
        template.setMaxNbOfSwitchPoints(switchProgram.getMaxNrOfSwitchPointsPerWeek());
        template.setMaxNbOfSwitchPointsPerDay(switchProgram.getMaxNrOfSwitchPointsPerDay());
        template.setSwitchPointTimeRaster(switchProgram.getSwitchPointTimeRaster());
        template.setWriteable(switchProgram.isWriteable() ? 1 : 0);
        com.bosch.tt.icomdata.block.SwitchProgram switchProgramValue;
        try {
            // The payload is built and checked before the path lookup, so an invalid template
            // fails without any network request.
            switchProgramValue = new com.bosch.tt.icomdata.block.SwitchProgram(template);
        } catch (SemanticException e) {
            callback.onResult(new Error(e.getMessage()), null);
            return;
        }
        String switchProgramId = switchProgram.getSwitchProgramId();
        Callback _cb = new Callback() {
            @Override
            public void onResult(Error error, Object result) {
                String path = (String) result;
                if (error == null) {
                    adapter.putRequest(path, switchProgramValue, callback);
                } else {
                    callback.onResult(error, null);
                }
            }
        };

        withCriteria(new ProgramEntryPathCallback(circuit, _cb, switchProgramId));
    }

    @Override
    public void requestSystemInfo(SystemInfoRequest topLevelSystemInfo, Callback<SystemInfoRequest> callback, String context) {
        if (topLevelSystemInfo instanceof FloatSystemInfoRequest) {
            // The leading number passed to the result handlers selects the mode of that handler.
            adapter.getRequest(topLevelSystemInfo.getRequestPath(), Measurement.class, context,
                    new ResultCallback(3, topLevelSystemInfo, callback));
        } else if (topLevelSystemInfo instanceof StringSystemInfoRequest) {
            adapter.getRequest(topLevelSystemInfo.getRequestPath(), String.class, context,
                    new ResultHandler(3, topLevelSystemInfo, callback));
        }
    }

    @Override
    public void requestHistoryRecord(History history, String pathSuffix, Callback<History> callback, String context) {
        adapter.getRequest(history.getIdentifier() + pathSuffix, Recording.class, context,
                new ResultHandler(2, history, callback));
    }

    /**
     * Set the active switch program
     *
     * @param circuit  circuit for which the switch program is set
     * @param value    the name of the switch program to activate
     * @param callback
     */
    @Override
    public void setActiveSwitchProgram(Circuit circuit, String value,
                                       Callback<Void> callback) {
        SetActiveSwitchProgramCallback setActiveSwitchProgramCallback = new
                SetActiveSwitchProgramCallback(callback, this, value);

        ActiveProgramPathCallback activeProgram = new ActiveProgramPathCallback(circuit,
                setActiveSwitchProgramCallback);

        withCriteria(activeProgram);
    }

    /**
     * Delete a specific holiday mode from the system
     *
     * @param prineNix the holiday mode to be deleted
     * @param callback    the callback to be notified when the operation is
     *                    finished or a failure has occurred
     */
    @Override
    public void deletePrineNix(PrineNix prineNix, Callback<Void> callback) {
        // Deletion is requested by writing "TRUE" to the delete node of the holiday mode.
        String deletePrineNixPath = String.format("/system/holidayModes/%s/delete",
                prineNix.getPrineNixID());

        try {
            StringValue deletePrineNixStringValue = new StringValue(
                    new StringValueTemplate());

            deletePrineNixStringValue.setValue("TRUE");
            adapter.putRequest(deletePrineNixPath, deletePrineNixStringValue, callback);
        } catch (SemanticException exception) {
            callback.onResult(new Error(exception.getMessage()), null);
        } catch (RequestNotSupportedException e) {
            callback.onResult(new Error("Feature not supported!",
                    ErrorType.FEATURE_NOT_SUPPORTED), null);
        }
    }

    /**
     * Set the associated list of circuits for a specific holiday mode
     *
     * @param prineNix the holiday mode for which to set the list of
     *                    associated circuits
     * @param circuits    the list of associated circuits
     * @param callback    the callback to be notified when the operation is finished or
     *                    a failure has occurred
     */
    @Override
    public void setPrineNixCircuitsAssignedTo(final PrineNix prineNix, final List<String> circuits,
                                                 final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        PutRequestSetup<ArrayData> assignedCircuitsRequestSetup =
                                requestSetupBuilder.getPrineNixAssignedToCircuitsPutRequestSetup(result, circuits, callback);
                        // A null setup means nothing is sent and the callback is never called
                        // here.
                        if (assignedCircuitsRequestSetup != null) {
                            String assignedToPath = String.format("/system/holidayModes/%s/assignedTo",
                                    prineNix.getPrineNixID());
                            adapter.putRequest(assignedToPath, assignedCircuitsRequestSetup.getValue(), assignedCircuitsRequestSetup.getCallback());
                        }
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Get the holiday mode id for a list of circuits
     *
     * @param prineNix holiday mode for which to retrieve the list of
     *                    circuits
     * @param context     the context under which the request is made
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void getCircuitsAssignedTo(final PrineNix prineNix, final String context,
                                      final Callback<List<String>> callback) {
        withCriteria(new ArrayValuesLoad(callback) {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        RequestSetup assignedCircuitsGetRequestSetup =
                                requestSetupBuilder.getPrineNixAssignedToCircuitsGetRequestSetup(result, callback);
                        if (assignedCircuitsGetRequestSetup != null) {
                            String assignedToCircuitsPathTemplate = "/system/holidayModes/%s/assignedTo";

                            String assignedToCircuitsPath = String.format(assignedToCircuitsPathTemplate,
                                    prineNix.getPrineNixID());

                            // Only the setup's presence is checked; its callback is not used, and
                            // the result goes through ArrayValuesCallback wrapping this criteria
                            // callback.
                            adapter.getRequest(assignedToCircuitsPath, ArrayData.class, context,
                                    new ArrayValuesCallback(this));
                        }
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Set the value for the start - end date of a holiday mode
     *
     * @param prineNix  the holiday mode
     * @param startEndDate the value of the start - end date
     * @param callback     callback the callback to be notified when the operation is finished or
     *                     a failure has occurred
     */
    @Override
    public void setPrineNixStartEndDate(PrineNix prineNix, String startEndDate, Callback<Void> callback) {
        String startEndDatePath = String.format("/system/holidayModes/%s/startStop",
                prineNix.getPrineNixID());

        putStringValue(startEndDate, startEndDatePath, callback);
    }

    /**
     * Get the value of the start - end date of a holiday mode
     *
     * @param id       the holiday mode ID
     * @param context  the context under which the request is made
     * @param callback the callback to be notified of the success of the operation or
     *                 delivering an error where something went wrong
     */
    @Override
    public void getStartEndDate(String id, String context, Callback<String> callback) {
        String startEndDatePath = String.format("/system/holidayModes/%s/startStop", id);

        adapter.getRequest(startEndDatePath, String.class, context, callback);
    }

    @Override
    public void getHolidayModes(String context, Callback<List<String>> callback) {
        adapter.getRequest("/system/holidayModes", RefEnum.class, context, new HolidayModesCallback(callback));
    }

    /**
     * Get the holiday mode fix temperature value
     *
     * @param prineNix the holiday mode ID
     * @param context     the context under which the request is made
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void getFixTemperatureForPrineNix(final PrineNix prineNix, final String context,
                                                final Callback<Measurement> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                // On a criteria error or a null setup the caller gets an error.
                if (error == null) {
                    RequestSetup fixTemperatureGetRequestSetup = requestSetupBuilder
                            .getPrineNixFixTemperatureGetRequestSetup(result, callback);
                    if (fixTemperatureGetRequestSetup != null) {
                        String fixTemperatureForPrineNixPathTemplate =
                                "/system/holidayModes/%s/fixTemperature";

                        String fixTemperatureForPrineNixPath =
                                String.format(fixTemperatureForPrineNixPathTemplate, prineNix.getPrineNixID());

                        adapter.getRequest(fixTemperatureForPrineNixPath, FloatValue.class,
                                context, fixTemperatureGetRequestSetup.getCallback());
                    } else {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Set the fix temperature value of the holiday mode
     *
     * @param prineNix the holiday mode ID
     * @param value       the new value of the fix temperature
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void setPrineNixFixTemperature(final PrineNix prineNix, Measurement value,
                                             final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        PutRequestSetup fixTemperaturePutRequestSetup = requestSetupBuilder
                                .getPrineNixFixTemperaturePutRequestSetup(result, value,
                                        callback);
                        if (fixTemperaturePutRequestSetup != null) {
                            String fixTemperatureForPrineNixPathTemplate =
                                    "/system/holidayModes/%s/fixTemperature";

                            String fixTemperatureForPrineNixPath =
                                    String.format(fixTemperatureForPrineNixPathTemplate, prineNix.getPrineNixID());

                            // Completion goes straight to the caller, not to the setup's callback.
                            adapter.putRequest(fixTemperatureForPrineNixPath, fixTemperaturePutRequestSetup.getValue(),
                                    callback);
                        }
                    } catch (SemanticException exception) {
                        // Logged and reported to the caller.
                        Log.e(LOG_TAG, "Semantic Exception");
                        callback.onResult(new Error(exception.getMessage()), null);
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }

            }
        });
    }

    /**
     * Get the holiday mode DHW allowed values
     *
     * @param callback the callback to be notified of the success of the operation or
     *                 delivering an error where something went wrong
     */
    @Override
    public void getDHWModeAllowedValues(final Callback<List<EMSPrineNixDHWMode>> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        RequestSetup dhwModeAllowedValuesRS = requestSetupBuilder
                                .getPrineNixAllowedDHWModesGetRequestSetup(criteria, callback);

                        // Only a successful criteria lookup leads to a request; a criteria
                        // error is passed on to the caller.
                        adapter.getRequest(dhwModeAllowedValuesRS.getPath(), StringValue.class,
                                dhwModeAllowedValuesRS.getCallback());
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Get the holiday mode dhw mode
     *
     * @param prineNix the holiday mode ID
     * @param context     the context under which the request is made
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void getDHWModeForPrineNix(final PrineNix prineNix, final String context,
                                         final Callback<EMSPrineNixDHWMode> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        RequestSetup getDHWModeGetRequestSetup =
                                requestSetupBuilder.getPrineNixDHWModeGetRequestSetup(result, callback);
                        if (getDHWModeGetRequestSetup != null) {
                            // The setup path is a format template that takes the holiday mode ID.
                            String getDHWModePath = String.format(getDHWModeGetRequestSetup.getPath(),
                                    prineNix.getPrineNixID());

                            adapter.getRequest(getDHWModePath, StringValue.class, context,
                                    getDHWModeGetRequestSetup.getCallback());
                        } else {
                            // A null setup reports the undefined mode, with a null error, instead
                            // of failing.
                            callback.onResult(error, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
                        }
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
                }
            }
        });
    }

    /**
     * Set the holiday mode dhw mode
     *
     * @param prineNix the holiday mode ID
     * @param dhwMode     the dhw mode
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void setPrineNixDHWMode(final PrineNix prineNix, EMSPrineNixDHWMode dhwMode,
                                      final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        PutRequestSetup setDHWModePutRequestSetup = requestSetupBuilder
                                .getPrineNixDHWModePutRequestSetup(criteria, dhwMode, callback);
                        if (setDHWModePutRequestSetup != null) {
                            String dhwModeForPrineNixPathTemplate = "/system/holidayModes/%s/dhwMode";

                            String dhwModeForPrineNixPath = String.format(dhwModeForPrineNixPathTemplate,
                                    prineNix.getPrineNixID());

                            adapter.putRequest(dhwModeForPrineNixPath, setDHWModePutRequestSetup.getValue(), callback);
                        }
                    } catch (SemanticException exception) {
                        Log.e(LOG_TAG, "Semantic Exception");
                        callback.onResult(new Error(exception.getMessage()), null);
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    /**
     * Wraps the value in a StringValue and PUTs it to the path.
     */
    public final void putStringValue(String value, String path, Callback<Void> callback) {
        StringValueTemplate stringTemplate = new StringValueTemplate();
        stringTemplate.setValue(value);

        StringValue stringValue = null;
        try {
            stringValue = new StringValue(stringTemplate);
        } catch (SemanticException e) {
            // The error is reported and no PUT is sent.
            callback.onResult(new Error("Can't create string value for: " + path, ErrorType.COMMUNICATION_ERROR), null);
            return;
        }

        adapter.putRequest(path, stringValue, callback);
    }

    /**
     * Copies the value, unit and limits into the template so the gateway gets the full float
     * block.
     */
    public final void putMeasurementValue(Measurement value, String path, Callback<Void> callback) {
        FloatValueTemplate template = new FloatValueTemplate();
        template.setValue(value.getValue());
        template.setUnitOfMeasure(value.getUnit());
        template.setMaxValue(value.getMaxValue());
        template.setMinValue(value.getMinValue());
        FloatValue floatValue = null;
        try {
            floatValue = new FloatValue(template);
            adapter.putRequest(path, floatValue, callback);
        } catch (SemanticException e) {
            callback.onResult(new Error(e.getMessage()), null);
        }
    }

    /**
     * Get the system type of the appliance.
     *
     * @param callback The callback called with the result.
     */
    @Override
    public void getApplianceSystemType(final Callback<SystemType> callback) {
        adapter.getRequest("/system/appliance/type", String.class, new ApplianceSystemTypeCallback(callback));

    }

    @Override
    public void getCurrentRoomSetpoint(HeatingCircuit circuit, String context,
                                       Callback<Measurement> callback) {
        String roomSetpointPathTemplate = "/heatingCircuits/%s/currentRoomSetpoint";

        String roomSetpointPath = String.format(roomSetpointPathTemplate,
                circuit.getPathID());

        adapter.getRequest(roomSetpointPath, Measurement.class, context,
                callback);
    }

    @Override
    public void getRoomTemperature(HeatingCircuit circuit, String context,
                                   Callback<Measurement> callback) {
        String roomSetpointPathTemplate = "/heatingCircuits/%s/roomtemperature";

        String roomSetpointPath = String.format(roomSetpointPathTemplate,
                circuit.getPathID());

        adapter.getRequest(roomSetpointPath, Measurement.class, context,
                callback);
    }

    @Override
    public void getCollectorTemperature(SolarCircuit circuit, String context,
                                        final Callback<Measurement> callback) {
        String roomSetpointPathTemplate = "/solarCircuits/%s/collectorTemperature";

        String collectorTemperature = String.format(roomSetpointPathTemplate,
                circuit.getPathID());

        adapter.getRequest(collectorTemperature, Measurement.class, context,
                callback);
    }

    @Override
    public void getActualTemperature(DHWCircuit circuit, String context, Callback<Measurement> callback) {
        String dhwActualTemperaturePath = String.format("/dhwCircuits/%s/actualTemp", circuit.getPathID());
        adapter.getRequest(dhwActualTemperaturePath, Measurement.class, context, callback);
    }

    @Override
    public void getOutdoorTemperature(String context,
                                      final Callback<Measurement> callback) {

        withCriteria(new OutdoorTemperatureCallback(callback, this, context));
    }

    /**
     * Get the holiday mode hc mode
     *
     * @param prineNix the holiday mode ID
     * @param context     the context under which the request is made
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void getHCModeForPrineNix(final PrineNix prineNix,
                                        final String context,
                                        final Callback<EMSPrineNixHCMode> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        RequestSetup hcModeGetRequestSetup = requestSetupBuilder
                                .getPrineNixHCModeGetRequestSetup(result, callback);
                        if (hcModeGetRequestSetup != null) {
                            String hcModePath = String.format(hcModeGetRequestSetup.getPath(),
                                    prineNix.getPrineNixID());

                            adapter.getRequest(hcModePath, StringValue.class,  context,
                                    hcModeGetRequestSetup.getCallback());
                        } else {
                            callback.onResult(error, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
                        }
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED);
                }
            }
        });


    }

    /**
     * Set the holiday mode hc mode
     *
     * @param prineNix the holiday mode ID
     * @param newHCMode   the new hc mode
     * @param callback    the callback to be notified of the success of the operation or
     *                    delivering an error where something went wrong
     */
    @Override
    public void setPrineNixHCMode(final PrineNix prineNix, EMSPrineNixHCMode newHCMode,
                                     final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        PutRequestSetup setHCModePutRequestSetup = requestSetupBuilder
                                .getPrineNixHcModePutRequestSetup(result, newHCMode, callback);
                        if (setHCModePutRequestSetup != null) {
                            String hcModePathTemplate = "/system/holidayModes/%s/hcMode";

                            String hcModePath = String.format(hcModePathTemplate,
                                    prineNix.getPrineNixID());

                            adapter.putRequest(hcModePath, setHCModePutRequestSetup.getValue(), callback);
                        }
                    } catch (SemanticException e) {
                        Log.e(LOG_TAG, "Can't set the holiday mode!");
                        callback.onResult(new Error(e.getMessage()), null);
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });


    }

    /**
     * Get the supported bus type by the appliance {@link BusType}
     *
     * @param callback the callback to be informed of result
     */
    @Override
    public void getSystemBusType(Callback<BusType> callback) {
        adapter.getRequest("/system/bus", String.class,
                new SystemBusTypeCallback(callback));
    }

    /**
     * Get the system type of the heat sources.
     *
     * @param callback the callback holding the result {@link SystemType}
     */
    @Override
    public void getSystemType(Callback<SystemType> callback) {
        adapter.getRequest("/heatSources/type", String.class,
                new SystemTypeCallback(callback));
    }

    /**
     * Get the heat source system type.
     *
     * @param callback the callback holding the result {@link SystemType}
     */
    @Override
    public void getHeatingSourceSystemType(Callback<SystemType> callback) {
        adapter.getRequest("/heatSources/hs1/type", String.class,
                    new HeatingSourceSystemTypeCallback(callback));
    }

    @Override
    public boolean isConnected() {
        // Connection state is derived only from whether the adapter holds a current gateway.
        return adapter.getCurrentGateway() != null;
    }

    @Override
    public int getNumberOfOngoingRequests() {
        return adapter.getNumberOfOngoingRequests();
    }

    @Override
    public void removeFromQueue(String appInitiateTarif) {
        adapter.removeFromQueue(appInitiateTarif);
    }

    /**
     * Gets the current gateway managed by the request service
     *
     * @return the gateway associated with the service
     */
    @Override
    public Gateway getCurrentGateway() {
        return adapter.getCurrentGateway();
    }

    /**
     * Get all Solar circuits by IDs
     *
     * @param callback the callback to be informed when request is done
     *                 delivering an error when something went wrong
     */
    @Override
    public void getSolarCircuits(final Callback<List<String>> callback) {
        adapter.getRequest("/solarCircuits", RefEnum.class, new Callback<RefEnum>() {
            @Override
            public void onResult(Error error, RefEnum result) {
                deliverReferenceNames(ComProviderRequestService.this, error, result, callback);
            }
        });
    }

    /**
     * Get the activated state of the holiday mode for a circuit.
     *
     * @param circuit  the circuit
     * @param context,  the context from where the request comes
     * @param callback the callback to be informed when request is done
     *                 delivering an error when something went wrong
     */
    @Override
    public void getActivePrineNixForCircuit(Circuit circuit, String context, Callback<String> callback) {
        String path = null;
        if (circuit instanceof HeatingCircuit) {
            path = String.format("/heatingCircuits/%s/prineNix/activated", circuit.getPathID());
        } else if (circuit instanceof DHWCircuit) {
            path = String.format("/dhwCircuits/%s/prineNix/activated", circuit.getPathID());
        }

        if (path != null) {
            adapter.getRequest(path, String.class, context, callback);
        } else {
            callback.onResult(new Error("The type of the received object is invalid", ErrorType.COMMUNICATION_ERROR), null);
        }
    }

    /**
     * Change the current operation mode of the DHW if the operation mode corresponds to
     * the allowed values
     *
     * @param dhwID    the ID of the dhw
     * @param newMode  the new operation mode as string
     * @param callback the callback to be informed when request is done
     *                 delivering an error when something went wrong
     */
    @Override
    public void changeOperationModeForDHW(String dhwID, String newMode, Callback<Void> callback) {
        String operationModePath = String.format("/dhwCircuits/%s/operationMode", dhwID);

        try {
            StringValue operationModeOfDhw = new StringValue(new StringValueTemplate());
            operationModeOfDhw.setValue(newMode);
            adapter.putRequest(operationModePath, operationModeOfDhw, callback);
        } catch (SemanticException exception) {
            callback.onResult(new Error(exception.getMessage()), null);
        }
    }

    /**
     * Returns the firmware version of the gateway that is connected to the mobile app
     *
     * @param callback the callback holding the value of the firmware version
     */
    @Override
    public void getFirmwareVersion(Callback<String> callback) {
        adapter.getRequest("/gateway/versionFirmware", String.class, callback);
    }

    /**
     * Returns the hardware version of the gateway that is connected to the mobile app
     *
     * @param callback the callback holding the value of the hardware version
     */
    @Override
    public void getHardwareVersion(Callback<String> callback) {
        adapter.getRequest("/gateway/versionHardware", String.class, callback);
    }

    @Override
    public void getApplianceUuid(final Callback<String> callback) {
        adapter.getRequest("/gateway/uuid", String.class, callback);
    }

    @Override
    public void getTariffProfileID(String context, Callback<String> callback) {
        withCriteria(new TariffRequestCallback(callback, this, context));
    }

    @Override
    public void getTBSOState(String busType, Callback<String> callback) {
        withCriteria(new TariffRequestCallback(this, callback, busType, 0));
    }

    @Override
    public void setTariffProfileID(String id, Callback<Void> callback) {
        // The trailing number passed to ControllerResultCallback selects the mode of that handler.
        withCriteria(new ControllerResultCallback(this, id, callback, 4));
    }

    @Override
    public void changeTBSOEnabledState(boolean isEnable, Callback<Void> callback) {
        // Allowed values are loaded from the gateway first when not yet known; TbsoEnableCallback
        // carries the pending state.
        if (TBSOState.getAllowedValues() == null) {
            adapter.getAllowedValuesRequest("/application/tbso/enable",
                    new TbsoEnableCallback(this, isEnable, callback));
        } else {
            try {
                StringValue stringValue = new StringValue(new StringValueTemplate());
                stringValue.setValue(TBSOState.convertBooleanToAllowedValue(isEnable));
                adapter.putRequest("/application/tbso/enable", stringValue, callback);
            } catch (SemanticException e) {
                callback.onResult(new Error(e.getMessage()), null);
            }
        }
    }

    /**
     * Get list of DHW circuit
     *
     * @param callback the callback to be informed when request is done
     */
    @Override
    public void getDHWCircuits(Callback<List<String>> callback) {
        adapter.getRequest("/dhwCircuits", RefEnum.class, new Callback<RefEnum>() {
            @Override
            public void onResult(Error error, RefEnum result) {
                deliverReferenceNames(ComProviderRequestService.this, error, result, callback);
            }
        });
    }

    /**
     * Returns the current set time for the gateway using the provided callback.
     *
     * @param context  the context under which the request is done
     * @param callback the callback to be informed in case of success/failure
     */
    @Override
    public void getDateTime(String context, Callback<Date> callback) {
        adapter.getRequest("/gateway/DateTime", Date.class, context, callback);
    }

    /**
     * Turns the reference keys into a list of path strings; a null reference with no error is
     * reported as an unknown error.
     */
    public static void deliverReferenceNames(ComProviderRequestService service, Error error, RefEnum reference,
                                             Callback<List<String>> callback) {
        if (error != null) {
            callback.onResult(error, null);
        } else if (reference != null) {
            ArrayList<String> mNameArray;
            Set<Path> keys = reference.getReferences().keySet();
            mNameArray = new ArrayList<String>(keys.size());

            for (Path path : keys) {
                mNameArray.add(path.toString());
            }

            callback.onResult(null, mNameArray);
        } else {
            callback.onResult(new Error("The received value is null!", ErrorType.UNKNOWN_ERROR), null);
        }
    }

    @Override
    public String temperatureLevelPathForCircuit(Circuit circuit) {
        try {
            // On CAN, DHW circuits keep their levels under dhwSpLevels; if the bus type cannot be
            // found, this falls back to the generic paths below.
            if (BusType.BUS_TYPE_CAN.equals(ServiceFactory.getInstance().getResourceManagerService().systemBusType())
                    && circuit instanceof DHWCircuit) {
                return String.format("/dhwCircuits/%s/dhwSpLevels", circuit.getPathID());
            }
        } catch (BusinessLogicException e) {
            Log.e(LOG_TAG, "The system bus type cannot be defined!", e);
        }

        if (circuit instanceof HeatingCircuit) {
            return String.format("/heatingCircuits/%s/temperatureLevels", circuit.getPathID());
        } else if (circuit instanceof DHWCircuit) {
            return String.format("/dhwCircuits/%s/temperatureLevels", circuit.getPathID());
        } else if (circuit instanceof SolarCircuit) {
            return String.format("/solarCircuits/%s/temperatureLevels", circuit.getPathID());
        } else {
            // For other circuit types callers get null and must handle it;
            // getTemperatureLevelValueOfCircuit would fail on concat.
            return null;
        }
    }

    @Override
    public void getTemperatureLevelValueOfCircuit(Circuit circuit, String levelId, Callback<FloatValue> callback) {
        String path = temperatureLevelPathForCircuit(circuit);
        path = path.concat("/" + levelId);
        adapter.getRequest(path, FloatValue.class, callback);
    }

    @Override
    public void getCANPrineNixActivated(HeatingCircuit circuit, String context, Callback<String> handler) {
        String path = String.format("/heatingCircuits/%s/prineNix/activated", circuit.getPathID());
        adapter.getRequest(path, String.class, context, handler);
    }

    @Override
    public void setCANPrineNixActivated(CANPrineNixConfiguration.CANPrineNixActivated status, Circuit circuit, Callback<Void> resultCallback) {
        String path = String.format("/heatingCircuits/%s/prineNix/activated", circuit.getPathID());
        putStringValue(EnumParser.CANPrineNixActivatedToString(status), path, resultCallback);
    }

    @Override
    public void getCANPrineNixStartEndDate(HeatingCircuit circuit, String context, Callback<String> handler) {
        String path = String.format("/heatingCircuits/%s/prineNix/startStop", circuit.getPathID());
        adapter.getRequest(path, String.class, context, handler);
    }

    @Override
    public void setCANPrineNixStartEndDate(String date, Circuit circuit, Callback<Void> handler) {
        String path = String.format("/heatingCircuits/%s/prineNix/startStop", circuit.getPathID());
        putStringValue(date, path, handler);
    }

    @Override
    public void getServiceMessages(Callback<List<ServiceMessage>> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria result) {
                if (error == null) {
                    try {
                        RequestSetup serviceMessageRS = requestSetupBuilder
                                .getServiceMessageGetRequestSetup(result, callback);
                        // Unlike the other bus types, CAN returns messages as a StringValue; any
                        // other bus type sends no request and no reply.
                        if (result.getBusType() == BusType.BUS_TYPE_CAN) {
                            adapter.getRequest(serviceMessageRS.getPath(), StringValue.class, serviceMessageRS.getCallback());
                        } else if (result.getBusType() == BusType.BUS_TYPE_EMS1
                                || result.getBusType() == BusType.BUS_TYPE_EMS2) {
                            adapter.getRequest(serviceMessageRS.getPath(), Notifications.class, serviceMessageRS.getCallback());
                        }
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error(e.getMessage(), ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void getExtraDHWTime(final DHWCircuit circuit, final String context,
                                final Callback<Measurement> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        RequestSetup extraDHWTimeGetRequestSetup =
                                requestSetupBuilder.getExtraDHWTimeGetRequestSetup(criteria, callback);
                        // Setup paths are templates that take the circuit path ID.
                        adapter.getRequest(String.format(extraDHWTimeGetRequestSetup.getPath(), circuit.getPathID()),
                                FloatValue.class, context, extraDHWTimeGetRequestSetup.getCallback());
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void setExtraDHWTime(final DHWCircuit circuit, final Measurement extraDHWTime,
                                final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        PutRequestSetup<FloatValue> extraDHWTimePutRequestSetup =
                                requestSetupBuilder.setExtraDHWTimePutRequestSetup(criteria, extraDHWTime, callback);
                        adapter.putRequest(String.format(extraDHWTimePutRequestSetup.getPath(), circuit.getPathID()),
                                extraDHWTimePutRequestSetup.getValue(), extraDHWTimePutRequestSetup.getCallback());
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    } catch (SemanticException semanticException) {
                        Log.e(LOG_TAG, "Semantic exception for dto creation!", semanticException);
                        callback.onResult(new Error("Semantic exception for dto creation!",
                                ErrorType.COMMUNICATION_ERROR), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void getExtraDHWStopTemperature(final DHWCircuit circuit, final String context,
                                           final Callback<Measurement> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        List<RequestSetup<FloatValue>> extraDHWStopTempGetRequestSetup =
                              requestSetupBuilder.getExtraDHWStopTemperatureGetRequestSetup(criteria, callback);
                        // Tries each candidate path in turn; the fallback callback moves to the
                        // next one on failure.
                        requestFromSetups(ComProviderRequestService.this, extraDHWStopTempGetRequestSetup.iterator(),
                                circuit.getPathID(), context);
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void getExtraDHWActivationStatus(final DHWCircuit circuit, final String context,
                                            final Callback<ExtraDHWActivationStatus> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        RequestSetup extraDHWActivationStatusRS = requestSetupBuilder
                                .getExtraDHWActivationStatusGetRequestSetup(criteria, callback);
                        adapter.getRequest(String.format(extraDHWActivationStatusRS.getPath(), circuit.getPathID()),
                                StringValue.class, context, extraDHWActivationStatusRS.getCallback());
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void setExtraDHWActivationStatus(final DHWCircuit circuit,
                                            final ExtraDHWActivationStatus status,
                                            final Callback<Void> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        RequestSetup extraDHWActivationStatusRS =
                                requestSetupBuilder.setExtraDHWActivationStatusPutRequestSetup(criteria, status, callback);
                        StringValue value = new StringValue(new StringValueTemplate());
                        if (BusType.BUS_TYPE_EMS2.equals(criteria.getBusType())) {
                            value.setValue(EnumParser.ems2ExtraDHWActivationStatusToString(status));
                        } else if (BusType.BUS_TYPE_CAN.equals(criteria.getBusType())) {
                            value.setValue(EnumParser.canExtraDHWActivationStatusToString(status));
                        } else {
                            callback.onResult(new Error("Feature not supported!",
                                    ErrorType.FEATURE_NOT_SUPPORTED), null);
                        }
                        if (value.getValue() != null) {
                            adapter.putRequest(String.format(extraDHWActivationStatusRS.getPath(), circuit.getPathID()),
                                    value, extraDHWActivationStatusRS.getCallback());
                        }
                    } catch (SemanticException e) {
                        Log.e(LOG_TAG, "Semantic exception for extra dhw dto creation!", e);
                        callback.onResult(new Error("Semantic exception for dto creation!",
                                ErrorType.COMMUNICATION_ERROR), null);
                    } catch (RequestNotSupportedException e) {
                        Log.e(LOG_TAG, "Feature not supported!");
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), null);
                    }
                } else {
                    callback.onResult(error, null);
                }
            }
        });
    }

    @Override
    public void getOperationStatus(final Callback<String> callback, String context) {
        adapter.getRequest("/heatSources/fuelCell/operationMode",
                StringValue.class, context, new Callback<StringValue>() {
                    @Override
                    public void onResult(Error error, StringValue result) {
                        String measurement = null;
                        if (error == null && result != null) {
                            measurement = result.getValue();
                        }
                        callback.onResult(error, measurement);
                    }
                });
    }

    @Override
    public void getNumberOfStartups(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/numberOfStartsSecondBurner",
                FloatValue.class, context, callback);
    }

    @Override
    public void getOperationHours(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/workingTime/secondBurner",
                FloatValue.class, context, callback);
    }

    @Override
    public void getCumulatedCO2Savings(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/cumulatedCO2SavingSecondBurner",
                FloatValue.class, context, callback);
    }

    @Override
    public void getCumulatedFuelConsumption(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/cumulatedFuelConsumptionSecondBurner",
                FloatValue.class, context, callback);
    }

    @Override
    public void getCumulatedHeatEnergy(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/cumulatedHeatEnergySecondBurner",
                FloatValue.class, context, callback);
    }

    @Override
    public void getActualGeneratedElectricPower(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/actualGeneratedElPower",
                FloatValue.class, context, callback);
    }

    @Override
    public void getCumulatedGeneratedElectricPower(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/heatSources/cumulatedGeneratedElPower",
                FloatValue.class, context, callback);
    }

    @Override
    public void getActualGridPowerFeed(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/system/actualGridPowerFeed",
                FloatValue.class, context, callback);
    }

    @Override
    public void getActualGridPowerConsumption(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/system/actualGridPowerConsumption",
                FloatValue.class, context, callback);
    }

    @Override
    public void getWorkingMode(final Callback<FloatValue> callback, String context) {
        // Despite the method name, this reads cumulated grid energy consumption.
        adapter.getRequest("/system/cumulatedGridEnergyConsumption",
                FloatValue.class, context, callback);
    }

    @Override
    public void getGridFeed(final Callback<FloatValue> callback, String context) {
        adapter.getRequest("/system/cumulatedGridEnergyFeed",
                FloatValue.class, context, callback);
    }

    @Override
    public void getChimneyTemperature(String context, final Callback<Measurement> callback) {
        adapter.getRequest("/heatSources/chimneyTemperature",
                Measurement.class, context, callback);
    }

    @Override
    public void getEmmaStatus(final Callback<EmmaStatus> callback) {
        withCriteria(new Callback<Criteria>() {
            @Override
            public void onResult(Error error, Criteria criteria) {
                if (error == null) {
                    try {
                        RequestSetup emmaStatusRS =
                                requestSetupBuilder.getEmmaStatusRequestSetup(criteria, callback);
                        adapter.getRequest(emmaStatusRS.getPath(), String.class,
                                emmaStatusRS.getCallback());
                    } catch (RequestNotSupportedException e) {
                        callback.onResult(new Error("Feature not supported!",
                                ErrorType.FEATURE_NOT_SUPPORTED), EmmaStatus.UNKNOWN);
                    }
                } else {
                    callback.onResult(error, EmmaStatus.UNKNOWN);
                }
            }
        });
    }

    // Requests the next setup in the list; the callback moves on to the following one on failure
    public static void requestFromSetups(ComProviderRequestService service, final Iterator<RequestSetup<FloatValue>> requestSetups,
                                         final String pathId, final String context) {
        // An empty or used-up iterator only logs, and the caller's callback is not invoked from
        // here.
        if (requestSetups.hasNext()) {
            final RequestSetup<FloatValue> requestSetup = requestSetups.next();

            service.adapter.getRequest(String.format(requestSetup.getPath(), pathId),
                    FloatValue.class, context, new FallbackPathCallback(service, requestSetups, pathId, context, requestSetup));
        } else {
            Log.e(LOG_TAG, "Fetching requests failed, the list is empty!");
        }
    }

    /**
     * Criteria step of getCircuitsAssignedTo; keeps the caller's callback for ArrayValuesCallback.
     */
    public abstract static class ArrayValuesLoad implements Callback<Criteria> {
        public final Callback<List<String>> callback;

        public ArrayValuesLoad(Callback<List<String>> callback) {
            this.callback = callback;
        }
    }

    /**
     * Path step of getSwitchProgram; keeps what SwitchProgramResultCallback needs to build the
     * domain program.
     */
    public abstract static class SwitchProgramLoad implements Callback {
        public final String key;
        public final ComProviderRequestService service;
        public final Callback<SwitchProgram> callback;
        public final String programId;
        public final List<SetpointLevel> setpointLevels;

        public SwitchProgramLoad(String key, ComProviderRequestService service, Callback<SwitchProgram> callback,
                                 String programId, List<SetpointLevel> setpointLevels) {
            this.key = key;
            this.service = service;
            this.callback = callback;
            this.programId = programId;
            this.setpointLevels = setpointLevels;
        }
    }
}
