/*
 * A flag whose stored text is read as a long.
 */
package measurement;

/**
 * A flag holding a whole number.
 */
public final class LongFlag extends FlagBase<Long> {

    public LongFlag(FlagStore source, String name, long defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    protected Long parse(String stored) {
        // Text that is not a decimal long, such as "12a" or a number beyond the long range, yields
        // null rather than an exception.
        try {
            return Long.parseLong(stored);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
