/*
 * Builds a Handler with asynchronous messages for a given Looper: the public createAsync factory
 * on API 28 and above, a hidden constructor before that, and a plain Handler if that constructor
 * is missing. The init block wraps a main-looper handler in LooperHandlerContext, yielding null if
 * any step throws.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method

object MainThreadHandler {

    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so null is passed as the receiver.
            method.invoke(null, looper) as Handler
        } else {
            // Hidden constructor whose last argument marks the handler as asynchronous
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    init {
        val dispatcher: LooperDispatcher? = runCatching {
            LooperHandlerContext(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }
}
