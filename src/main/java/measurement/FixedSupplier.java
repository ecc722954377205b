/*
 * ValueSupplier that returns the value given at construction on every call, null included.
 */
package measurement;

/**
 * Supplies the same value every time.
 */
public final class FixedSupplier<T> implements ValueSupplier<T> {
    public final T value;

    public FixedSupplier(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
