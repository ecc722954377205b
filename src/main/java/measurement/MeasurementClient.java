/*
 * Gives RemoteTasks the one MeasurementService they call, fixed in the constructor.
 */
package measurement;

/**
 * Holds the measurement service that {@link RemoteTask}s call.
 */
public final class MeasurementClient {
    public final MeasurementService service;

    public MeasurementClient(MeasurementService service) {
        this.service = service;
    }
}
