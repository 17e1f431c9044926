/*
 * Declares the MVP pair for BLE password verification: the presenter takes a password, and the
 * view receives success or a string resource id for failure.
 */
package hik.common.os.deviceaccess.base.blelogin

import hik.common.os.deviceaccess.base.unionlib.mvp.UnionPresenter
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionView

interface BleDeviceVerifyContract {
    abstract class Presenter(view: View) : UnionPresenter<View>(view) {
        abstract fun verify(password: String)
    }

    interface View : UnionView {
        fun onVerifySuccess()
        fun onVerifyFailed(messageResId: Int)
    }
}
