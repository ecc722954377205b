package com.bosch.de.tt.evlazo.service.configuration.model;

import u7.b;

/**
 * Annotated names must match the JSON text exactly, including spelling.
 */
public enum ObservedValueConfigType {
    @b("UNDEFINED")
    UNDEFINED,
    @b("TEMPORAR")
    TEMPORAR,
    @b("PERMANENT")
    PERMANENT
}
