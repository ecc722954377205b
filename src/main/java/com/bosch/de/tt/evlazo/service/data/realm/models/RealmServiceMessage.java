/*
 * Stores a service message as a Realm object keyed by its identifier, copying code, text, text
 * resource id and read state from the domain ServiceMessage. The owning gateway is a Realm
 * backlink from RealmGateway's serviceMessages list, and the setters let a stored message be
 * changed, for example marking it read.
 */
package com.bosch.de.tt.evlazo.service.data.realm.models;

import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RealmServiceMessage extends RealmObject {
    @PrimaryKey private String identifier;
    private String code;
    private String text;
    private int textResource;
    private boolean read;
    /**
     * Computed by Realm from RealmGateway's serviceMessages list; null on unmanaged instances.
     */
    @LinkingObjects("serviceMessages") private RealmResults<RealmGateway> gateway;

    public RealmServiceMessage() {
        gateway = null;
    }

    public RealmServiceMessage(ServiceMessage serviceMessage) {
        gateway = null;

        identifier = serviceMessage.getIdentifier();
        code = serviceMessage.getCode();
        text = serviceMessage.getText();
        textResource = serviceMessage.getTextResource();
        read = serviceMessage.isRead();
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Realm does not allow changing the primary key of a managed object.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextResource(int textResource) {
        this.textResource = textResource;
    }

    public String getCode() {
        return code;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }

    public int getTextResource() {
        return textResource;
    }

    public boolean isRead() {
        return read;
    }
}
