package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;

public class ApPropItem extends ApItem {

    public ApPropItemTemplate propItemTemplate;

    public ApPropItem(ApPropItemTemplate propItemTemplate) {

        super(propItemTemplate);
        this.propItemTemplate = propItemTemplate;
    }

    public ApPropItem(String ssid, String passphrase) {

        super(new ApPropItemTemplate(ssid, passphrase));
        this.propItemTemplate = (ApPropItemTemplate) this.template;
    }

    /**
     * @return the passphrase
     */
    public String getPassphrase() {

        return this.propItemTemplate.getPassphrase();
    }

    /**
     * @param passphrase the passphrase to set
     */
    public void setPassphrase(String passphrase) {

        this.propItemTemplate.setPassphrase(passphrase);
    }

}
