/*
 * Orders typed levels by SetpointType declaration order, TYPE_0 first and FREE last; a null type
 * throws NullPointerException.
 */
package com.bosch.de.tt.evlazo.service.configuration;

import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.Comparator;

public final class TypedLevelConfigComparator implements Comparator<TypedLevelConfig> {
    @Override
    public int compare(TypedLevelConfig object1, TypedLevelConfig object2) {
        return object1.getType().compareTo(object2.getType());
    }
}
