/*
 * Declares an empty presenter and view pair extending the base contract types.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract

class RepeaterSettingContract {

    interface Presenter : BaseContract.Presenter {

    }

    interface View2 : BaseContract.BaseView {
    }

}
