/*
 * Base for typed flags. getValue reads the raw string from the store, converts it with parse, and
 * caches the result until any store write moves the shared version on.
 */
package measurement;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A named flag read from a {@link FlagStore}. The value is cached and read again after
 * {@link #globalVersion} moved on.
 */
public abstract class FlagBase<T> {
    /** Raised whenever stored flag values change. */
    public static final AtomicInteger globalVersion = new AtomicInteger();

    public final FlagStore source;
    public final String name;
    public final T defaultValue;
    /**
     * Starts at -1 so the first getValue always reads, because the shared version counts up from
     * 0.
     */
    private volatile int cachedVersion = -1;
    private volatile T cachedValue;

    protected FlagBase(FlagStore source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Converts a stored value; null when it can't be read, so the default is used. */
    protected abstract T parse(String stored);

    public final T getValue() {
        int version = globalVersion.get();
        if (cachedVersion != version) {
            String stored = source.get(name);
            T value = stored == null ? null : parse(stored);
            cachedValue = value == null ? defaultValue : value;
            // Written after the value, so a thread that sees the new version also sees the value
            // cached for it.
            cachedVersion = version;
        }
        return cachedValue;
    }
}
