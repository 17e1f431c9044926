/*
 * Declares the presenter lifecycle callbacks with OnLifecycleEvent, so a presenter registered as
 * an observer of a Lifecycle gets each event passed to the method of the same name. Each
 * annotation must stay matched to its method.
 */
package com.hikvision.hikconnect.axiom2.external

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface ExtDeviceStatusContract {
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
