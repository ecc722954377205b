package com.bosch.de.tt.evlazo;

/**
 * Configuration for the EvlaZo
 */
public class Configuration {

    /**
     * Flag to be set to control behaviour depending on the debug mode
     */
    public static final boolean BUILD_DEBUG = BuildConfig.DEBUG;

    /**
     * The maximum length of the user password
     */
    public static final int MAX_USER_PASSWORD_LENGTH = 16;

    /**
     * The minimum length of the user password
     */
    public static final int MIN_USER_PASSWORD_LENGTH = 4;

}
