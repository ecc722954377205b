/*
 * Keeps the session's selected circuit in this memory cache under one key. When nothing is stored,
 * or the stored circuit is null, it falls back to the first main circuit of the resource manager's
 * current gateway. It returns null when there is no gateway or that gateway has no main circuits.
 */
package com.bosch.de.tt.evlazo.service.session;

import com.bosch.de.tt.evlazo.cache.CacheItem;
import com.bosch.de.tt.evlazo.cache.memory.MemoryCache;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.SessionCacheService;

import java.util.List;

public final class CoreSessionCacheService extends MemoryCache implements SessionCacheService {
    public static final Companion Companion = new Companion();

    private static final String KEY_CURRENT_CIRCUIT = "current_circuit";

    @Override
    public Circuit getCurrentCircuit() {
        CacheItem<Circuit> cacheItem = getValue(KEY_CURRENT_CIRCUIT);
        Circuit circuit = cacheItem != null ? cacheItem.getValue() : null;
        if (circuit != null) {
            return circuit;
        } else {
            Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
            List<Circuit> circuits = gateway != null ? gateway.getMainCircuits() : null;
            return (circuits == null || circuits.isEmpty()) ? null : circuits.get(0);
        }
    }

    @Override
    public void setCurrentCircuit(Circuit currentCircuit) {
        // Storing null still creates a cache item, but its null value makes getCurrentCircuit use
        // the gateway fallback.
        setValue(new CacheItem<>(currentCircuit), KEY_CURRENT_CIRCUIT);
    }

    public static final class Companion {
    }
}
