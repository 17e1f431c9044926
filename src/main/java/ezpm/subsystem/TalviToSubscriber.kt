/*
 * Handles the results of subsystem-screen requests in one subscriber class, choosing the handling
 * by `type`. Type 0 passes a zone search result to the presenter. Type 1 confirms a time-setting
 * save. Every other type rebuilds the linked external device list from a subsystem config search.
 * For type 1, presenter.currentMinute tells which setting was saved, and the new value is read
 * back from a presenter field set before the request. So those fields must still hold the
 * submitted values when onNext runs, and the value is copied into subSysTimeInfo and the matching
 * view.
 */
package ezpm.subsystem

import android.view.View
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * `type` is fixed at construction, so a separate instance is needed for each kind of request.
 */
class TalviToSubscriber(
    val presenter: TalviToPresenter,
    task: TalviToActivity,
    val type: Int
) : BaseISAPISubscriber<Any>(task) {


    /**
     * Types 1 and 2 also close the waiting dialog after the base handling; every other type,
     * including 0, gets only the base handling.
     */
    override fun onError(e: Throwable) {
        when (type) {
            1 -> {
                super.onError(e)
                presenter.mView.dismissWaitingDialog()
            }
            2 -> {
                super.onError(e)
                presenter.mView.dismissWaitingDialog()
            }
            else -> super.onError(e)
        }
    }



    override fun onNext(t: Any) {
        when (type) {
            0 -> {
                // The cast throws if a type-0 subscriber receives any other reply type.
                TalviToPresenter.handleZoneSearchResult(presenter, t as ZoneSearchResp)
            }
            1 -> {
                t as BaseResponseStatusResp
                val talviToActivity = presenter.mView
                val msdkErrorCode = talviToActivity

                msdkErrorCode.dismissWaitingDialog()
                // Without loaded time info, the handler stops after closing the dialog, and
                // nothing is stored or shown.
                val timeInfo = presenter.subSysTimeInfo ?: return
                val m = presenter.currentMinute


                // The value of m selects the saved setting; any value not listed here, such as 2,
                // changes nothing.
                when (m) {
                    1 -> {
                        // The value waiting in zoneStartIndex is stored in sounderTime and passed
                        // to updateExitDelayTime.
                        timeInfo.sounderTime = presenter.zoneStartIndex
                        msdkErrorCode.updateExitDelayTime(presenter.zoneStartIndex)
                    }
                    3 -> {
                        // 布防时间 enable 回调
                        timeInfo.autoArmingEnable = presenter.timeConfigSupported
                        // The auto-arm flag is held in timeConfigSupported. It sets the switch
                        // icon and shows or hides the arm-time row.
                        val msdkCallback1 = presenter.timeConfigSupported
                        msdkErrorCode.binding.ivAutoArm.setImageResource(if (msdkCallback1) talviToActivity.iconOn else talviToActivity.iconOff)
                        msdkErrorCode.binding.lyAutoArmTime.visibility = if (msdkCallback1) View.VISIBLE else View.GONE

                        val cameraChannel = msdkErrorCode.subSysTimeCap
                        // The force-arm row follows the flag only when the capability reports
                        // mandatoryArmEnabled.
                        if (cameraChannel?.mandatoryArmEnabled != null) {
                            msdkErrorCode.binding.forceArmWhenFaultsLl.visibility = if (msdkCallback1) View.VISIBLE else View.GONE
                        }

                        // The tip needs both flags, so the disarm flag comes from the stored time
                        // info, which is unchanged by this save.
                        val msdkCallback2 = timeInfo.autoDisarmingEnable// 获取撤防time的enable状态
                        msdkErrorCode.updateTipVisibility(msdkCallback1, msdkCallback2)

                        msdkErrorCode.updateAutoArmSoundPrompt(msdkErrorCode.subSysTimeCap, timeInfo)

                        // If no start time is pending, the switch and rows are already updated,
                        // but autoArming and its label keep their old values.
                        val timeStr: String = presenter.startTime ?: return
                        timeInfo.autoArming = (timeStr)

                        msdkErrorCode.binding.tvAutoArmTime.text = timeStr
                    }
                    4 -> {
                        // 布防时间 time 回调
                        timeInfo.autoArming = (presenter.deviceSerial)

                        msdkErrorCode.binding.tvAutoArmTime.text = presenter.deviceSerial.orEmpty()
                    }
                    6-> {
                        // In case 6, the submitted disarm time is held in presenter.subSysName.
                        timeInfo.autoDisarming = (presenter.subSysName)

                        msdkErrorCode.binding.tvAutoDisarmTime.text = presenter.subSysName.orEmpty()
                    }
                    5 -> {
                        // 撤防时间 enable

                        timeInfo.autoDisarmingEnable = (presenter.holidaySupported)
                        val msdkCallback2 = presenter.holidaySupported
                        msdkErrorCode.binding.ivAutoDisarm.setImageResource(if (msdkCallback2) talviToActivity.iconOn else talviToActivity.iconOff)
                        msdkErrorCode.binding.lyAutoDisarmTime.visibility = if (msdkCallback2) View.VISIBLE else View.GONE

                        // This mirrors case 3, but reads the arm flag from the time info instead.
                        val enable = timeInfo.autoArmingEnable // 获取布防time的enable状态
                        msdkErrorCode.updateTipVisibility(enable, msdkCallback2)

                        // With no moved disarming time (endTime, set by the toggle), the switch and
                        // layout are already updated, but the label and autoDisarming stay unchanged.
                        val endTime = presenter.endTime ?: return
                        msdkErrorCode.binding.tvAutoDisarmTime.text = endTime
                        timeInfo.autoDisarming = endTime
                    }
                    8 -> {
                        // The late-warning flag is held in isSearching and controls both the icon
                        // and the late-time row.
                        timeInfo.lateWarningEnable = presenter.isSearching
                        val lateWatningCb = presenter.isSearching
                        msdkErrorCode.binding.ivLateWarn.setImageResource(if (lateWatningCb) talviToActivity.iconOn else talviToActivity.iconOff)
                        msdkErrorCode.binding.lyLateTime.visibility = if (lateWatningCb) View.VISIBLE else View.GONE
                    }
                    9 -> {
                        // SubsystemTimeSetListener (picker 2) keeps the late warning time in timeZoneName.
                        timeInfo.lateWarning = presenter.timeZoneName

                        msdkErrorCode.binding.tvLateTime.text = presenter.timeZoneName.orEmpty()
                    }
                    17 -> {
                        timeInfo.setAutoArmAndDisarmSoundPromot(presenter.zoneListLoaded)
                        val cbOpen = presenter.zoneListLoaded
                        msdkErrorCode.binding.autoArmAndDisarmSoundPromotIv.setImageResource(if (cbOpen) talviToActivity.iconOn else talviToActivity.iconOff)
                        // This row is reversed: the voice row is hidden when the prompt switch is
                        // on and shown when it is off.
                        msdkErrorCode.binding.autoArmVoiceEn.visibility = if (cbOpen) View.GONE else View.VISIBLE

                    }
                    18 -> {
                        // The force-arm flag is held in linkageEnabled; only the icon changes
                        // here, because row visibility is set in case 3.
                        timeInfo.mandatoryArmEnabled = presenter.linkageEnabled
                        val mad1 = presenter.linkageEnabled
                        msdkErrorCode.binding.forceArmWhenFaultsIv.setImageResource(if (mad1) talviToActivity.iconOn else talviToActivity.iconOff)

                    }
                    7 -> {

                        timeInfo.weekendsExceptEnable = presenter.isEnabled
                        val weekendExcept = presenter.isEnabled
                        // The week view is redrawn with the new exception flag and the week
                        // configuration already stored.
                        msdkErrorCode.updateAutoArmWeeks(weekendExcept,  timeInfo.WeekCfg)


                    }
                    // Cases 15 and 14 run the same steps, storing and showing
                    // presenter.holidayExceptions.
                    15 -> {
                        val holidayExceptions = presenter.holidayExceptions
                        timeInfo.HolidayExceptionsCfg = (holidayExceptions)
                        msdkErrorCode.updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)
                    }
                    14 -> {
                        val holidayExceptions = presenter.holidayExceptions
                        timeInfo.HolidayExceptionsCfg = (holidayExceptions)
                        msdkErrorCode.updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)
                    }
                    10 -> {
                        // Cases 10 to 13 each copy one presenter field into its delay field in the
                        // time info and refresh one view through its update method.
                        timeInfo.enteyDelay1 = presenter.lastZoneIndex
                        msdkErrorCode.updateDelay1Time(presenter.lastZoneIndex)
                    }
                    11 -> {
                        timeInfo.enteyDelay2 = presenter.zoneEndIndex
                        msdkErrorCode.updateAlarmDuration(presenter.zoneEndIndex)
                    }
                    13 -> {
                        timeInfo.permeterDelayTime = presenter.lastSubsysIndex
                        msdkErrorCode.updateDelay2Time(presenter.lastSubsysIndex)
                    }
                    12 -> {
                        timeInfo.exitDelay = presenter.lastPageIndex
                        msdkErrorCode.updatePermeterDelayTime(presenter.lastPageIndex)
                    }
                    16 -> {
                        timeInfo.WeekCfg = presenter.zoneItems
                        // A saved week configuration is always shown with true as the flag
                        // argument, whatever weekendsExceptEnable holds.
                        msdkErrorCode.updateAutoArmWeeks( true, timeInfo.WeekCfg)

                    }
                }
            }
            else -> {
                // Only the first config entry is used; a null or empty list leaves subSys null.
                val resp = t as SubsysConfigSearchResp
                val talviToActivity = presenter.mView
                talviToActivity.dismissWaitingDialog()

                val item = resp.list?.firstOrNull()
                val subSys = item?.subSys
                // A synthetic entry for the subsystem's zones is built with zone type, linked ids
                // and supported ids. Each list is a new copy, empty when the source is missing.
                val empty = SubsysConfigItem.ExDevLinkage().apply {
                    //设置联动设备类型
                    this.linkageExDevType = LinkExtDevTypeEnum.Zone.type
                    this.linkageExDevID = ArrayList<Int>().apply {
                        // 分区的联动设备ID列表
                        subSys?.linkageZones?.let { this.addAll(it) }
                    }
                    // 支持联动的分区列表
                    this.supportLinkageExDevID = ArrayList<Int>().apply {
                        subSys?.supportLinkageZones?.let { this.addAll(it) }
                    }
                }
                // The zone entry always sits at index 0, followed by the device's own linkage
                // entries, so the list is never empty.
                val arrayList = ArrayList<SubsysConfigItem.ExDevLinkage>().apply {
                    add(empty)
                    subSys?.linkageExDevList?.let { addAll(it) }
                }

                // 获取外部设备联动列表
                val list = talviToActivity.linkedExtDevices
                // 设置联动设备名称列表为空
                talviToActivity.binding.linkedExtDevTv.text = ""
                // 清空外部设备联动列表
                list.clear()
                // 将新的外部设备联动列表添加到列表中
                list.addAll(arrayList)
            }
        }
    }
}
