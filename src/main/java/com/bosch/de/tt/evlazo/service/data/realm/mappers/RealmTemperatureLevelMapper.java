/*
 * Creates a domain TemperatureLevel from a stored level. Its links to heating or DHW circuits are
 * added later by the circuit mappers that call it.
 */
package com.bosch.de.tt.evlazo.service.data.realm.mappers;

import com.bosch.de.tt.evlazo.domain.model.TemperatureLevel;
import com.bosch.de.tt.evlazo.service.data.Mapper;
import com.bosch.de.tt.evlazo.service.data.realm.models.RealmTemperatureLevel;

public class RealmTemperatureLevelMapper
        implements Mapper<TemperatureLevel, RealmTemperatureLevel> {

    /**
     * Constructor
     */
    public RealmTemperatureLevelMapper() {
    }

    @Override
    public TemperatureLevel fromTo(RealmTemperatureLevel realmTemperatureLevel) {
        TemperatureLevel domainTemperatureLevel = new TemperatureLevel();
        // The stored value becomes the level's name, and nothing else is copied.
        domainTemperatureLevel.setName(realmTemperatureLevel.getValue());

        return domainTemperatureLevel;
    }
}
