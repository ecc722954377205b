package com.bosch.de.tt.evlazo.service.data.demo.repositories;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.data.GatewayRepository;
import com.bosch.de.tt.evlazo.util.Constants;

import java.util.Collections;
import java.util.List;

/**
 * Keeps no gateways. Reads always return a fixed demo gateway.
 */
public class DemoGatewayRepository implements GatewayRepository {
    @Override
    public void insertGateway(Gateway gateway) {
        //In demo mode there is no persistence store for gateways
    }

    @Override
    public void saveGateway(Gateway gateway) {
        //In demo mode there is no persistence store for gateways
    }

    @Override
    public void deleteGateway(Gateway gateway) {
        //In demo mode there is no persistence store for gateways
    }

    @Override
    public Gateway getGateway(String accountId) {
        // Each call returns a new instance, so changes made to one result are not seen by the next
        // call.
        return new Gateway("000000000", null, null, null,
                "abcd-efgh-ijkl-mnop", "Gateway demo",
                "demopass", Constants.DEMO_GATEWAY_REMEMBER, true);
    }

    @Override
    public List<Gateway> getAllGateway() {
        // Always exactly one gateway, built the same way as in getGateway.
        return Collections.singletonList(new Gateway("000000000", null, null, null,
                "abcd-efgh-ijkl-mnop", "Gateway demo",
                "demopass", Constants.DEMO_GATEWAY_REMEMBER, true));
    }
}
