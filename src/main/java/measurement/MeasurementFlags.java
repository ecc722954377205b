package measurement;

/**
 * Feature flags of the measurement code.
 */
public interface MeasurementFlags {
}
