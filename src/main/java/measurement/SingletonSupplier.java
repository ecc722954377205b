/*
 * Exposes one MeasurementFlagsImpl through the static INSTANCE, built once when the class loads.
 */
package measurement;

/**
 * A supplier that provides a single memoized instance of the measurement flags.
 */
public final class SingletonSupplier implements ValueSupplier {
    public static final SingletonSupplier INSTANCE;
    public final ValueSupplier<MeasurementFlags> supplier;

    static {
        INSTANCE = new SingletonSupplier();
    }

    public SingletonSupplier() {
        MeasurementFlagsImpl delegate = new MeasurementFlagsImpl();
        FixedSupplier memoized = new FixedSupplier<>(delegate);
        // The FixedSupplier is wrapped by MemoizingSupplier.memoize, and get() returns what that
        // wrapper supplies, cast to MeasurementFlags.
        supplier = MemoizingSupplier.memoize(memoized);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) supplier.get();
    }
}
