/*
 * Declares the detector status presenter contract. Each lifecycle method carries OnLifecycleEvent,
 * so a presenter registered as a lifecycle observer is called on the matching event. loadStatus
 * refreshes one zone's status by ID.
 */
package com.hikvision.hikconnect.axiom2.external

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * 检测器状态分界面
 *
 */
interface DetectorStatusContract {

    interface Presenter : BaseContract.Presenter {

        /**
         * The annotation binds this override to ON_CREATE, and each override below binds to its
         * own event in the same way.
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

        /**
         * 刷新状态
         */
        fun loadStatus(zoneID: Int)
    }

}
