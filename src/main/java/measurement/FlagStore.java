/*
 * In-memory, thread-safe map from flag names to string values. Every write invalidates all cached
 * flag values through the shared version counter.
 */
package measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Source of flag values by flag name; a flag with no stored value keeps its default.
 */
public final class FlagStore {
    private static final FlagStore DEFAULT = new FlagStore();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** The store shared by the flags of this app. */
    public static FlagStore defaultSource() {
        return DEFAULT;
    }

    /** The stored value of the flag, or null. */
    public String get(String name) {
        return values.get(name);
    }

    /** Stores a flag value; flags read it on their next {@code getValue()}. */
    public void put(String name, String value) {
        values.put(name, value);
        // The counter is global, so a write to any store makes the flags of every store read again
        // on their next access.
        FlagBase.globalVersion.incrementAndGet();
    }
}
