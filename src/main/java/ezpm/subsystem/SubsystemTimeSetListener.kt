/*
 * Takes a time picked in a TimePickerDialog and saves it as one field of the subsystem schedule,
 * with action choosing the field: 0 is auto-arming, 1 is auto-disarming and any other value is
 * late warning. Each branch formats the time as HH:mm and stores it on the presenter. It then
 * writes the time into a ConfigSubSysTimeInfo built from timeInfo.copy(), sets
 * presenter.currentMinute and calls saveSubsysTime. Nothing is saved while
 * presenter.subSysTimeInfo is still null.
 */
package ezpm.subsystem

import android.app.TimePickerDialog
import android.text.TextUtils
import android.widget.TimePicker
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToPresenter

class SubsystemTimeSetListener(
    private val activity: TalviToActivity,
    private val action: Int
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        when (action) {
            0 -> {
                // Both parts are zero-padded to two digits, so hour 8 and minute 5 give 08:05.
                val timeStr = String.format("%02d:%02d", hour, minute)
                val presenter = activity.presenter!!
                val timeInfo = presenter.subSysTimeInfo ?: return
                // If the picked arming time equals the auto-disarm time and auto-disarm is
                // enabled, the time goes through TalviToPresenter.advanceOneMinute before use.
                // Otherwise it is kept as picked.
                presenter.deviceSerial = if (TextUtils.equals(timeInfo.autoDisarming, timeStr) &&
                    timeInfo.autoDisarmingEnable) {
                    TalviToPresenter.advanceOneMinute(timeStr)
                } else timeStr
                val subSysTimeInfo = ConfigSubSysTimeInfo()
                subSysTimeInfo.SubSysTime = timeInfo.copy()
                subSysTimeInfo.SubSysTime.autoArming = presenter.deviceSerial
                presenter.currentMinute = 4
                presenter.saveSubsysTime(subSysTimeInfo)
            }
            1 -> {
                val timeStr = String.format("%02d:%02d", hour, minute)
                val presenter = activity.presenter!!
                val timeInfo = presenter.subSysTimeInfo ?: return
                // This mirrors the arming case: a disarm time equal to an enabled auto-arm time
                // goes through advanceOneMinute.
                presenter.subSysName = if (TextUtils.equals(timeInfo.autoArming, timeStr) &&
                    timeInfo.autoArmingEnable) {
                    TalviToPresenter.advanceOneMinute(timeStr)
                } else timeStr
                val subSysTimeInfo = ConfigSubSysTimeInfo()
                subSysTimeInfo.SubSysTime = timeInfo.copy()
                subSysTimeInfo.SubSysTime.autoDisarming = presenter.subSysName
                presenter.currentMinute = 6
                presenter.saveSubsysTime(subSysTimeInfo)
            }
            else -> {
                val timeStr = String.format("%02d:%02d", hour, minute)
                val presenter = activity.presenter!!
                val timeInfo = presenter.subSysTimeInfo ?: return
                // The late warning time is saved as picked, with no check against the arm or
                // disarm times.
                presenter.timeZoneName = timeStr
                val subSysTimeInfo = ConfigSubSysTimeInfo()
                subSysTimeInfo.SubSysTime = timeInfo.copy()
                subSysTimeInfo.SubSysTime.lateWarning = timeStr
                presenter.currentMinute = 9
                presenter.saveSubsysTime(subSysTimeInfo)
            }
        }
    }

}
