package com.bosch.tt.comlibprovider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The comms library's static initializers load its native library; under Robolectric the Java
 * stand-in in stubs/ answers instead, so the load is skipped.
 */
public final class ShadowNativeLibraries {

    private ShadowNativeLibraries() {
    }

    @Implements(ComLibProvider.class)
    public static class ShadowComLibProvider {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(Provider.class)
    public static class ShadowProvider {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }
}
