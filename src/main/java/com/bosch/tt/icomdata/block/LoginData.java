/*
 * Carries the gateway login fields, mapped to and from JSON by Gson through the SerializedName
 * annotations. It is filled through the full constructor or the setters. isValid reports whether
 * the four required fields are present.
 */
package com.bosch.tt.icomdata.block;

import com.google.gson.annotations.SerializedName;

public class LoginData
{
    /**
     * The explicit names keep the JSON keys fixed even if a Java field is renamed.
     */
    @SerializedName("gatewayID")
    private String gatewayID;

    @SerializedName("gatewayName")
    private String gatewayName;

    @SerializedName("gatewayPassword")
    private String gatewayPassword;

    @SerializedName("userPassword")
    private String userPassword;

    @SerializedName("userAgent")
    private String userAgent;

    @SerializedName("rememberMe")
    private boolean rememberMe;

    /**
     * Leaves every string null and rememberMe false, so isValid stays false until the required
     * fields are set; Gson can create an instance through it before filling the fields.
     */
    public LoginData()
    {
    }

    public LoginData( String gatewayID, String gatewayName, String gatewayPassword, String userPassword, String userAgent, boolean rememberMe )
    {
        this.gatewayID = gatewayID;
        this.gatewayName = gatewayName;
        this.gatewayPassword = gatewayPassword;
        this.userPassword = userPassword;
        this.userAgent = userAgent;
        this.rememberMe = rememberMe;
    }

    public String getGatewayID()
    {
        return gatewayID;
    }

    public String getGatewayName()
    {
        return gatewayName;
    }

    public String getGatewayPassword()
    {
        return gatewayPassword;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public boolean isRememberMe()
    {
        return rememberMe;
    }

    public boolean isValid()
    {
        // userAgent and rememberMe are not checked, and only null fails, so a blank value still
        // passes.
        return gatewayID != null && gatewayName != null && gatewayPassword != null && userPassword != null;
    }

    public void setGatewayID( String gatewayID )
    {
        this.gatewayID = gatewayID;
    }

    public void setGatewayName( String gatewayName )
    {
        this.gatewayName = gatewayName;
    }

    public void setGatewayPassword( String gatewayPassword )
    {
        this.gatewayPassword = gatewayPassword;
    }

    public void setRememberMe( boolean rememberMe )
    {
        this.rememberMe = rememberMe;
    }

    public void setUserAgent( String userAgent )
    {
        this.userAgent = userAgent;
    }

    public void setUserPassword( String userPassword )
    {
        this.userPassword = userPassword;
    }
}
