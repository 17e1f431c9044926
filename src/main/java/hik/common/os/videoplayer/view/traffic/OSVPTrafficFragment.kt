/*
 * Refreshes the traffic display once a second on the main thread while the fragment is started.
 * onStart posts the first update, the handler reposts itself after each one, and onStop removes
 * any pending update. Each tick samples the owning OSVPTrafficComp's rate and total and passes the
 * formatted strings to displayTraffic.
 */
package hik.common.os.videoplayer.view.traffic

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.annotation.MainThread

import hik.common.os.videoplayer.view.base.BaseCompFragment

import java.lang.ref.WeakReference

abstract class OSVPTrafficFragment : BaseCompFragment() {

    private val innerHandler = InnerHandler(this)

    override fun onStart() {
        super.onStart()
        innerHandler.sendEmptyMessage(MSG_UPDATE_TRAFFIC)
    }

    override fun onStop() {
        super.onStop()
        innerHandler.removeMessages(MSG_UPDATE_TRAFFIC)
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; once it is collected,
     * messages are dropped and the loop stops.
     */
    class InnerHandler(fragment: OSVPTrafficFragment) :
        Handler(Looper.getMainLooper()) {

        private val reference: WeakReference<OSVPTrafficFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            reference.get()?.let {
                when (msg.what) {
                    MSG_UPDATE_TRAFFIC -> {
                        it.updateTraffic()
                        sendEmptyMessageDelayed(MSG_UPDATE_TRAFFIC, 1000)
                    }
                }
            }
        }

    }

    open fun updateTraffic() {
        // A component that is not an OSVPTrafficComp shows a rate and total of 0. Sampling the
        // rate also advances totalTraffic, so the total is read after it.
        val trafficRate = (component as? OSVPTrafficComp)?.getTrafficRate() ?: 0f;
        val trafficTotal = (component as? OSVPTrafficComp)?.totalTraffic ?: 0L;

        displayTraffic(
            OSVPTrafficFormatter.formatRate(trafficRate),
            OSVPTrafficFormatter.formatTotal(trafficTotal)
        )
    }

    @MainThread
    abstract fun displayTraffic(rate: String, total: String)

    companion object {
        private const val MSG_UPDATE_TRAFFIC = 0x1;
    }
}
