package ezpm.accountutil

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Holds the app-wide handler for errors that reach no subscriber.
 */
object AccountUtils {

    /**
     * Setting it installs it as RxJava's global error handler, so an undeliverable error goes to
     * it instead of crashing the thread.
     */
    @JvmStatic
    var exceptionConverter: Consumer<in Throwable>? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value)
        }
}
