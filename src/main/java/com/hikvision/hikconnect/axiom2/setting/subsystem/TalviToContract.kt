/*
 * Declares, as two nested interfaces, how the subsystem settings screen and its presenter meet:
 * the view side receives name, mode, capability, schedule, holiday and hour data through show and
 * set calls, and the presenter side offers three operations. Many view parameters are nullable
 * (mode, retry count, duration, hours, capability, week lists and holiday data), so an
 * implementation must draw a sensible empty state for each one.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayExceptionsInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo

/**
 * Pairs the subsystem settings view with its presenter: the time schedule save, the subsystem
 * config query and its save.
 */
class TalviToContract {
    interface TalviToView : BaseContract.BaseView {
        fun showSubsysName(name: String)
        fun showTip(tip: String)
        fun showWarning(warning: String)
        fun showSubsysMode(mode: Int?)
        fun showSubsysTimeCap(data: SubSysTimeCapResp)
        fun showSubsysTimeInfo(data: SubSysTimeInfo)
        fun showSubsysCap(data: SubsysCapResp.SubsysCap?)
        /**
         * The flag comes with a list that may be null, so a true flag does not promise any week
         * entries.
         */
        fun showWeekSchedule(bool: Boolean, list: List<WeekInfo>?)
        fun setAutoArmEnabled(enable: Boolean)
        fun showRetryCount(count: Int?)
        fun showDuration(duration: Int?)
        fun showHolidayExceptions(data: HolidayExceptionsInfo?)
        fun setScheduleEnabled(enable: Boolean)
        fun showStartHour(startHour: Int?)
        fun showEndHour(endHour: Int?)
        fun showWeekList(list: List<WeekInfo>?)
        fun showEmpty()
        fun showProgress()
        fun onSaveSuccess()
        fun showErrorMessage(message: String)
        fun setArmingEnabled(enable: Boolean)
        fun setHolidayEnabled(enable: Boolean)
        /**
         * Takes a MutableList, so the view is able to change the list it is handed.
         */
        fun showSubsysIdList(idList: MutableList<Int>)
    }

    interface Presenter : BaseContract.Presenter {
        fun saveSubsysTime(req: ConfigSubSysTimeInfo)
        fun requestSubsysConfig()
        /** linkage: the linked zone ids; null sends no list. */
        fun saveSubsysConfig(enabled: Boolean?, name: String?, linkage: List<Int>?)
    }
}
