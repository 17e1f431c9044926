package ezpm.util6

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs small actions off the caller's thread: post() on the main thread (UI updates such as the
 * message badge's tab switch, which the push service starts from its worker thread), execute() on
 * one background thread, in the order they were handed in.
 */
object ActivityResultHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val background: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun post(action: () -> Any?) {
        mainHandler.post { action() }
    }

    @JvmStatic
    fun execute(action: () -> Any?) {
        background.execute { action() }
    }
}
