package inject;

import com.google.firebase.inject.Provider;

/**
 * A wrapping provider that only calls the wrapped provider's {@code get()} once to produce a single instance. It
 * memoizes the first instance it gets.
 */
public final class ScopedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    
    public volatile Provider<T> provider;
    public volatile Object value = UNINITIALIZED;
    
    public ScopedProvider(SingleProvider<T> provider) {
    	this.provider = provider;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // A recursive call may already have stored a different value
                    checkNotRecursive(value, result);
                    value = result;
                    // The wrapped provider is no longer needed once the value is cached
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Throws if a value was already stored that differs from the newly provided one.
     */
    public static void checkNotRecursive(Object toCheck, Object unknownReentryValue) {
      if (toCheck != UNINITIALIZED && toCheck != unknownReentryValue) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning "
                + "different results: " + toCheck + " & " + unknownReentryValue + ". "
                + "This is likely due to a circular dependency.");
      }
    }

    
    /** 
     * Returns a scoped provider wrapping {@code provider}, or {@code provider} itself if it already is one.
     */
    @SuppressWarnings("unchecked")
    public static <T> Provider<T> of(SingleProvider<T> provider) {
      return (Object) provider instanceof ScopedProvider ? provider : new ScopedProvider<T>(provider);
    }
}
