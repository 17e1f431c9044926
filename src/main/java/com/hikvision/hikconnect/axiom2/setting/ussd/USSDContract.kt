package com.hikvision.hikconnect.axiom2.setting.ussd

import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * Declares the USSD presenter contract and adds nothing to the base presenter.
 */
interface USSDContract {
    interface Presenter : BaseContract.Presenter
}
