/*
 * Models one gateway: its id and credentials, bus and system type, firmware, a few boolean flags,
 * and the heating, DHW and solar circuits, system info and service messages attached to it.
 * Identity for equals and hashCode is the id plus both passwords, with the gateway password
 * compared after its hyphens are removed. Circuit lookups build fresh lists from the three circuit
 * lists and skip any that are null. The copy constructor shares the source's circuit lists and
 * system info rather than duplicating them.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Datamodel class for the Gateway entity
 */
public class Gateway implements Serializable {

    public BusType busType;

    public String firmwareVersion;

    public String gatewayId;

    public String gatewayPassword;

    public String personalLoginName;

    public String personalPassword;

    public SystemType systemType;

    /**
     * Always false after the main constructor, which takes no argument for it.
     */
    public boolean systemInfoRequested;
    public boolean pushNotificationPopupDisplayed;

    public boolean rememberPassword;

    public List<HeatingCircuit> heatingCircuits;

    public List<DHWCircuit> dhwCircuits;

    public List<SolarCircuit> solarCircuits;

    public FuelCellOffset fuelCellOffset;

    public SystemInfo systemInfo;
    public List<ServiceMessage> serviceMessages;

    /**
     * Gateway constructor<br/>
     * A missing bus type or system type is replaced by the respective unsupported type.
     */
    public Gateway(String gatewayId, BusType busType, String firmwareVersion, SystemType systemType, String
            gatewayPassword, String personalLoginName, String personalPassword, boolean rememberPassword, boolean
            pushNotificationPopupDisplayed) {
        this.gatewayId = gatewayId;
        this.busType = (busType == null) ? BusType.BUS_TYPE_UNSUPPORTED : busType;
        this.firmwareVersion = firmwareVersion;
        this.systemType = (systemType == null) ? SystemType.SYSTEM_TYPE_UNSUPPORTED : systemType;
        this.gatewayPassword = gatewayPassword;
        this.personalLoginName = personalLoginName;
        this.personalPassword = personalPassword;
        this.rememberPassword = rememberPassword;
        this.systemInfoRequested = false;
        this.pushNotificationPopupDisplayed = pushNotificationPopupDisplayed;
    }

