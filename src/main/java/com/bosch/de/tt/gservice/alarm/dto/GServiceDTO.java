package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data transfer object for a G-service
 */
public class GServiceDTO {
    /**
     * Bare JsonProperty annotations make Jackson use the field names as JSON keys, and let it read
     * and write private fields.
     */
    @JsonProperty
    private String appId;

    @JsonProperty
    private String deviceIdentificationKey;

    /**
     * Kept empty so Jackson, and RegistrationDTO's no-argument constructor, can create an instance
     * with both fields null.
     */
    public GServiceDTO() {

    }

    /**
     * @param appId                   The mobile app Id
     * @param deviceIdentificationKey The key for identifying the deviceIdentificationKey which should receive
     *                                the push
     */
    public GServiceDTO(String appId, String deviceIdentificationKey) {
        this.appId = appId;
        this.deviceIdentificationKey = deviceIdentificationKey;
    }

    /**
     * @return The mobile app Id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return The key for identifying the deviceIdentificationKey which should receive the push
     */
    public String getDeviceIdentificationKey() {
        return deviceIdentificationKey;
    }

    /**
     * @param appId The mobile app Id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @param deviceIdentificationKey The key for identifying the deviceIdentificationKey which should receive the push
     */
    public void setDeviceIdentificationKey(String deviceIdentificationKey) {
        this.deviceIdentificationKey = deviceIdentificationKey;
    }
}
