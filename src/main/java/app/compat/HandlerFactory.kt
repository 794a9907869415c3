package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Factory for [Handler] instances for compatibility with older versions
 * of Android SDK.
 */
object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher for the main looper on an asynchronous handler; null if it cannot be created.
    private val mainDispatcher: HandlerDispatcher? = runCatching {
        // runCatching keeps a reflection failure from breaking object initialisation, leaving this
        // null.
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    /**
     * Either creates a handler for asynchronous message processing (API level 16 and up), or simply
     * a normal handler.
     *
     * @param looper Looper to bind this handler to.
     * @return Handler for processing messages.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async && Build.VERSION.SDK_INT >= 16) {
            // On API level >= 28 we can utilize Handler.createAsync but need to use
            // Reflection as this method cannot be found on lower API levels.
            if (Build.VERSION.SDK_INT >= 28) {
                // NoSuchMethodException is not caught on this path. createAsync is static, so
                // invoke gets a null receiver.
                val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return handler.invoke(null, looper) as Handler
            } else {
                // On API level 16 and up we can use the asynchronous handler.
                try {
                    // Only a missing constructor falls back to a plain Handler; other reflection
                    // errors propagate.
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    // A null callback and true mark the handler as asynchronous.
                    return constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Ignored.
                }
            }
        }
        // Synchronous handler, or no asynchronous one available.
        return Handler(looper)
    }
}
