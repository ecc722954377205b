package measurement;

/**
 * The measurement flags of this app.
 */
public final class MeasurementFlagsImpl implements MeasurementFlags {
}
