/*
 * Declares the view and presenter interfaces of an add-device screen; exitMode's defaults let
 * callers exit without passing a message.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.base.BaseContract

class AddDeviceContract {
    interface AddDeviceView : BaseContract.BaseView {
        fun onBack()

        fun showMessage(resId: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun exitMode(showMessage: Boolean = false, messageId: Int = 0)

        fun finishPage()
    }
}
