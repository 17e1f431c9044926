/*
 * Declares the linked-more presenter contract. It re-declares each BaseContract.Presenter
 * lifecycle callback with @OnLifecycleEvent, so a lifecycle observer calls it on the matching
 * event.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

class Axiom2LinkedMoreContract {
    /**
     * Each callback is bound to the lifecycle event of the same name, from ON_CREATE through
     * ON_DESTROY.
     */
    interface ILinkedMorePresenter:BaseContract.Presenter {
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
