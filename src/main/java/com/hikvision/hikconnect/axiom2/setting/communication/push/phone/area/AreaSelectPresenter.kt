/*
 * Keeps the view passed in at construction as view, which the activity casts to BaseActivity to
 * show its waiting dialog.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.areaselect.ApRecord
import ezpm.areaselect.RecordContract

class AreaSelectPresenter(amAreaView : RecordContract, context: Context) :BasePresenter(amAreaView), AreaSelectContract.Presenter{
    val view: RecordContract
    private var areaList: MutableList<ApRecord> = ArrayList()

    init {
        this.view = amAreaView
    }
}
