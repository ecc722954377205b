package measurement;

/**
 * A flag that is on or off.
 */
public final class BooleanFlag extends FlagBase<Boolean> {

    public BooleanFlag(FlagStore source, String name, boolean defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    protected Boolean parse(String stored) {
        // Only letter case is ignored, not spacing: "TRUE" and "1" give true, while " true" or
        // "yes" give null and so the flag's default.
        if ("true".equalsIgnoreCase(stored) || "1".equals(stored)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(stored) || "0".equals(stored)) {
            return Boolean.FALSE;
        }
        return null;
    }
}
