/*
 * OkHttp event listener that stamps a start time and URL on a NetworkEventBean at callStart and an
 * end time at callEnd, keyed by an id from a shared counter.
 */
package hik.business.os.convergence.app.retrofit.cloud

import android.os.SystemClock

import hik.business.os.convergence.app.retrofit.event.NetworkEventBean

import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.Call
import okhttp3.EventListener

/**
 * @ClassName: OkNetworkEventListener
 * @Description: 新建请求监听
 */
class OkNetworkEventListener : EventListener() {


    private val tag = "okHttp EventListener"

    private var requestId = ""

    private val networkTraceMap = HashMap<String, NetworkEventBean>()

    /**
     * Toggles per id: the first lookup creates and stores a bean, and the next removes and returns
     * it, so for id "3" callStart stores the bean and callEnd takes it out.
     */
    private fun getNetworkEventModel(id: String): NetworkEventBean? {
        if (networkTraceMap.containsKey(id)) {
            return networkTraceMap.remove(id)
        }

        return NetworkEventBean().also {
            it.id = id
            networkTraceMap[id] = it
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        getNetworkEventModel(requestId)?.let {
            it.endTime = SystemClock.elapsedRealtime()
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        requestId = nextRequestId.getAndIncrement().toString()
        getNetworkEventModel(requestId)?.let {
            it.beginTime = SystemClock.elapsedRealtime()
            it.url = call.request().url.toString()
        }
    }

    companion object {
        /**
         * Shared by every listener, so each callStart takes the next id: 0, 1, 2 and so on.
         */
        private val nextRequestId = AtomicInteger(0)

        /**
         * Factory that produces OkNetworkEventListener instances.
         */
        fun get(): EventListener.Factory {
            // Each call gets its own listener, so requestId is not shared between calls.
            return EventListener.Factory { OkNetworkEventListener() }
        }
    }

}
