/*
 * Launcher screen that shows the splash layout, reports the phone's display language, and starts
 * storage migration and communication library setup. It then navigates on after a fixed delay.
 */
package com.bosch.de.tt.evlazo.mvc.splashscreen;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.Locale;

import prinenix.SplashNavigationRunnable;

public class SplashScreenController extends FragmentActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        ServiceFactory.getInstance().getUserStatisticService()
                .sendPhoneLanguage(Locale.getDefault().getDisplayLanguage());

        ServiceFactory.getInstance().getLocalStorageMigrationService().startMigration();

        LoginUtils.initializeComlib(getApplicationContext());

        // The no-argument Handler binds to the looper of the thread running onCreate, so
        // SplashNavigationRunnable runs on the UI thread 3000 ms (3 s) later.
        new Handler().postDelayed(
                new SplashNavigationRunnable(this, 1),
                3000L);
    }
}
