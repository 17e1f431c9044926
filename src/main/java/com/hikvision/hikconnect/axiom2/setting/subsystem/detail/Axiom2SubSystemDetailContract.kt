/*
 * Declares the subsystem detail presenter's contract. @OnLifecycleEvent ties each callback to its
 * Lifecycle event, so a lifecycle owner observing the presenter calls them in order.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface Axiom2SubSystemDetailContract {

    /**
     * These annotations take effect only when the presenter is added as an observer to a
     * Lifecycle.
     */
    interface ISubSystemDetailPresenter : BaseContract.Presenter {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()


        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }
}
