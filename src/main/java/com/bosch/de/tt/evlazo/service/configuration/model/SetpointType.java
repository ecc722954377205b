package com.bosch.de.tt.evlazo.service.configuration.model;

import u7.b;

/**
 * The declaration order defines the sort order used by TypedLevelConfigComparator.
 */
public enum SetpointType {
    @b("TYPE_0")
    TYPE_0,
    @b("TYPE_1")
    TYPE_1,
    @b("TYPE_2")
    TYPE_2,
    @b("TYPE_3")
    TYPE_3,
    @b("FREE")
    FREE;
}
