/*
 * Login data in a Gson-readable form with one-letter JSON keys, turned into a LoginData with the
 * same six values by convertToNewLoginData.
 */
package com.bosch.de.tt.evlazo.data;

import com.bosch.tt.icomdata.block.LoginData;

import com.google.gson.annotations.SerializedName;

public class OldLoginData {

    /**
     * The keys a to f bind stored JSON to these fields, so changing them stops existing JSON from
     * mapping back.
     */
    @SerializedName(value = "a")
    private String username;
    @SerializedName(value = "b")
    private String password;
    @SerializedName(value = "c")
    private String clientId;
    @SerializedName(value = "d")
    private String clientSecret;
    @SerializedName(value = "e")
    private String countryCode;
    @SerializedName(value = "f")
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
     * countryCode may be null and rememberMe, a primitive, defaults to false, so only the four
     * credential fields decide validity.
     */
    public boolean isValid() {
        return username != null && password != null && clientId != null && clientSecret != null;
    }
}