    /**
     * Two gateways are equal when the id, the hyphen-free gateway password and the personal
     * password all match, so "AB-CD" and "ABCD" compare equal. The other gateway's id and
     * passwords are dereferenced, so they must be non-null.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;
        if (obj instanceof Gateway) {
            final Gateway other = (Gateway) obj;
            if (other.getGatewayId().equals(this.getGatewayId()) && other.getGatewayPassword().equals(this
                    .getGatewayPassword()) && other.getPersonalPassword().equals(this.getPersonalPassword())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Circuit IDs are stored with the gateway id as a prefix: for gateway "G1" and path "hc1" the
     * search key is "G1_hc1". Heating, then DHW, then solar circuits are searched and the first
     * match wins. Returns null when none matches.
     */
    public Circuit getCircuitByID(String pathID) {
        List<Circuit> circuits = getCircuits();
        pathID = getGatewayId().concat("_").concat(pathID);
        for (Circuit c : circuits) {
            if (c.getCircuitID().equals(pathID)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Returns a new list on each call, so adding to it does not change the gateway. The order is
     * heating, DHW, then solar, and a null list adds nothing.
     */
    public List<Circuit> getCircuits() {
        List<Circuit> circuits = new ArrayList<>();
        if (heatingCircuits != null) {
            circuits.addAll(heatingCircuits);
        }
        if (dhwCircuits != null) {
            circuits.addAll(dhwCircuits);
        }
        if (solarCircuits != null) {
            circuits.addAll(solarCircuits);
        }
        return circuits;
    }

    /**
     * Removes every hyphen, so "12-34-56" yields "123456". equals, hashCode and the copy
     * constructor all go through this getter, while the field keeps the original form.
     */
    public String getGatewayPassword() {
        if (gatewayPassword != null) {
            return gatewayPassword.replace("-", "");
        }
        return null;
    }

    /**
     * Same as getCircuits, but without the solar circuits.
     */
    public List<Circuit> getMainCircuits() {
        List<Circuit> circuits = new ArrayList<>();
        if (heatingCircuits != null) {
            circuits.addAll(heatingCircuits);
        }
        if (dhwCircuits != null) {
            circuits.addAll(dhwCircuits);
        }
        return circuits;
    }

    @Override
    public String toString() {
        // Both passwords are masked.
        return "Gatway{ gatewayId:<" + gatewayId + ">gatewayPassword:<" + "****" +
               ">personalLoginName:<" + personalLoginName + ">personalPassword:<" + "****>}";
    }

    /**
     * Collects the service messages of the gateway that are not read yet
     *
     * @return the unread service messages
     */
    public List<ServiceMessage> unreadServiceMessages() {
        // A null serviceMessages list yields an empty result rather than null.
        List<ServiceMessage> unreadMessages = new ArrayList<>();
        if (serviceMessages != null) {
            for (ServiceMessage message : serviceMessages) {
                if (!message.isRead()) {
                    unreadMessages.add(message);
                }
            }
        }

        return unreadMessages;
    }

    /**
     * Copies through the getters, so the gateway password arrives without hyphens, and bus and
     * system type are taken as they are, with no unsupported fallback. The circuit lists and
     * system info are the same objects as in the source. fuelCellOffset and serviceMessages are
     * not copied and start null.
     */
    public Gateway(Gateway gateway) {
        gatewayId = gateway.getGatewayId();
        busType = gateway.getBusType();
        firmwareVersion = gateway.getFirmwareVersion();
        systemType = gateway.getSystemType();
        gatewayPassword = gateway.getGatewayPassword();
        personalLoginName = gateway.getPersonalLoginName();
        personalPassword = gateway.getPersonalPassword();
        systemInfoRequested = gateway.isSystemInfoRequested();
        rememberPassword = gateway.isRememberPassword();
        pushNotificationPopupDisplayed = gateway.wasPushNotificationPopupDisplayed();
        systemInfo = gateway.getSystemInfo();
        heatingCircuits = gateway.getHeatingCircuits();
        dhwCircuits = gateway.getDhwCircuits();
        solarCircuits = gateway.getSolarCircuits();
    }

    public BusType getBusType() {
        return busType;
    }

    public List<DHWCircuit> getDhwCircuits() {
        return dhwCircuits;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public FuelCellOffset getFuelCellOffset() {
        return fuelCellOffset;
    }
    public String getGatewayId() {
        return gatewayId;
    }

    public List<HeatingCircuit> getHeatingCircuits() {
        return heatingCircuits;
    }

    public String getPersonalLoginName() {
        return personalLoginName;
    }

    public String getPersonalPassword() {
        return personalPassword;
    }

    public List<ServiceMessage> getServiceMessages() {
        return serviceMessages;
    }

    public List<SolarCircuit> getSolarCircuits() {
        return solarCircuits;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public SystemType getSystemType() {
        return systemType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, using the hyphen-free gateway
        // password, so equal gateways share a hash.
        return Objects.hash(gatewayId, getGatewayPassword(), personalPassword);
    }

    /**
     * Delegates to the resource manager service obtained from ServiceFactory, passing the current
     * systemInfo, which is null until it is set.
     */
    public boolean isHMI800LiteConnected() {
        return ServiceFactory.getInstance().getResourceManagerService()
                .isHMI800LiteConnectedBySystemInfo(systemInfo);
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public boolean isSystemInfoRequested() {
        return systemInfoRequested;
    }

    public void setBusType(BusType busType) {
        this.busType = busType;
    }

    public void setDhwCircuits(List<DHWCircuit> dhwCircuits) {
        this.dhwCircuits = dhwCircuits;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFuelCellOffset(FuelCellOffset fuelCellOffset) {
        this.fuelCellOffset = fuelCellOffset;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayPassword(String gatewayPassword) {
        this.gatewayPassword = gatewayPassword;
    }

    public void setHeatingCircuits(List<HeatingCircuit> heatingCircuits) {
        this.heatingCircuits = heatingCircuits;
    }

    public void setPersonalLoginName(String personalLoginName) {
        this.personalLoginName = personalLoginName;
    }

    public void setPersonalPassword(String personalPassword) {
        this.personalPassword = personalPassword;
    }

    public void setPushNotificationPopupDisplayed(boolean pushNotificationPopupDisplayed) {
        this.pushNotificationPopupDisplayed = pushNotificationPopupDisplayed;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public void setServiceMessages(List<ServiceMessage> serviceMessages) {
        this.serviceMessages = serviceMessages;
    }

    public void setSolarCircuits(List<SolarCircuit> solarCircuits) {
        this.solarCircuits = solarCircuits;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setSystemInfoRequested(boolean systemInfoRequested) {
        this.systemInfoRequested = systemInfoRequested;
    }

    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }

    public boolean wasPushNotificationPopupDisplayed() {
        return pushNotificationPopupDisplayed;
    }

}
