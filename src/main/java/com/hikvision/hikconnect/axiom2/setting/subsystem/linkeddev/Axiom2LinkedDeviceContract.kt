/*
 * Declares the linked-device presenter contract, tying each inherited lifecycle callback to its
 * androidx Lifecycle event by annotation.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.base.BaseContract

interface Axiom2LinkedDeviceContract {
  interface ILinkedDevicePresenter: BaseContract.Presenter {
    /**
     * These annotated methods run only once the presenter is added as an observer of a Lifecycle;
     * androidx then calls each one on its event.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    override fun onCreate()

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    override fun onStart()
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    override fun onResume()
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    override fun onPause()

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    override fun onStop()
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun onDestroy()
  }
}
