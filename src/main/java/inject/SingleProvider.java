package inject;

import com.google.firebase.inject.Provider;

/**
 * Marks a provider that can be wrapped by {@link ScopedProvider}.
 */
public interface SingleProvider<T> extends Provider<T> {
}
