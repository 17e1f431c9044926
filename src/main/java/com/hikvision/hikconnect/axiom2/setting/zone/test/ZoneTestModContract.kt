/*
 * Defines the view and presenter interfaces for a zone test screen, whose view shows loading, a
 * list of zone test models and the test status of one zone by number.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.ZoneTestModel

class ZoneTestModContract {

    interface ZoneTestModView : BaseContract.BaseView {
        fun showLoading()
        fun showZoneList(list: List<ZoneTestModel>)
        fun showTestStatus(zoneNum: Int)
    }

    interface Presenter : BaseContract.Presenter

}
