/*
 * Declares the view and presenter interfaces for area selection, in which the view receives a
 * mutable list of records.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import com.hikvision.hikconnect.axiom2.base.BaseContract
import ezpm.areaselect.ApRecord

class AreaSelectContract {
    interface AreaSelectView : BaseContract.BaseView {
        fun showAreas(areas: MutableList<ApRecord?>)
    }

    interface Presenter : BaseContract.Presenter
}
