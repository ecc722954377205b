package com.bosch.de.tt.evlazo.data;

import com.bosch.tt.icomdata.block.LoginData;

import u7.b;

/**
 * Older stored login format; the single-letter serialized names must stay as they are or stored
 * data no longer maps onto these fields.
 */
public class OldLoginData {

    @b(value = "a")
    private String username;
    @b(value = "b")
    private String password;
    @b(value = "c")
    private String clientId;
    @b(value = "d")
    private String clientSecret;
    @b(value = "e")
    private String countryCode;
    @b(value = "f")
    private boolean rememberMe;

    public OldLoginData() {}

    public OldLoginData(String username, String password, String clientId, String clientSecret,
            String countryCode, boolean rememberMe) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.countryCode = countryCode;
        this.rememberMe = rememberMe;
    }

    public LoginData convertToNewLoginData() {
        return new LoginData(username, password, clientId, clientSecret, countryCode, rememberMe);
    }

    /**
     * Country code and rememberMe are not required; the four credential fields are.
     */
    public boolean isValid() {
        return username != null && password != null && clientId != null && clientSecret != null;
    }
}
