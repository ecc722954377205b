/*
 * Keeps one process-wide instance, reached through InstanceHolder, that holds a lock object, an
 * untyped concurrent map and a reference queue for BufferRecycler references.
 */
package recycler;

import com.fasterxml.jackson.core.util.BufferRecycler;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public final class RecyclerCache {

    // Holds the singleton instance.
    public static final class InstanceHolder {
        public static final RecyclerCache INSTANCE = new RecyclerCache();
    }

    public final Object lock = new Object();
    public final ConcurrentHashMap recyclers = new ConcurrentHashMap<>();
    public final ReferenceQueue<BufferRecycler> queue = new ReferenceQueue<>();

}
