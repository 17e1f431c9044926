/*
 * Handles the switches on the subsystem detail screen, with one listener per switch told apart by
 * type. Type 0 enables or disables the subsystem through setSubsystemConfig with a
 * TaskCallbackObserver. Every other type copies presenter.timeInfo, changes one field of the copy,
 * stores a mode number on the presenter and hands the copy to submitTimeConfig. Nothing is sent
 * when the fragment has no presenter or, for the time types, when timeInfo is null. Types 2 and 5
 * also reset presenter.startTime or endTime and may set them again.
 */
package subsystem

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import ezpm.armprocess.TaskCallbackObserver
import hik.common.os.commonwidget.iosswitch.IOSSwitch

// Each type maps one subsystem switch to the setting it submits.
class SubsystemSwitchListener (private val fragment: Axiom2SubSystemDetailFragment,
               private val type:Int): IOSSwitch.OnSwitchStateChangeListener{
    /**
     * Only types 0 and 1 compare checked with the fragment's current state and return when they
     * match, so setting the switch to its present value sends no request; the other types submit
     * on every call.
     */
    override fun onStateSwitched(checked: Boolean) {
        when (type) {
            0->{
                if (checked == fragment.subSystemEnabled) {
                    return
                }
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSystemId = presenter.subSystemId
                    val view = presenter.view
                    view.showWaitingDialog()
                    // The request carries only the enabled flag and the subsystem id, set on a
                    // fresh SubsysConfigInfo.
                    val configItem = SubsysConfigItem()
                    configItem.setSubSys(SubsysConfigItem.SubsysConfigInfo())
                    val subSys = configItem.getSubSys()
                    if (subSys != null) {
                        subSys.setEnabled(checked)
                    }
                    configItem.getSubSys()!!.setId(subSystemId)
                    // The new state and the view go to a TaskCallbackObserver with its mode 4,
                    // which is the observer subscribed to the reply.
                    presenter.subscribeAsync(Axiom2HttpUtil.setSubsystemConfig(
                        presenter.deviceId, subSystemId, configItem),
                        TaskCallbackObserver(presenter,  checked,view,4))
                }
            }
            1->{
                if (checked == fragment.lateWarnEnabled) {
                    return
                }
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        // The request is built on the object returned by copy(), with only
                        // lateWarningEnable changed.
                        configItem.SubSysTime = subSysTimeInfo.copy()
                        configItem.SubSysTime.lateWarningEnable = checked
                        // Turning late warning off also clears lateWarning in the request.
                        if (!checked) {
                            configItem.SubSysTime.lateWarning = null
                        }
                        // Each branch stores its own mode number (8 here) before calling
                        // submitTimeConfig, so the presenter already holds it when the submission
                        // runs.
                        presenter.mode = 8
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            2->{
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        val timeConfigItem = subSysTimeInfo.copy()
                        configItem.SubSysTime = timeConfigItem
                        timeConfigItem.autoArmingEnable = checked
                        // startTime is cleared first and is set again only when the arming time is
                        // shifted below, so after a plain enable or a disable it stays null.
                        presenter.startTime = null
                        // Disabling removes the arming time from the request; enabling keeps the
                        // current time unless auto disarming is on with the same time string, for
                        // example both 08:00.
                        if (!checked) {
                            configItem.SubSysTime.autoArming = null
                        } else if (subSysTimeInfo.autoDisarmingEnable && TextUtils.equals(
                                subSysTimeInfo.autoArming, subSysTimeInfo.autoDisarming)) {
                            // Arming and disarming may not share a time, so shift the arming time.
                            val incrementTime =
                                Axiom2SubSystemDetailPresenter.incrementTime(subSysTimeInfo.autoArming)
                            // The shifted time is kept in startTime as well as written to the
                            // request.
                            presenter.startTime = incrementTime
                            configItem.SubSysTime.autoArming = incrementTime
                        }
                        presenter.mode = 3
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            3->{
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        val mandatoryArm = subSysTimeInfo.copy()
                        configItem.SubSysTime = mandatoryArm
                        // Only mandatoryArmEnabled differs from timeInfo in this request, which is
                        // sent with mode 18.
                        mandatoryArm.mandatoryArmEnabled = checked
                        presenter.mode = 18
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            4->{
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        val autoArmAndDisarmSoundPromot = subSysTimeInfo.copy()
                        configItem.SubSysTime = autoArmAndDisarmSoundPromot
                        // The sound prompt flag is set through its setter on the copy; mode 17
                        // follows.
                        autoArmAndDisarmSoundPromot.setAutoArmAndDisarmSoundPromot(checked)
                        presenter.mode = 17
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            5->{
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        configItem.SubSysTime = subSysTimeInfo.copy()
                        configItem.SubSysTime.autoDisarmingEnable = checked
                        // Mirrors type 2 for disarming: endTime is reset, autoDisarming is dropped
                        // when switching off, and it is shifted when auto arming is on with an
                        // equal time string.
                        presenter.endTime = null
                        if (!checked) {
                            configItem.SubSysTime.autoDisarming = null
                        } else if (subSysTimeInfo.autoArmingEnable && TextUtils.equals(
                                subSysTimeInfo.autoArming, subSysTimeInfo.autoDisarming)) {
                            // Arming and disarming may not share a time, so shift the disarming time.
                            val incrementTime =
                                Axiom2SubSystemDetailPresenter.incrementTime(subSysTimeInfo.autoDisarming)
                            presenter.endTime = incrementTime
                            configItem.SubSysTime.autoDisarming = incrementTime
                        }
                        presenter.mode = 5
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            6->{
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        val weekendsExceptEnable = subSysTimeInfo.copy()
                        configItem.SubSysTime = weekendsExceptEnable
                        // Only weekendsExceptEnable is changed on the copy; mode 7 follows.
                        weekendsExceptEnable.weekendsExceptEnable = checked
                        presenter.mode = 7
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
           else ->{
               // Any type above 6 toggles the enable flag inside HolidayExceptionsCfg of the copy,
               // sent with mode 14.
               val presenter = fragment.presenter
               if (presenter != null) {
                   val subSysTimeInfo = presenter.timeInfo
                   if (subSysTimeInfo != null) {
                       val configItem = ConfigSubSysTimeInfo()
                       configItem.SubSysTime = subSysTimeInfo.copy()
                       configItem.SubSysTime.HolidayExceptionsCfg.enable = checked
                       presenter.mode = 14
                       presenter.submitTimeConfig(configItem)
                   }
               }
           }
        }
    }


}
