/*
 * Declares the presenter side of the add-wired-device screen. Each BaseContract lifecycle method
 * is re-declared with @OnLifecycleEvent, so that when the presenter is added as an observer of a
 * Lifecycle, it is called on the matching event.
 */
package com.hikvision.hikconnect.axiom2.add.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * 添加有线设备契约
 */
interface AddWiredDeviceContract {

    interface Presenter :
        BaseContract.Presenter {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()
    }
}
