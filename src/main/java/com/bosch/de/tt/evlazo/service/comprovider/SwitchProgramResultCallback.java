/*
 * Converts a gateway SwitchProgram result into the domain switch program and delivers it through
 * the callback of the SwitchProgramLoad context. The gateway's bus type picks a CAN or EMS
 * program. Limits, time raster and the write flag are copied over. Each received switch point
 * becomes a domain point whose setpoint is either a number or one of the context's setpoint
 * levels, matched by name. The callback receives exactly one result: the incoming error, an error
 * for a null program or an unmatched level key, or the finished program.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.CanSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.EMSSwitchProgram;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SetpointLevel;
import com.bosch.de.tt.evlazo.domain.model.SetpointValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.WeekDay;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SwitchProgramResultCallback implements Callback {
    public final ComProviderRequestService.SwitchProgramLoad context;

    public SwitchProgramResultCallback(ComProviderRequestService.SwitchProgramLoad context_) {
        context = context_;
    }

    @Override
    public final void onResult(Error error, Object result) {
        SwitchProgram p = (SwitchProgram) result;
        com.bosch.de.tt.evlazo.domain.model.SwitchProgram program;
        ComProviderRequestService.SwitchProgramLoad context_ = context;

        Objects.toString(context_.key);

        ComProviderRequestService service = context_.service;
        Callback callback = context_.callback;
        String name = context_.programId;
        // These levels are the candidates that non-numeric setpoint keys are matched against by
        // name.
        List<SetpointLevel> levels = context_.setpointLevels;

        // An incoming error takes precedence over any result, and no program is built.
        if (error != null) {
            callback.onResult(error, null);
        } else if (p == null) {
            callback.onResult(new Error("The received program is null!", ErrorType.COMMUNICATION_ERROR), null);
        } else {
            // CAN gets a CanSwitchProgram; every other bus type falls back to EMSSwitchProgram.
            if (service.getCurrentGateway().getBusType() == BusType.BUS_TYPE_CAN) {
                program = new CanSwitchProgram(name);
            } else {
                program = new EMSSwitchProgram(name);
            }

            program.setMaxNrOfSwitchPointsPerWeek(p.getMaxNbOfSwitchPointsPerWeek());
            program.setMaxNrOfSwitchPointsPerDay(p.getMaxNbOfSwitchPointsPerDay());
            program.setSwitchPointTimeRaster(p.getSwitchPointTimeRaster());
            program.setWriteable(p.isWriteable());
            // This is the same list used below to resolve setpoint keys, so a point can only refer
            // to a level the program also advertises.
            program.setSupportedSetpointLevels(levels);

            // A null switch-point list yields a program with an empty list, not a null one.
            if (p.getOriginalSwitchPoints() != null) {
                ArrayList<SwitchPoint> switchPoints =
                        new ArrayList<SwitchPoint>(p.getOriginalSwitchPoints().size());
                for (com.bosch.tt.icomdata.block.SwitchPoint sp : p.getOriginalSwitchPoints()) {
                    Setpoint setpoint = null;

                    String setpointKey = sp.getSetpoint();

                    // Non-numeric keys name a temperature level, numeric ones are direct values
                    if (!NumberUtils.isNumeric(setpointKey)) {
                        // Linear search by level name: the first level whose name equals the key
                        // wins, and if none does, setpoint stays null.
                        for (SetpointLevel temperatureLevel : levels) {
                            if (temperatureLevel.getTypedLevelConfig().getName().equals(setpointKey)) {
                                setpoint = temperatureLevel;
                                break;
                            }
                        }
                    } else {
                        // A key such as "21.5" gives a SetpointValue of 21.5f.
                        setpoint = new SetpointValue(Float.valueOf(setpointKey));
                    }

                    if (setpoint != null) {
                        SwitchPoint switchPointModel = new SwitchPoint();
                        switchPointModel.setSetpoint(setpoint);

                        switchPointModel.setTime(sp.getTime());

                        // Maps the gateway day codes MO to SU one to one onto WeekDay.
                        switch (sp.getDayOfWeek()) {
                            case MO:
                                switchPointModel.setDay(WeekDay.MONDAY);
                                break;

                            case TU:
                                switchPointModel.setDay(WeekDay.TUESDAY);
                                break;

                            case WE:
                                switchPointModel.setDay(WeekDay.WEDNESDAY);
                                break;

                            case TH:
                                switchPointModel.setDay(WeekDay.THURSDAY);
                                break;

                            case FR:
                                switchPointModel.setDay(WeekDay.FRIDAY);
                                break;

                            case SA:
                                switchPointModel.setDay(WeekDay.SATURDAY);
                                break;

                            case SU:
                                switchPointModel.setDay(WeekDay.SUNDAY);
                                break;

                            // Any other day code keeps the point but leaves its day null.
                            default:
                                switchPointModel.setDay(null);
                        }

                        switchPoints.add(switchPointModel);
                    } else {
                        // An unmatched key reports an error and ends the load, so no program is
                        // delivered and the callback fires only once.
                        callback.onResult(new Error("No corresponding temperature level object found for the received key"),
                                null);
                        return;
                    }
                }

                // Points are saved in the received order, and only after every key has resolved.
                program.saveSwitchPoints(switchPoints);
            } else {
                program.saveSwitchPoints(new ArrayList<SwitchPoint>());
            }

            // Success is signalled with a null error.
            callback.onResult(null, program);
        }
    }
}
