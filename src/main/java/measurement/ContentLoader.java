package measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Values read from a content provider, cached until a {@link ContentChangeObserver} reports a change.
 */
public final class ContentLoader {
    /** Guards {@link #cachedValues}. */
    public final Object lock = new Object();
    /** The values last read, or null when they must be read again. */
    public volatile Map<String, String> cachedValues;
    /** Told about each change; guarded by this loader. */
    public final List<ContentListener> listeners = new ArrayList<>();
}
