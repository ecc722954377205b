/*
 * Adapts native string events, such as the mDNS gateway events registered through Provider, to a
 * ComProviderCallback, logging and swallowing any exception the callback throws. Unlike the result
 * listener, it never takes ownership back in handle, so it stays alive across repeated calls;
 * Provider reclaims ownership only after a successful unregistration.
 */
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.StringCallback;
import com.bosch.tt.comprovider.ComProviderCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * 
 * {@link ComLibProviderStringCallbackListener} extends {@link StringCallback}.
 * 
 *
 */
public class ComLibProviderStringCallbackListener extends StringCallback {

    private static final Logger LOGGER = Logger.getLogger(ComLibProviderStringCallbackListener.class.getSimpleName());

    private ComProviderCallback callback;

    public ComLibProviderStringCallbackListener(final ComProviderCallback callback) {
        super();
        this.swigReleaseOwnership();
        this.callback = callback;
    }

    @Override
    public void handle(final String msg) {
        // Not synchronized, unlike the result listener's callbacks.
        LOGGER.fine("Handle called: " + msg);
        // Exceptions are caught so they never propagate back into the native event source.
        try {
            this.callback.handle(msg);
        } catch (final Exception e) {
            final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(bytesOut));
            try {
                LOGGER.warning("An exception is caught from ComProviderCallback, with the following stacktrace: "
                        + bytesOut.toString("UTF8"));
            } catch (final UnsupportedEncodingException utE) {
                LOGGER.warning("Error in decoding of the caught exception: " + utE.getMessage());
            }

        }
    }

}
