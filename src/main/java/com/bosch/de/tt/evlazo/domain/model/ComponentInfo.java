/*
 * Serializable bean with four text values, token, identifier, number and version, each null until
 * its setter is called.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.io.Serializable;

public class ComponentInfo implements Serializable {

    public String token;
    public String identifier;
    public String number;
    public String version;

    public String getIdentifier() {
        return identifier;
    }

    public String getNumber() {
        return number;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
