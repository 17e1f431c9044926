/*
 * Declares a view that shows ArcConfigInfo entries and can refresh that list, paired with an empty
 * presenter interface.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp

class ArcConfigContract {

    interface ArcConfigView: BaseContract.BaseView{
        fun refreshList()
        fun showArcConfigs(list: List<ArcConfigListResp.ArcConfigInfo>)
    }

    interface Presenter : BaseContract.Presenter {
    }
}
