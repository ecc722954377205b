package calbelix;

import androidx.fragment.app.h_2;

public final class SuggestionStore extends h_2 {
    public static volatile SuggestionStore instance = null;
    public StoreDelegate filter;

    public SuggestionStore() {
        filter = new StoreDelegate();
    }

    public static SuggestionStore getInstance() {
        if (instance != null) {
            return instance;
        }

        // Double-checked lazy init; the volatile field makes a fully constructed instance visible
        // to threads that skip the lock.
        synchronized (SuggestionStore.class) {
            if (instance == null) {
                instance = new SuggestionStore();
            }
        }
        return instance;
    }
}
