/*
 * Turns a stored RealmGateway into a domain Gateway along with its circuits, fuel cell offset and
 * service messages. Each child is mapped by its own Realm mapper and then linked back to the new
 * gateway. A circuit list is copied only when its requested flag is set, so a list that was never
 * fetched stays unset rather than becoming empty. The offset and the message list are copied only
 * when they are present, and a null gateway maps to null.
 */
package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmDHWCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmHeatingCircuit;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmSolarCircuit;

import java.util.ArrayList;
import java.util.List;

public class RealmGatewayMapper implements Mapper<Gateway, RealmGateway> {
    /**
     * The application context is passed to the two password getters below.
     */
    public Context appContext;

    /**
     * Constructor
     */
    public RealmGatewayMapper(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public Gateway fromTo(RealmGateway realmGateway) {
        if (realmGateway != null) {
            // The bus and system types are looked up from their stored values, and both passwords
            // are read using the application context.
            Gateway domainGateway =
                    new Gateway(
                            realmGateway.getGatewayId(),
                            BusType.getBusTypeByValue(realmGateway.getBusType()),
                            realmGateway.getFirmwareVersion(),
                            SystemType.getSystemTypeByValue(realmGateway.getSystemType()),
                            realmGateway.getGatewayPassword(appContext),
                            realmGateway.getPersonalLoginName(),
                            realmGateway.getPersonalPassword(appContext),
                            realmGateway.isRememberPassword(),
                            realmGateway.wasPushNotificationPopupDisplayed());

            // it is possible that the operations listing the heating, dhw and solar circuits
            // were never kicked-off, so we check the booleans in order to detect it. This will
            // allow to detect when it fetched or not
            if (realmGateway.isHeatingCircuitsRequested()) {
                // The list is sized from the stored circuit count, so it holds one domain circuit
                // per stored one.
                List<HeatingCircuit> heatingCircuitList = new ArrayList<>(
                        realmGateway.getHeatingCircuits().size());
                RealmHeatingCircuitMapper realmHeatingCircuitMapper =
                        new RealmHeatingCircuitMapper();
                for (RealmHeatingCircuit realmHeatingCircuit : realmGateway.getHeatingCircuits()) {
                    HeatingCircuit heatingCircuit = realmHeatingCircuitMapper.fromTo(
                            realmHeatingCircuit);
                    // The circuit mappers build each circuit with a null gateway, so the back link
                    // is set here.
                    heatingCircuit.setGateway(domainGateway);
                    heatingCircuitList.add(heatingCircuit);
                }

                domainGateway.setHeatingCircuits(heatingCircuitList);
            }
            if (realmGateway.isDhwCircuitsRequested()) {
                List<DHWCircuit> dhwCircuitList = new ArrayList<>(realmGateway.getDhwCircuits()
                        .size());
                // Besides the circuit itself, this mapper also maps each DHW circuit's temperature
                // levels when those were requested.
                RealmDHWCircuitMapper realmDHWCircuitMapper = new RealmDHWCircuitMapper();
                for (RealmDHWCircuit realmDhwCircuit : realmGateway.getDhwCircuits()) {
                    DHWCircuit dhwCircuit = realmDHWCircuitMapper.fromTo(realmDhwCircuit);
                    dhwCircuit.setGateway(domainGateway);
                    dhwCircuitList.add(dhwCircuit);
                }

                domainGateway.setDhwCircuits(dhwCircuitList);
            }
            if (realmGateway.isSolarCircuitsRequested()) {
                List<SolarCircuit> solarCircuitList = new ArrayList<>(realmGateway.getSolarCircuits()
                        .size());
                RealmSolarCircuitMapper realmSolarCircuitMapper = new RealmSolarCircuitMapper();
                for (RealmSolarCircuit realmSolarCircuit : realmGateway.getSolarCircuits()) {
                    // The solar mapper copies only path, name and description, so solar circuits
                    // carry no temperature levels.
                    SolarCircuit solarCircuit = realmSolarCircuitMapper.fromTo(realmSolarCircuit);
                    solarCircuit.setGateway(domainGateway);
                    solarCircuitList.add(solarCircuit);
                }

                domainGateway.setSolarCircuits(solarCircuitList);
            }

            // The offset link is optional, so a gateway without one leaves the domain offset
            // unset.
            if (realmGateway.getFuelCellOffset() != null) {
                FuelCellOffset domainFuelCellOffset =
                        new RealmFuelCellOffsetMapper().fromTo(realmGateway.getFuelCellOffset());
                domainFuelCellOffset.setGateway(domainGateway);

                domainGateway.setFuelCellOffset(domainFuelCellOffset);
            }

            // Service messages have no requested flag, so the null check alone decides whether the
            // list is set. A fresh mapper is created for each message.
            if (realmGateway.getServiceMessages() != null) {
                List<ServiceMessage> domainServiceMessages = new ArrayList<>();

                for (RealmServiceMessage realmServiceMessage : realmGateway.getServiceMessages()) {
                    ServiceMessage domainServiceMessage = new RealmServiceMessageMapper()
                            .fromTo(realmServiceMessage);
                    domainServiceMessage.setGateway(domainGateway);

                    domainServiceMessages.add(domainServiceMessage);
                }

                domainGateway.setServiceMessages(domainServiceMessages);
            }

            return domainGateway;

        } else {
            // A null input yields null instead of a half-built gateway.
            return null;
        }
    }
}
