package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Data transfer object for registration at the G-Service
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegistrationDTO extends GServiceDTO {
    /**
     * pushType is set only by its setter; the constructors leave it null, so NON_NULL leaves it
     * out of the JSON.
     */
    @JsonProperty
    private String pushType;

    /**
     * The NON_NULL rule on this class also applies to the inherited appId and
     * deviceIdentificationKey.
     */
    @JsonProperty
    private String deviceBrand;

    @JsonProperty
    private String deviceType;

    @JsonProperty
    private String deviceId;

    /**
     * Constructor
     *  @param deviceBrand             The name of the device brand
     * @param deviceType              The name of the device type
     * @param deviceId                The ID of the device
     * @param appId                   The mobile appId
     * @param deviceIdentificationKey The appInstanceId
     */
    public RegistrationDTO(String deviceBrand, String deviceType, String deviceId, String appId, String
            deviceIdentificationKey) {
        super(appId, deviceIdentificationKey);
        this.deviceBrand = deviceBrand;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    /**
     * Constructor
     */
    public RegistrationDTO() {
        // Required for Jackson deserialization; all fields start null.
        super();
    }

    /**
     * @return The name of the device brand
     */
    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * @return The ID of the device
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return The name of the device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @return The push type
     */
    public String getPushType() {
        return pushType;
    }

    /**
     * @param deviceBrand The name of the device brand
     */
    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    /**
     * @param deviceId The ID of the device
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceType The name of the device type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param pushType The push type
     */
    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
