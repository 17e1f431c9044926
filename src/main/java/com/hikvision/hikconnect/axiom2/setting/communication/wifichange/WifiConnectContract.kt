/*
 * Base presenter contract for the Wi-Fi screens. It redeclares the six lifecycle callbacks of
 * BaseContract.Presenter with @OnLifecycleEvent, so each runs on its matching Lifecycle event when
 * the presenter observes one.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface WifiConnectContract {

    interface Presenter : BaseContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }

}
