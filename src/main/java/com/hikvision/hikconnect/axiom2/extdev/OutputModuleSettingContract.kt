/*
 * Declares the view and presenter interfaces for OutputModuleSettingActivity. The view gets module
 * info, module capabilities, the output list and output capabilities together in one showDetail
 * call.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo

/**
 * for [OutputModuleSettingActivity]
 */
class OutputModuleSettingContract {
    interface OutputModuleSettingView : BaseContract.BaseView {

        /**
         * Any argument may be null; the activity shown here ignores the call unless module info
         * and module capabilities are both present.
         */
        fun showDetail(moduleInfo: OutputModuleInfo?, moduleCap: OutputModuleCapResp?, outputs: MutableList<OutputInfo>?, capInfo: OutputCapInfo?)
    }

    interface Presenter : BaseContract.Presenter {

    }
}
