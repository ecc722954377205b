/*
 * Reacts to content changes for one ContentLoader by dropping its cached values and bumping the
 * global flag version under the loader's lock, then calling each listener under the loader's
 * monitor.
 */
package measurement;

import android.database.ContentObserver;

import java.util.ArrayList;

/**
 * Clears the cached values of a content loader on content changes and notifies its listeners.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final ContentLoader owner;

    public ContentChangeObserver(ContentLoader owner) {
        // A null Handler makes onChange run on the delivering thread.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentLoader loader = owner;
        synchronized (loader.lock) {
            loader.cachedValues = null;
            FlagBase.globalVersion.incrementAndGet();
        }
        synchronized (loader) {
            for (ContentListener listener : (ArrayList<ContentListener>) loader.listeners) {
                listener.onContentChanged();
            }
        }
    }
}
