/*
 * Session cache contract extended with the circuit currently selected, which a getter reads and a
 * setter replaces.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.cache.Cache;
import com.bosch.de.tt.evlazo.domain.model.Circuit;

public interface SessionCacheService extends Cache {
    Circuit getCurrentCircuit();

    void setCurrentCircuit(Circuit circuit);
}
