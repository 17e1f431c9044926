/*
 * Declares the presenter contract for the subsystem settings screen. Each BaseContract lifecycle
 * callback carries the matching OnLifecycleEvent, so a presenter registered as a lifecycle
 * observer has it called at that lifecycle event.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * @Description 子系统settings的contract
 */
interface Axiom2SubSettingContract {

    interface IAxiom2SubSettingPresenter : BaseContract.Presenter {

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
