/*
 * Turns a time picked in a Calendar into an HH:mm string and submits it as one subsystem time
 * setting. Each branch copies presenter.timeInfo, writes the string into one field, sets a mode on
 * the presenter and calls submitTimeConfig. Nothing happens when the fragment has no presenter or
 * timeInfo is null. The arm and disarm branches keep the two times apart by passing a clashing
 * time through incrementTime.
 */
package subsystem

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import unnamed.CommonUtils2
import java.util.Calendar

// Type 0 sets the auto-disarm time, type 1 the late warning time, any other the auto-arm time.
class TimePickCallback(private val fragment: Axiom2SubSystemDetailFragment,private val type:Int) :
    (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        when (type) {
            0 -> {
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; with the %02d:%02d
                // pattern, 7 and 5 would give 07:05.
                val formatStrict =
                    CommonUtils2.formatStrict(
                        arrayOf<Any>(
                            calendar[11],
                            calendar[12]
                        ), 2, "%02d:%02d", "format(...)"
                    )
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        var time = formatStrict
                        // The picked disarm time is shifted only when it equals the current
                        // autoArming string and auto arming is on; if auto arming is off, an equal
                        // time is kept as picked.
                        if (TextUtils.equals(
                                subSysTimeInfo.autoArming,
                                formatStrict) && subSysTimeInfo.autoArmingEnable) {
                            time =
                                Axiom2SubSystemDetailPresenter.incrementTime(formatStrict)
                        }
                        val configItem = ConfigSubSysTimeInfo()
                        configItem.SubSysTime = subSysTimeInfo.copy()
                        configItem.SubSysTime.autoDisarming = time
                        // Mode 6 is stored before submitTimeConfig so the presenter holds it
                        // during that call.
                        presenter.mode = 6
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            1->{
                val formatStrict =
                    CommonUtils2.formatStrict(
                        arrayOf<Any>(
                            calendar[11],
                            calendar[12]
                        ), 2, "%02d:%02d", "format(...)")
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        val configItem = ConfigSubSysTimeInfo()
                        configItem.SubSysTime = subSysTimeInfo.copy()
                        // The late warning time is written as picked, with no check against the
                        // arm or disarm times, and is sent with mode 9.
                        configItem.SubSysTime.lateWarning = formatStrict
                        presenter.mode = 9
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
            else->{
                val formatStrict =
                    CommonUtils2.formatStrict(
                        arrayOf<Any>(
                            calendar[11],
                            calendar[12]
                        ), 2, "%02d:%02d", "format(...)")
                val presenter = fragment.presenter
                if (presenter != null) {
                    val subSysTimeInfo = presenter.timeInfo
                    if (subSysTimeInfo != null) {
                        var time = formatStrict
                        // Same clash rule as type 0 with the roles swapped: the picked arm time is
                        // shifted when it matches an enabled auto-disarm time, then sent with mode
                        // 4.
                        if (TextUtils.equals(
                                subSysTimeInfo.autoDisarming,
                                formatStrict) && subSysTimeInfo.autoDisarmingEnable) {
                            time =
                                Axiom2SubSystemDetailPresenter.incrementTime(formatStrict)
                        }
                        val configItem = ConfigSubSysTimeInfo()
                        configItem.SubSysTime = subSysTimeInfo.copy()
                        configItem.SubSysTime.autoArming = time
                        presenter.mode = 4
                        presenter.submitTimeConfig(configItem)
                    }
                }
            }
        }

    }
}
