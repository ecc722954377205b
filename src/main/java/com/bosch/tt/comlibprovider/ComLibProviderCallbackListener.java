/*
 * Adapts native ComLib result callbacks to a MessageListener, forwarding each success or error
 * string and keeping any exception the listener throws from reaching the native caller. The
 * constructor releases Java ownership of the native peer so the object stays alive while a request
 * is pending, and each callback method takes ownership back when it finishes.
 */
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComlibCallbackListener;
import com.bosch.tt.comprovider.MessageListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 *
 * {@link ComLibProviderCallbackListener} This class is used to convert calls from {@link ComlibCallbackListener} to a
 * {@link MessageListener}.
 *
 */

public class ComLibProviderCallbackListener extends ComlibCallbackListener {

    private static final Logger LOGGER = Logger.getLogger(ComLibProviderCallbackListener.class.getSimpleName());

    private MessageListener listener;

    public ComLibProviderCallbackListener(final MessageListener listener) {
        super();
        // Releases Java ownership so the native peer is not freed along with the Java wrapper
        // while a request is still outstanding.
        this.swigReleaseOwnership();
        this.listener = listener;
    }

    @Override
    public synchronized void OnError(final String error) {
        LOGGER.fine("Error callback: " + error);
        // Any Exception from the listener, including a NullPointerException when the listener is
        // null, is caught and logged rather than rethrown into the native caller.
        try {
            this.listener.onError(error);
        } catch (final Exception e) {
            // The stack trace is printed into a byte buffer so it can be logged as one warning;
            // UnsupportedEncodingException must still be caught because toString(String) declares
            // it.
            final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(bytesOut));
            try {
                LOGGER.warning("An exception is caught from message listener, with the following stacktrace: "
                        + bytesOut.toString("UTF8"));
            } catch (final UnsupportedEncodingException utE) {
                LOGGER.warning("Error in decoding of the caught exception: " + utE.getMessage());
            }
        } finally {
            // Runs after every callback, including one whose listener threw, returning ownership
            // to Java so the wrapper can be collected.
            this.swigTakeOwnership();
        }
    }

    @Override
    public synchronized void OnSuccess(final String message) {
        LOGGER.fine("Success callback: " + message);
        try {
            this.listener.onSuccess(message);
        } catch (final Exception e) {
            final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(bytesOut));
            try {
                LOGGER.warning("An exception is caught from message listener, with the following stacktrace: "
                        + bytesOut.toString("UTF8"));
            } catch (final UnsupportedEncodingException utE) {
                LOGGER.warning("Error in decoding of the caught exception: " + utE.getMessage());
            }

        } finally {
            // Same ownership hand-back as in OnError, done in finally so a throwing listener
            // cannot skip it.
            this.swigTakeOwnership();
        }
    }

}
