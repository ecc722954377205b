/*
 * Demo service message storage kept on the Gateway itself. Both add methods copy the gateway's
 * current list, or start an empty one when it is null, change the copy, and set it back, so a list
 * obtained earlier from getServiceMessages is not altered. Matching relies on the message's
 * equals.
 */
package com.bosch.de.tt.evlazo.service.data.demo.repositories;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;
import com.bosch.de.tt.evlazo.service.data.ServiceMessageRepository;

import java.util.ArrayList;
import java.util.List;

public class DemoServiceMessageRepository implements ServiceMessageRepository {
    @Override
    public void addServiceMessage(final ServiceMessage serviceMessage, final Gateway gateway) {
        List<ServiceMessage> serviceMessages = gateway.getServiceMessages() != null
                ? new ArrayList<>(gateway.getServiceMessages()) : new ArrayList<>();
        // A message equal to one already stored is dropped and the stored one is kept;
        // addOrUpdateServiceMessage swaps the new one in instead.
        if (!serviceMessages.contains(serviceMessage)) {
            serviceMessages.add(serviceMessage);
        }
        gateway.setServiceMessages(serviceMessages);
    }

    @Override
    public void addOrUpdateServiceMessage(final ServiceMessage serviceMessage, final Gateway gateway) {
        List<ServiceMessage> serviceMessages = gateway.getServiceMessages() != null
                ? new ArrayList<>(gateway.getServiceMessages()) : new ArrayList<>();

        int posInList = serviceMessages.indexOf(serviceMessage);

        if (posInList == -1) {
            serviceMessages.add(serviceMessage);
        } else {
            serviceMessages.set(posInList, serviceMessage);
        }

        gateway.setServiceMessages(serviceMessages);
    }

    @Override
    public List<ServiceMessage> getServiceMessages(final Gateway gateway) {
        return gateway.getServiceMessages();
    }

    @Override
    public void removeServiceMessages(final Gateway gateway) {
        // Sets null rather than an empty list, so getServiceMessages returns null afterwards.
        gateway.setServiceMessages(null);
    }
}
