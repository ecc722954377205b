/*
 * Creates boolean and long flags that all read from the store given to the factory.
 */
package measurement;

/**
 * Makes flags that read their values from one {@link FlagStore}.
 */
public final class FlagFactory {
    public final FlagStore source;

    public FlagFactory(FlagStore source) {
        this.source = source;
    }

    public BooleanFlag createBoolean(String name, boolean defaultValue) {
        return new BooleanFlag(source, name, defaultValue);
    }

    /** Note the argument order: default value first, then the name. */
    public LongFlag createLong(long defaultValue, String name) {
        // The long flag's constructor takes the name before the default, the reverse of this
        // method's order.
        return new LongFlag(source, name, defaultValue);
    }
}
