/*
 * Base for access-point entries that store their SSID Base64-encoded in a template and hand it out
 * decoded.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApItemTemplate;

public abstract class ApItem {

    public ApItemTemplate template;

    public ApItem(ApItemTemplate template) {

        this.template = template;
    }

    /**
     * @return the ssid
     */
    public String getSsid() {

        // Decodes on every call; the template itself keeps only the encoded form.
        return Base64Utils.decode(this.template.getSsid());
    }

    /**
     * @param ssid the ssid to set
     */
    public void setSsid(String ssid) {

        // Encodes before storing, so the template never holds the plain SSID.
        this.template.setSsid(Base64Utils.encode(ssid));
    }

}
