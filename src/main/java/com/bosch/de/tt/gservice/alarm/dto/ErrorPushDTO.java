package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.model.PushType;

/**
 * Describes an fault message
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ErrorPushDTO {

    /**
     * Null fields are left out of the JSON because of the class-level NON_NULL rule.
     */
    @JsonProperty("message")
    private String message;

    @JsonProperty("pushType")
    private PushType pushType;

    @JsonProperty("iComError")
    private IComErrorDTO iComError;

    /**
     * No getter or setter exists for sound, so it is only set through the four-argument
     * constructor.
     */
    @JsonProperty("sound")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String sound;

    /**
     * Jackson needs a no-argument constructor to create the object before filling in the fields.
     */
    public ErrorPushDTO() {
        // needed for JSON Parsing
    }

    /**
     * Constructor
     *
     * @param message    The plain message which is shown on the smartphone
     * @param pushType   The push type
     * @param iComErrror The iCOM error information
     */
    public ErrorPushDTO(String message, PushType pushType, IComErrorDTO iComErrror) {
        // Delegates with no sound, so sound is dropped from the serialized JSON.
        this(message, pushType, iComErrror, null);
    }

    /**
     * Constructor
     *
     * @param message    The plain message which is shown on the smartphone
     * @param pushType   The push type
     * @param iComErrror The iCOM error information
     * @param sound      The notification sound
     */
    public ErrorPushDTO(String message, PushType pushType, IComErrorDTO iComErrror, String sound) {
        this.message = message;
        this.pushType = pushType;
        this.iComError = iComErrror;
        this.sound = sound;
    }

    /**
     * @return The plain message which is shown on the smartphone
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return The push type
     */
    public PushType getPushType() {
        return pushType;
    }

    /**
     * @return The iCOM error information
     */
    public IComErrorDTO getiComError() {
        return iComError;
    }

    /**
     * @param message The plain message which is shown on the smartphone
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param pushType The push type
     */
    public void setPushType(PushType pushType) {
        this.pushType = pushType;
    }

    /**
     * @param iComErrror The iCOM error information
     */
    public void setiComError(IComErrorDTO iComErrror) {
        this.iComError = iComErrror;
    }

}
