/*
 * Declares empty view and presenter interfaces for the card reader settings page.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract

class CardReaderSettingContract {
    interface CardReaderSettingView : BaseContract.BaseView {

    }

    interface Presenter : BaseContract.Presenter {

    }
}
