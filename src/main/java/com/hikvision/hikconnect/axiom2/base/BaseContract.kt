package com.hikvision.hikconnect.axiom2.base

import androidx.lifecycle.LifecycleObserver
import ezpm.subscriber.PresenterView

/**
 * The MVP contract of the alarm-host screens: each screen's contract declares its view (a
 * BaseView, which a BasePresenter takes and hands itself to) and its presenter (a Presenter,
 * called along the screen's lifecycle).
 */
interface BaseContract {

    interface Presenter : LifecycleObserver {
        fun onCreate()

        fun onStart()

        fun onResume()

        fun onPause()

        fun onStop()

        /** Releases what the presenter holds; the screen calls it last. */
        fun onDestroy()
    }

    /** A screen driven by a BasePresenter: it takes the presenter and shows waiting and toasts. */
    interface BaseView : PresenterView

    /** A view that can show an error message. */
    interface View {
        fun showErrorMessage(message: String)
    }
}
