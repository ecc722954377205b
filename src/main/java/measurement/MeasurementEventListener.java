package measurement;

/**
 * Listener that the measurement service tells about logged events.
 */
public interface MeasurementEventListener {
}
