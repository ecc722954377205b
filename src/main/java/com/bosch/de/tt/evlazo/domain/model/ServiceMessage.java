package com.bosch.de.tt.evlazo.domain.model;

import android.content.Context;

import java.io.Serializable;

/**
 * A service message from the gateway.
 */
public class ServiceMessage implements Serializable {

    public String code;

    public String text;

    public int textResource;

    public Gateway gateway;

    public boolean read;

    /**
     * Instantiates a new service message.
     */
    public ServiceMessage() {
        // Leaves every field unset. gateway must be assigned before getIdentifier or equals is
        // used.
        super();
    }

    /**
     * Instantiates a new service message.
     * 
     * @param gateway
     *            A {@link Gateway}.
     * @param code
     *            A {@link String}, the service message code.
     * @param text
     *            A {@link String}, the service message text.
     * @param read
     *            A {@link Boolean}, the flag shall be set to {@code true} in case the user read the
     *            service message, otherwise {@code false}.
     */
    public ServiceMessage(Gateway gateway, String code, String text, boolean read) {
        this.gateway = gateway;
        this.code = code;
        this.text = text;
        this.read = read;
    }

    /**
     * Equality goes only by gateway id and code, so text, read flag and text resource are ignored.
     * hashCode is not overridden to match, so hash-based collections may treat equal messages as
     * different.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceMessage) {

            final ServiceMessage sm = (ServiceMessage) obj;
            return this.getIdentifier().equals(sm.getIdentifier());
        }

        return false;
    }

    /**
     * Gets the code.
     * 
     * @return the code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Uses only textResource. The text field is not a fallback, so an unset resource gives an
     * empty string even when text holds a value.
     */
    public String getDisplayText(Context context) {
        if (textResource != 0) {
            return context.getString(textResource);
        } else {
            return "";
        }
    }

    /**
     * Gets the gateway.
     * 
     * @return the gateway
     */
    public Gateway getGateway() {
        return this.gateway;
    }

    /**
     * Returns a unique key of this service message.
     * 
     * @return A {@link String} that is the unique identifier.
     */
    public String getIdentifier() {
        // The key is "gatewayId_code". It throws if gateway is null, and a null code shows up as
        // "null".
        return String.format("%s_%s", this.gateway.getGatewayId(), this.code);
    }

    /**
     * Gets the text.
     * 
     * @return the text
     */
    public String getText() {
        return this.text;
    }

    public int getTextResource() {
        return textResource;
    }

    /**
     * Checks if is read.
     * 
     * @return true if the service message was already read by the user, otherwise false
     */
    public boolean isRead() {
        return this.read;
    }

    /**
     * Sets the code.
     * 
     * @param code
     *            the new code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets the gateway.
     * 
     * @param gateway
     *            the new gateway
     */
    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    /**
     * Sets the read.
     * 
     * @param read
     *            true if the service message was read by the user
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Sets the text.
     * 
     * @param text
     *            the new text
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTextResource(int textResource) {
        this.textResource = textResource;
    }
}
