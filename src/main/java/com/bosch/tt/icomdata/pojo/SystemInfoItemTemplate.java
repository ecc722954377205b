/*
 * One system info entry with JSON keys Tok, Id, Ver and No, stored as token, id, version and
 * number and exposed through getters and setters named after the keys. semanticCheck requires id,
 * version and number but not token.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class SystemInfoItemTemplate implements Template {

    @SerializedName("Tok")
    private String token;
    @SerializedName("Id")
    private String id;
    @SerializedName("Ver")
    private String version;
    @SerializedName("No")
    private String number;

    public SystemInfoItemTemplate(final String token, final String id, final String version, final String number) {
        this.token = token;
        this.id = id;
        this.version = version;
        this.number = number;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Token is left out of the check, so an entry with a null token and the other three set
        // passes; empty strings also pass.
        if (id == null || version == null || number == null) {
            throw new SemanticException();
        }
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return number;
    }

    public String getTok() {
        return token;
    }

    public String getVer() {
        return version;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setNo(final String number) {
        this.number = number;
    }

    public void setTok(final String token) {
        this.token = token;
    }

    public void setVer(final String version) {
        this.version = version;
    }
}
