/*
 * Declares the presenter for the linked-device screen, tying each BaseContract lifecycle callback
 * to the matching Lifecycle event through OnLifecycleEvent, so a presenter registered as a
 * lifecycle observer is called on create, start, resume, pause, stop and destroy.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface LinkedExtDeviceContract {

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
