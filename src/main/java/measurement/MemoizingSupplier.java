/*
 * Lazily asks a delegate once and caches the answer, using double-checked locking so that
 * concurrent first calls still ask the delegate only once.
 */
package measurement;

/**
 * Asks its delegate once, on the first {@link #get()}, and keeps that value.
 */
public final class MemoizingSupplier<T> implements ValueSupplier<T> {
    private ValueSupplier<T> delegate;
    /**
     * Volatile, because it is read outside the lock: a thread that sees true also sees the value
     * written before it.
     */
    private volatile boolean initialized;
    private T value;

    public MemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    /** Returns supplier itself when it already memoizes, else a memoizing wrapper. */
    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> supplier) {
        // Wrapping a memoizing supplier again would add a second, useless layer of locking.
        return supplier instanceof MemoizingSupplier ? supplier : new MemoizingSupplier<>(supplier);
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                    // The delegate is dropped after its one use so that it can be collected. A
                    // null result is cached too, because initialized, not value, decides.
                    delegate = null;
                }
            }
        }
        return value;
    }
}
