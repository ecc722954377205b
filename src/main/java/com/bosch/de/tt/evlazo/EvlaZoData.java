/*
 * Application class that sets up ServiceFactory in onCreate and holds static app-wide flags and
 * values. hasTbsoSupport combines a build feature flag, the system type and the selected country,
 * all read through ServiceFactory, so it relies on the services that init creates.
 */
package com.bosch.de.tt.evlazo;

import android.app.Application;

import com.bosch.de.tt.evlazo.domain.model.SystemType;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.FeatureUtils;

import java.util.Locale;

/**
 * The application class; initializes the service factory on start.
 */
public class EvlaZoData extends Application {

    /**
     * Fixed at false, so the no-argument hasTbsoSupport always requires the country check and init
     * receives only BuildConfig.DEBUG.
     */
    private static final boolean OVERRIDE_DEBUG_SETTINGS = false;

    public static String firmwareVersion;

    public static boolean hasTbsoSupport() {
        return hasTbsoSupport(OVERRIDE_DEBUG_SETTINGS);
    }

    /**
     * True only when the TBSO feature is on, the system is a heat pump, and either isDebug is set
     * or the selected country code equals "SE"; a null country code fails that equals check
     * without throwing.
     */
    public static boolean hasTbsoSupport(boolean isDebug) {

        ResourceManagerService resourceManagerService =
                ServiceFactory.getInstance().getResourceManagerService();

        String selectedCountryCode =
                ServiceFactory.getInstance().getLocalStorageService().getSelectedCountryCode();

        return FeatureUtils.hasFeatureTBSO()
                && resourceManagerService.systemType() == SystemType.SYSTEM_TYPE_HEAT_PUMP
                && (isDebug || "SE".equals(selectedCountryCode));
    }

    /**
     * Lowercases with a fixed locale so the match does not depend on the device language; with the
     * flavor evlazoIvt this returns false.
     */
    public static boolean isBuderusBuild() {
        return BuildConfig.FLAVOR.toLowerCase(Locale.ENGLISH).contains("buderus");
    }

    public static String base64EncodedPublicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvHAPQMGJcip+eYwQOxdt"
                    + "+cvNiehAeP0Z3SznIWOmq4fx1zIPNI2CmJD2HhgVjxck61W7rn3QIex/1xZXjDMN5Owjx0"
                    + "0o4SdiIyv79/Ya2HepMDsTYfF/rkEwnsXfdm4uj/ev05u8860zGquUqGurYW+PHJev"
                    + "PhxLVf98mBJHxeUhDQGizXWP9en1JsNQ+cY2vSfW6PdGjHOdrN6iaKfMhqVsvi3ywDWQ"
                    + "nVYCGbnJpITCwcrKCAJyU3fIHTUveUUb1aepkFvOmXg+WTA12Vh6XtuG"
                    + "/r376URpAkpNH6UmDiDM3nf8QCTz8uT+ibHbyFxsRShA8EbGLm6XJV"
                    + "/B3Y3WwQIDAQAB";

    public static String SKU_SPOT_PRICE = "spot_control_sv";

    @Override
    public void onCreate() {
        //Init
        ServiceFactory.init(this, BuildConfig.DEBUG || OVERRIDE_DEBUG_SETTINGS);
        super.onCreate();
    }
}
