package com.bosch.de.tt.evlazo.service.configuration.model;

import u7.b;

/**
 * The order of the constants matters only to callers that compare ordinals. Matching uses the
 * annotated names.
 */
public enum OperationModeConfigType {
    @b("UNDEFINED")
    UNDEFINED,
    @b("DUMMY")
    DUMMY,
    @b("AUTO")
    AUTO,
    @b("MANUAL")
    MANUAL,
    @b("DEFAULT")
    DEFAULT
}
