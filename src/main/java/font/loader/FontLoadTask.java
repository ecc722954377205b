/*
 * Loads a typeface for a request and style through FontUtils. On success it caches the typeface
 * under the key, then returns the FontResult to whichever runner called it.
 */
package font.loader;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {

    public final Context context;
    public final FontRequest request;
    public final int style;
    public final String key;


    @Override
    public Object call() {
        final FontUtils.FontResult result = FontUtils.getTypefaceInternal(context, request, style);
        // A null typeface means the load failed, so nothing is cached. The result still goes back
        // with its status.
        if (result.typeface != null) {
            FontUtils.FONT_CACHE.put(key, result.typeface);
        }
        return result;
    }

    public FontLoadTask(
            final Context context,
            final FontRequest request,
            final int style,
            final String key) {

        this.context = context;
        this.request = request;
        this.style = style;
        this.key = key;
    }
}
