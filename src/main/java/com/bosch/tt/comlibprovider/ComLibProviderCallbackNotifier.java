package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComlibCallbackListener;
import com.bosch.de.tt.comlib.ComlibCallbackNotifier;

/**
 * A subclass of {@link ComlibCallbackNotifier}, needed to prevent the SWIG-Java-Conversion to take ownership of caller
 * provided objects.
 *
 */
public class ComLibProviderCallbackNotifier extends ComlibCallbackNotifier {

    /**
     * Releasing ownership right after construction keeps the native notifier alive until it sends
     * Error or Success.
     */
    public ComLibProviderCallbackNotifier(final ComlibCallbackListener listener) {
        super(listener);
        this.swigReleaseOwnership();
    }

    @Override
    public synchronized void Error(final String error) {
        super.Error(error);
        // Ownership goes back to Java only after super has forwarded the result, so the notifier
        // can be collected once it has been used.
        this.swigTakeOwnership();
    }

    @Override
    public synchronized void Success(final String json) {
        super.Success(json);
        this.swigTakeOwnership();
    }

}
