/*
 * Wraps a Flutter MethodChannel.Result so that at most one reply goes back. The reply is posted to
 * the main thread through a shared Handler, and a shared pool of eight threads is also kept here.
 */
package ezpm.imagecodec

import android.os.Handler
import android.os.Looper
import ezpm.channel3.ResultReplyRunnable
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ResultReplier(var result: MethodChannel.Result?) {
    var replied = false

    fun reply(value: Serializable?) {
        if (replied) {
            return
        }
        replied = true
        val res = result
        // Clearing result drops this object's hold on the channel result once the reply is queued.
        result = null
        mainHandler.post(ResultReplyRunnable(res, value, 1))
    }

    companion object {
        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(8)
    }
}
