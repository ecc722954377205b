/*
 * Copies a stored service message's code, text, text resource id and read flag into a new domain
 * ServiceMessage. No identifier is copied, and the gateway link is set by the caller.
 */
package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmServiceMessage;

public class RealmServiceMessageMapper implements Mapper<ServiceMessage, RealmServiceMessage> {

    /**
     * Constructor
     */
    public RealmServiceMessageMapper() {
    }

    @Override
    public ServiceMessage fromTo(RealmServiceMessage realmServiceMessage) {
        // A null argument throws on the first getter call below.
        ServiceMessage serviceMessage = new ServiceMessage();
        serviceMessage.setCode(realmServiceMessage.getCode());
        serviceMessage.setText(realmServiceMessage.getText());
        serviceMessage.setTextResource(realmServiceMessage.getTextResource());
        serviceMessage.setRead(realmServiceMessage.isRead());

        return serviceMessage;
    }
}
