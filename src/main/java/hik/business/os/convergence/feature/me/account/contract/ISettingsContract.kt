package hik.business.os.convergence.feature.me.account.contract

import androidx.lifecycle.LifecycleOwner

import hik.business.os.convergence.component.mvp.BaseView

interface ISettingsContract {

    /**
     * Views must also be LifecycleOwners; each call takes one boolean state.
     */
    interface View : BaseView, LifecycleOwner {
        fun setPushEnabled(enabled: Boolean)
        fun showDeleteAccountPage(useFlutterPage: Boolean)
        fun setNotificationEnabled(enabled: Boolean)
    }
}
