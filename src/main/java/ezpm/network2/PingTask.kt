/*
 * Runs one ping to ipAddress and records the address if the ping exits with status 0. It then
 * counts the shared latch down once and passes itself to the optional callback. IpScanner reads
 * reachableAddress after its latch wait ends.
 */
package ezpm.network2

import app.log.Logger2
import java.util.concurrent.CountDownLatch

/**
 * Pings a single address once, remembers it when it answers and counts down the latch when done.
 */
class PingTask(
    val mLatch: CountDownLatch,
    val ipAddress: String,
    val mCallback: ((Any?) -> Any?)?
) : Runnable {

    var reachableAddress: String? = null

    /**
     * Guards release so that this task decrements the latch at most once, even when the callback
     * fails after the first release.
     */
    var released: Boolean = false

    var connected: Boolean = false

    val runtime: Runtime = Runtime.getRuntime()

    fun release() {
        if (!released) {
            mLatch.countDown()
            released = true
        }
    }

    override fun run() {
        var process : Process? = null
        var error : Int?= null
        try {
            val runtime = runtime
            // -c 1 sends a single echo request and -w 1 caps the run at one second, so each task
            // ends quickly.
            process = runtime.exec("ping -c 1 -w 1 $ipAddress");
            if (process != null) {
                error = process.waitFor()
            }
            // A null status or a nonzero exit leaves reachableAddress null.
            if (error != null && error == 0) {
                this.reachableAddress = ipAddress
                Logger2.debug("ip_connect_task" , "ping success ipAddress：$ipAddress")
            }
        } catch (e : Exception) {
            e.printStackTrace()
            Logger2.debug("ip_connect_task" , "ping ipAddress：$ipAddress ,error：$e")
        }  finally {
            process?.destroy()
        }
        try {
            // Released before the callback runs, so a slow or failing callback cannot hold up the
            // scanner's latch wait.
            release()
            val callback = mCallback
            callback?.invoke(this)
        } catch (e : Exception) {
            e.printStackTrace()
            // Does nothing if the earlier release already ran, because of the released flag.
            release()
        }
        mLatch.count
    }

    override fun toString(): String {
        return "ConnectTask(ipAddress='$ipAddress', port=5045)"
    }

}
