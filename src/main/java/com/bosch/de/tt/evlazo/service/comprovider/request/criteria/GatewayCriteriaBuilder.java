/*
 * Fills one Criteria object through a chain of asynchronous resource manager calls, where each
 * callback starts the next read: bus type, system type, firmware version, the HMI flag and TBSO
 * support, then the heating, DHW and solar circuits. The caller's callback is answered once: with
 * an error when there is no gateway or no usable bus type, or otherwise with the complete criteria
 * at the end of the chain. Failures in later steps never stop the chain; those steps fall back to
 * the current gateway's stored values, to false or to empty lists.
 */
package com.bosch.de.tt.evlazo.service.comprovider.request.criteria;

import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the criteria of the connected gateway from the resource manager: bus type, system type,
 * firmware version, HMI800 Lite, TBSO support and the heating, DHW and solar circuits. The values
 * are read one after the other; those already known to the gateway come without a request.
 */
public class GatewayCriteriaBuilder implements CriteriaBuilder {

    @Override
    public void getCriteria(final Callback<Criteria> callback) {
        final ServiceFactory factory = ServiceFactory.getInstance();
        // A missing factory is treated like a missing resource manager, so both end in the no
        // gateway error.
        final ResourceManagerService resources = factory == null ? null : factory.getResourceManagerService();
        if (resources == null || resources.getCurrentGateway() == null) {
            callback.onResult(new Error("No gateway connected", ErrorType.COMMUNICATION_ERROR), null);
            return;
        }
        // Shared by every step of the chain; each callback sets its own part before it starts the
        // next read.
        final Criteria criteria = new Criteria();

        // Without a known bus type no request path can be chosen, so that error is passed on.
        resources.getSystemBusType(new Callback<BusType>() {
            @Override
            public void onResult(Error error, BusType busType) {
                // An error from the read is passed on as it is. A null or unsupported bus type
                // without an error gets its own communication error, and the chain stops here.
                if (error != null || busType == null || busType == BusType.BUS_TYPE_UNSUPPORTED) {
                    callback.onResult(error != null ? error
                            : new Error("The bus type of the gateway is not known", ErrorType.COMMUNICATION_ERROR), null);
                    return;
                }
                criteria.setBusType(busType);
                readSystemType(resources, criteria, callback);
            }
        });
    }

    private void readSystemType(final ResourceManagerService resources, final Criteria criteria,
                                final Callback<Criteria> callback) {
        resources.getSystemType(new Callback<SystemType>() {
            @Override
            public void onResult(Error error, SystemType systemType) {
                // Decided by the value, not by the error: a null system type falls back to the one
                // stored on the current gateway.
                criteria.setSystemType(systemType != null ? systemType
                        : resources.getCurrentGateway().getSystemType());
                resources.getFirmwareVersion(new Callback<String>() {
                    @Override
                    public void onResult(Error error, String firmwareVersion) {
                        // Decided by the error instead: on an error the gateway's stored firmware
                        // version is used, and without one the answer is kept even if it is null.
                        criteria.setFirmwareVersion(error == null ? firmwareVersion
                                : resources.getCurrentGateway().getFirmwareVersion());
                        resources.getIsHMI800LiteConnected(new Callback<Boolean>() {
                            @Override
                            public void onResult(Error error, Boolean hmi800Lite) {
                                // A null answer, as after an error, counts as false.
                                criteria.setHMI800Lite(Boolean.TRUE.equals(hmi800Lite));
                                // The system's capability (TBSO feature, heat pump), not the tariff state
                                // that is read through these criteria.
                                criteria.setTbsoSupported(EvlaZoData.hasTbsoSupport(true));
                                // The circuits are read only after every flag is set, so the final
                                // callback sees a complete object.
                                readCircuits(resources, criteria, callback);
                            }
                        });
                    }
                });
            }
        });
    }

    // A missing circuit kind (e.g. no solar circuits on the system) gives an empty list.
    private void readCircuits(final ResourceManagerService resources, final Criteria criteria,
                              final Callback<Criteria> callback) {
        resources.getHeatingCircuits(new Callback<List<HeatingCircuit>>() {
            @Override
            public void onResult(Error error, List<HeatingCircuit> heatingCircuits) {
                // Errors of the circuit reads are not passed on, and the next read starts either
                // way.
                criteria.setHeatingCircuits(heatingCircuits != null ? heatingCircuits : new ArrayList<HeatingCircuit>());
                resources.getDHWCircuits(new Callback<List<DHWCircuit>>() {
                    @Override
                    public void onResult(Error error, List<DHWCircuit> dhwCircuits) {
                        criteria.setDhwCircuits(dhwCircuits != null ? dhwCircuits : new ArrayList<DHWCircuit>());
                        resources.getSolarCircuits(new Callback<List<SolarCircuit>>() {
                            @Override
                            public void onResult(Error error, List<SolarCircuit> solarCircuits) {
                                criteria.setSolarCircuits(solarCircuits != null ? solarCircuits : new ArrayList<SolarCircuit>());
                                // The error is always null here, even when one of the circuit
                                // reads failed.
                                callback.onResult(null, criteria);
                            }
                        });
                    }
                });
            }
        });
    }
}
