package com.bosch.tt.comlibprovider;

/**
 *
 * {@link ProviderUtil} provides capability to check the presence of supported platform.
 *
 */
public class ProviderUtil {

    /**
     * Returns true if the current platform is Android.
     *
     * @return true if Android platform.
     */
    public static boolean isAndroid() {
        // Detects Android by whether android.os.Build can be found through the system class
        // loader. The class is not initialized, and when it is absent the method returns false.
        boolean isAndroid = false;
        try {
            Class.forName("android.os.Build", false, ClassLoader.getSystemClassLoader());
            isAndroid = true;
        } catch (final ClassNotFoundException e) {
        }
        return isAndroid;
    }
}
