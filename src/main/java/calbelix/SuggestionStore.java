/*
 * Provides one shared TaskExecutor that forwards disk-IO work, main-thread posting and the
 * main-thread check to an internal DefaultTaskExecutor; getInstance creates it lazily with
 * double-checked locking.
 */
package calbelix;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

public final class SuggestionStore extends TaskExecutor {
    /**
     * Volatile so a thread on the unlocked fast path never sees a half-built instance.
     */
    public static volatile SuggestionStore instance = null;
    public DefaultTaskExecutor filter;

    public SuggestionStore() {
        filter = new DefaultTaskExecutor();
    }

    public static SuggestionStore getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SuggestionStore.class) {
            // Rechecked under the lock so two threads that both saw null still create only one
            // instance.
            if (instance == null) {
                instance = new SuggestionStore();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        filter.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        filter.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return filter.isMainThread();
    }
}
