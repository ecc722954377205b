/*
 * Read-only map contract that offers only key lookup and entry count.
 */
package immutable;

/**
 * Base of the read-only maps: lookup by key and the number of entries.
 */
public abstract class BaseImmutableMap {

    /** The value stored under key, or null when there is none. */
    public abstract Object get(Object key);

    public abstract int size();
}
