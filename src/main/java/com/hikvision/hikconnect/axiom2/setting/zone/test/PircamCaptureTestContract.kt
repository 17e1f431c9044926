/*
 * Declares the presenter contract for the capture test. It ties each lifecycle method inherited
 * from BaseContract.Presenter to the matching androidx Lifecycle event through @OnLifecycleEvent,
 * so that, once registered as an observer, each method runs on its event.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface PircamCaptureTestContract {
    interface Presenter : BaseContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()
    }

}
