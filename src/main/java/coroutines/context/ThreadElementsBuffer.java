/*
 * Scratch buffer that pairs a coroutine context with a fixed-size slot array and a cursor.
 */
package coroutines.context;

import kotlin.coroutines.CoroutineContext;

/**
 * The states of a context's thread context elements, kept in fold order between updating and
 * restoring them.
 */
public final class ThreadElementsBuffer {
    public final CoroutineContext context;
    public final Object[] values;
    /**
     * Marks the next slot to fill or read and starts at 0; values never grows past count.
     */
    public int index;

    public ThreadElementsBuffer(CoroutineContext context, int count) {
        this.context = context;
        this.values = new Object[count];
    }
}
