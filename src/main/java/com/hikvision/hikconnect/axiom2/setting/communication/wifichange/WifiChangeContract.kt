/*
 * Presenter contract of the Wi-Fi list screen. It adds nothing to WifiConnectContract.Presenter
 * but the same six lifecycle methods, each annotated with @OnLifecycleEvent so that a Lifecycle
 * this presenter observes calls it on the matching event.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

interface WifiChangeContract {

    interface Presenter : WifiConnectContract.Presenter {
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
