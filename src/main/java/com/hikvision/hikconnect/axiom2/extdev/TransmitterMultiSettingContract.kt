/*
 * Declares the presenter contract for the transmitter multi-setting screen.
 */
package com.hikvision.hikconnect.axiom2.extdev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface TransmitterMultiSettingContract {
    interface Presenter : BaseContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
    }
}
