/*
 * Declares storage of ServiceMessage entries per Gateway: add one, add or update one, read all,
 * and remove all. Unlike the other repositories, it does not extend Repository.
 */
package com.bosch.de.tt.evlazo.service.data;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;

import java.util.List;

public interface ServiceMessageRepository {

    void addServiceMessage(ServiceMessage serviceMessage, Gateway gateway);

    void addOrUpdateServiceMessage(ServiceMessage serviceMessage, Gateway gateway);

    List<ServiceMessage> getServiceMessages(Gateway gateway);

    void removeServiceMessages(Gateway gateway);
}
