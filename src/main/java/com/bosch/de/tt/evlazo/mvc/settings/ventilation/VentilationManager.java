/*
 * Launches the ventilation app through an x-callback URL that names this app as the source.
 * INSTANCE is a singleton, but openHRV is static and needs no instance.
 */
package com.bosch.de.tt.evlazo.mvc.settings.ventilation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bosch.de.tt.evlazo.R;

public final class VentilationManager {

    public static final VentilationManager INSTANCE = new VentilationManager();

    private VentilationManager() {
    }

    public static void openHRV(final Context context) {
        final String url = new StringBuilder()
                .append("")
                .append("://x-callback-url/1.0.0/initialScreen?x-source=")
                .append(context.getString(R.string.app_name))
                .append("&x-source-identifier=")
                .append("com.bosch.tt.IVT")
                .toString();

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // When some activity can handle the URL, it is started as a new task that clears the top;
        // otherwise the intent's data is replaced and it is started without those flags.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse(""));
            context.startActivity(intent);
        }
    }
}
