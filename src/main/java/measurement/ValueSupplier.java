/*
 * The supplier type that MemoizingSupplier both implements and wraps.
 */
package measurement;

/**
 * Supplies a value.
 */
public interface ValueSupplier<T> {

    T get();
}
