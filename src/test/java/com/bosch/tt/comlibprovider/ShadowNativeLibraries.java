/*
 * Robolectric shadows that replace the static initializers of ComLibProvider and Provider, so
 * loading those classes in a JVM test runs none of their original static code.
 */
package com.bosch.tt.comlibprovider;

import java.util.HashMap;
import java.util.logging.Logger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The comms library's static initializers load its native library; under Robolectric the Java
 * stand-in in stubs/ answers instead, so the load is skipped and only the static fields are set.
 */
public final class ShadowNativeLibraries {

    private ShadowNativeLibraries() {
    }

    @Implements(ComLibProvider.class)
    public static class ShadowComLibProvider {
        /**
         * The empty body skips all of ComLibProvider's static initialisation, so any static field
         * it declares keeps its default value.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(Provider.class)
    public static class ShadowProvider {
        @Implementation
        protected static void __staticInitializer__() {
            // Replacing the initializer also drops Provider's own field setup, so the logger and
            // the MDNS listener map are assigned here by reflection; any other static field stays
            // null.
            ReflectionHelpers.setStaticField(Provider.class, "LOGGER", Logger.getLogger(Provider.class.getSimpleName()));
            ReflectionHelpers.setStaticField(Provider.class, "stringCallbackListenersForMDNS", new HashMap<>());
        }
    }
}
