/*
 * Holds only the MeasurementClient passed at construction.
 */
package measurement;

/**
 * Reports activity lifecycle events through its client.
 */
public final class LifecycleCallbacks {
    public final MeasurementClient client;

    public LifecycleCallbacks(MeasurementClient client) {
        this.client = client;
    }
}
