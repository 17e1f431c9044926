/*
 * Declares the siren settings presenter and view pair; the view renders siren info and its
 * capabilities, either of which may be null.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo

class SirenSettingContract {

    interface Presenter : BaseContract.Presenter {

    }

    interface View2 : BaseContract.BaseView {

        fun showSirenInfo(sirenInfo: SirenInfo?, sirenCapResp: SirenCapResp?)
    }

}
