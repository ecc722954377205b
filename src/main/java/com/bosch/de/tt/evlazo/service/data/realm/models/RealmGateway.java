/*
 * Persistent Realm record of one gateway and what is stored under it: credentials, firmware
 * version, bus and system type, three kinds of circuits, an optional fuel-cell offset and service
 * messages. The domain constructor unpacks a Gateway into the long constructor, which converts
 * each nested domain object into its Realm counterpart and stores the enums as ints. Password
 * fields hold whatever KeyStoreUtils.setPassword returns and are read back through
 * KeyStoreUtils.getPassword, so both directions need an Android Context. Circuit lists carry
 * requested flags that keep a missing list apart from an empty one.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.BusType;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.domain.model.SolarCircuit;
import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.util.KeyStoreUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmGateway extends RealmObject {

    @PrimaryKey
    private String gatewayId;
    /**
     * Holds the value produced by KeyStoreUtils.setPassword, not the argument as passed in; read
     * it with getGatewayPassword(Context).
     */
    private String gatewayPassword;
    private String firmwareVersion;
    /**
     * systemType and busType are stored as the ints from getValue() on the SystemType and BusType
     * enums.
     */
    private int systemType;
    private int busType;
    private boolean rememberPassword;
    private String personalLoginName;
    private String personalPassword;

    private boolean pushNotificationPopupDisplayed; // whether the push notification popup was already shown

    /**
     * Each requested flag is set to true exactly when its list is assigned non-null, so a gateway
     * saved with an empty heating list differs from one whose list was never supplied.
     */
    private boolean heatingCircuitsRequested;
    private RealmList<RealmHeatingCircuit> heatingCircuits;
    private boolean dhwCircuitsRequested;
    private RealmList<RealmDHWCircuit> dhwCircuits;
    private boolean solarCircuitsRequested;
    private RealmList<RealmSolarCircuit> solarCircuits;
    /**
     * Null when the domain gateway had no offset; otherwise its primary key equals gatewayId.
     */
    private RealmFuelCellOffset fuelCellOffset;

    /**
     * Has no requested flag; the long constructor always builds a list here, empty when no
     * messages were passed.
     */
    private RealmList<RealmServiceMessage> serviceMessages;

    public RealmGateway() {
    }

    public RealmGateway(Gateway gateway, Context context) {
        this(gateway.getGatewayId(),
             gateway.getBusType(),
             gateway.getFirmwareVersion(),
             gateway.getSystemType(),
             gateway.getGatewayPassword(),
             gateway.getPersonalLoginName(),
             gateway.getPersonalPassword(),
             gateway.isRememberPassword(),
             gateway.getHeatingCircuits(),
             gateway.getDhwCircuits(),
             gateway.getSolarCircuits(),
             gateway.getFuelCellOffset(),
             gateway.getServiceMessages(),
             gateway.wasPushNotificationPopupDisplayed(),
             context);
    }

    public RealmGateway(String gatewayId,
                        BusType busType,
                        String firmwareVersion,
                        SystemType systemType,
                        String gatewayPassword,
                        String personalLoginName,
                        String personalPassword,
                        boolean rememberPassword,
                        List<HeatingCircuit> heatingCircuits,
                        List<DHWCircuit> dhwCircuits,
                        List<SolarCircuit> solarCircuits,
                        FuelCellOffset fuelCellOffset,
                        List<ServiceMessage> serviceMessages,
                        boolean pushNotificationPopupDisplayed,
                        Context context) {
        this.gatewayId = gatewayId;

        this.firmwareVersion = firmwareVersion;

        // Goes through the setter so the field holds what KeyStoreUtils.setPassword produces; the
        // personal password below takes the same path.
        setGatewayPassword(gatewayPassword, context);

        this.personalLoginName = personalLoginName;
        setPersonalPassword(personalPassword, context);

        this.rememberPassword = rememberPassword;

        this.pushNotificationPopupDisplayed = pushNotificationPopupDisplayed;

        // A null bus type is stored as the BUS_TYPE_UNSUPPORTED value, which avoids calling
        // getValue() on null; system type is handled the same way below.
        if (busType == null) {
            this.busType = BusType.BUS_TYPE_UNSUPPORTED.getValue();
        } else {
            this.busType = busType.getValue();
        }

        if (systemType == null) {
            this.systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED.getValue();
        } else {
            this.systemType = systemType.getValue();
        }

        // Example: null heating circuits leave the list null and the flag false, while an empty
        // list gives the flag true and a list with zero entries.
        this.heatingCircuitsRequested = (heatingCircuits != null);
        if (this.heatingCircuitsRequested) {
            this.heatingCircuits = new RealmList<>();
            for (HeatingCircuit heatingCircuit : heatingCircuits) {
                this.heatingCircuits.add(new RealmHeatingCircuit(heatingCircuit));
            }
        }

        this.dhwCircuitsRequested = (dhwCircuits != null);
        if (dhwCircuits != null) {
            this.dhwCircuits = new RealmList<>();
            for (DHWCircuit dhwCircuit : dhwCircuits) {
                this.dhwCircuits.add(new RealmDHWCircuit(dhwCircuit));
            }
        }

        this.solarCircuitsRequested = (solarCircuits != null);
        if (solarCircuits != null) {
            this.solarCircuits = new RealmList<>();
            for (SolarCircuit solarCircuit : solarCircuits) {
                this.solarCircuits.add(new RealmSolarCircuit(solarCircuit));
            }
        }

        if (fuelCellOffset != null) {
            // The offset is keyed by this gateway's ID, so the two records share one identifier.
            this.fuelCellOffset = new RealmFuelCellOffset(gatewayId, fuelCellOffset);
        }

        // Unlike the circuit lists, service messages are not left null here: a null input yields
        // an empty list.
        this.serviceMessages = new RealmList<>();
        if (serviceMessages != null) {
            for (ServiceMessage serviceMessage : serviceMessages) {
                this.serviceMessages.add(new RealmServiceMessage(serviceMessage));
            }
        }
    }

    public int getBusType() {
        return busType;
    }

    public RealmList<RealmDHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public RealmFuelCellOffset getFuelCellOffset() {
        return fuelCellOffset;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * Returns the stored value passed back through KeyStoreUtils.getPassword with the given
     * Context, the counterpart of setGatewayPassword.
     */
    public String getGatewayPassword(Context context) {
        return KeyStoreUtils.getPassword(gatewayPassword, context);
    }

    public RealmList<RealmHeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public String getPersonalLoginName() {
        return personalLoginName;
    }

    public String getPersonalPassword(Context context) {
        return KeyStoreUtils.getPassword(personalPassword, context);
    }

    public RealmList<RealmServiceMessage> getServiceMessages() {
        return serviceMessages;
    }

    public RealmList<RealmSolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }

    public int getSystemType() {
        return systemType;
    }

    public boolean isDhwCircuitsRequested() {
        return dhwCircuitsRequested;
    }

    public boolean isHeatingCircuitsRequested() {
        return heatingCircuitsRequested;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public boolean isSolarCircuitsRequested() {
        return solarCircuitsRequested;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    /**
     * Also updates the requested flag, so passing null marks the DHW circuits as not supplied.
     */
    public void setDhwCircuits(RealmList<RealmDHWCircuit> dhwCircuits) {
        this.dhwCircuitsRequested = (dhwCircuits != null);
        this.dhwCircuits = dhwCircuits;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFuelCellOffset(RealmFuelCellOffset fuelCellOffset) {
        this.fuelCellOffset = fuelCellOffset;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayPassword(String gatewayPassword, Context context) {
        this.gatewayPassword = KeyStoreUtils.setPassword(gatewayPassword, context);
    }

    public void setHeatingCircuits(RealmList<RealmHeatingCircuit> heatingCircuits) {
        this.heatingCircuitsRequested = (heatingCircuits != null);
        this.heatingCircuits = heatingCircuits;
    }

    public void setPersonalLoginName(String personalLoginName) {
        this.personalLoginName = personalLoginName;
    }

    /**
     * Stores the result of KeyStoreUtils.setPassword rather than the argument; getPersonalPassword
     * passes it back through KeyStoreUtils.getPassword.
     */
    public void setPersonalPassword(String personalPassword, Context context) {
        this.personalPassword = KeyStoreUtils.setPassword(personalPassword, context);
    }

    /**
     * Unlike the circuit setters, this one keeps no flag, so a null passed here leaves
     * serviceMessages null.
     */
    public void setServiceMessages(RealmList<RealmServiceMessage> serviceMessages) {
        this.serviceMessages = serviceMessages;
    }

    public void setSolarCircuits(RealmList<RealmSolarCircuit> solarCircuits) {
        this.solarCircuitsRequested = (solarCircuits != null);
        this.solarCircuits = solarCircuits;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    /**
     * Reports the flag copied from the domain gateway at construction; no method in this class
     * changes it afterwards.
     */
    public boolean wasPushNotificationPopupDisplayed() {
        return pushNotificationPopupDisplayed;
    }
}
