package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data transfer object for update a Device Group
 */
public class UpdateDeviceGroupDTO {
    /**
     * No inclusion rule is set, so unset keys are written as JSON nulls.
     */
    @JsonProperty
    private String appId;

    @JsonProperty
    private String deviceIdentificationKeyOld;

    @JsonProperty
    private String deviceIdentificationKeyNew;

    /**
     * Needed for Jackson deserialization.
     */
    public UpdateDeviceGroupDTO() {

    }

    /**
     * @param appId                      The mobile app Id
     * @param deviceIdentificationKeyOld The key for identifying the old (replaced) device
     * @param deviceIdentificationKeyNew The key for identifying the replacing device
     */
    public UpdateDeviceGroupDTO(String appId, String deviceIdentificationKeyOld, String
            deviceIdentificationKeyNew) {
        this.appId = appId;
        this.deviceIdentificationKeyOld = deviceIdentificationKeyOld;
        this.deviceIdentificationKeyNew = deviceIdentificationKeyNew;
    }


    /**
     * @return The mobile app Id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return The key for identifying the replacing device
     */
    public String getDeviceIdentificationKeyNew() {
        return deviceIdentificationKeyNew;
    }

    /**
     * @return The key for identifying the old (replaced) device
     */
    public String getDeviceIdentificationKeyOld() {
        return deviceIdentificationKeyOld;
    }

    /**
     * @param appId The mobile app Id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @param deviceIdentificationKeyNew The key for identifying the replacing device
     */
    public void setDeviceIdentificationKeyNew(String deviceIdentificationKeyNew) {
        this.deviceIdentificationKeyNew = deviceIdentificationKeyNew;
    }

    /**
     * @param deviceIdentificationKeyOld The key for identifying the old (replaced) device
     */
    public void setDeviceIdentificationKeyOld(String deviceIdentificationKeyOld) {
        this.deviceIdentificationKeyOld = deviceIdentificationKeyOld;
    }
}
