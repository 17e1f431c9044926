/*
 * Declares the presenter side of the receiver-selection screen, restating BaseContract's lifecycle
 * callbacks with @OnLifecycleEvent so that, once the presenter observes a Lifecycle, each callback
 * runs on its matching event from ON_CREATE through ON_DESTROY.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

interface WirelessReceiverSelectContract {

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
