/*
 * Sends one font result to every callback queued under its key in FontUtils.PENDING_REPLIES.
 */
package font.loader;

import java.util.ArrayList;

public final class CallbackDispatcher implements FontWorker.Callback2<FontUtils.FontResult> {

    public final String key;


    @Override
    public void onResult(FontUtils.FontResult result) {
        final ArrayList<FontWorker.Callback2<FontUtils.FontResult>> pending;
        synchronized (FontUtils.LOCK) {
            pending = FontUtils.PENDING_REPLIES.getOrDefault(key, null);
            if (pending == null) {
                // no need to reply
                return;
            }
            // The list is taken out under the lock and the callbacks run outside it. A second
            // dispatch for the same key finds nothing and returns.
            FontUtils.PENDING_REPLIES.remove(key);
        }
        for (int i = 0; i < pending.size(); i++) {
            pending.get(i).onResult(result);
        }
    }

    public CallbackDispatcher(String key) {
        this.key = key;
    }
}
