package com.zalnebex.c_os_sadpplugin

import android.content.Context
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.core.MainThreadHolder
import app.ui.core.SetRegistry
import hik.pm.business.sadp.api.INative2FlutterSadp

/**
 * Implementation class to operate flutter
 */
@Route(path = "/ep2/native2FlutterSadpImpl")
class Native2FlutterSadpImpl : INative2FlutterSadp {
    override fun init(context: Context?) {}
    override fun closeFlutterPage() {
    }

    /**
     * Callers may be on any thread. The SADPDidChanged send runs on the calling thread only when
     * that is the main looper's thread.
     */
    override fun sendMessageToFlutter(deviceList: String?) {
        val registry = SetRegistry.INSTANCE
        val action = Runnable { registry.send("SADPDidChanged", deviceList) }
        // Run directly on the main thread, otherwise hand over to the main handler
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
            return
        }
        MainThreadHolder.mainHandler.post(action)
    }
}
