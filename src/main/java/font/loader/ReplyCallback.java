/*
 * Turns a font result into a ResourcesCompat.FontCallback reply. A null result reports failure
 * code 1, a FontResult with status 0 reports its typeface, and any other status is passed on as
 * the failure reason.
 */
package font.loader;

import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

public final class ReplyCallback implements FontWorker.Callback2 {

    public final ResourcesCompat.FontCallback callback;
    public final Handler handler;


    @Override
    public void onResult(Object result) {
        if (result == null) {
            callback.callbackFailAsync(1, handler);
        } else {
            final FontUtils.FontResult r = (FontUtils.FontResult) result;
            if (r.result == 0) {
                callback.callbackSuccessAsync(r.typeface, handler);
            } else {
                callback.callbackFailAsync(r.result, handler);
            }
        }
    }

    public ReplyCallback(final ResourcesCompat.FontCallback callback) {
        this.callback = callback;
        this.handler = null;
    }
}
