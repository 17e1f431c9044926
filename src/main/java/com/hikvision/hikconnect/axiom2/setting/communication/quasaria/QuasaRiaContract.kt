/*
 * Declares the presenter contract for this screen and ties each lifecycle callback of the
 * presenter to the matching Android lifecycle event.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.quasaria

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

interface QuasaRiaContract {
    interface Presenter : BaseContract.Presenter {
        /**
         * With these annotations, a presenter registered as a lifecycle observer has each method
         * called on the named event.
         */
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
