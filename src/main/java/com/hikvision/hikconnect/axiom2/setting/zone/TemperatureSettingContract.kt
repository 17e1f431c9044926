/*
 * Declares the temperature setting presenter contract, tagging each BaseContract lifecycle
 * callback with @OnLifecycleEvent so that a lifecycle owner observing the presenter calls it on
 * the matching event.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

interface TemperatureSettingContract {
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
