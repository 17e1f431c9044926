/*
 * Binds the ARC settings widgets from one parent view and holds the switch states that go with
 * them, plus the capability object used to show the allowed heart beat range. Every view is looked
 * up once at construction, so parent must already contain all these ids. State fields start as
 * null or false and are written by callers. Here only toggleIsupPeriodic and the heart beat
 * helpers change views. showHeartBeatRange reads timeUnit, so set timeUnit before refreshing the
 * range text.
 */
package ezpm.arcconfig

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp

/**
 * arcCap may be null; the heart beat range text is then hidden instead of filled.
 */
class ArcSettingsViews(
    parent: View,
    val activity: FragmentActivity,
    val arcCap: ArcConfigCapResp.ARCCap?
) {
    val contentLayout: LinearLayout = parent.findViewById(R.id.ly_content)
    val enableImage: ImageView = parent.findViewById(R.id.iv_enable)
    val backupEnableImage: ImageView = parent.findViewById(R.id.backup_enable)
    val isupPeriodicEnableImage: ImageView = parent.findViewById(R.id.iv_isup_periodic_enable)
    val isupPeriodicTimeLayout: LinearLayout = parent.findViewById(R.id.ly_isup_periodic_time)
    val isupPeriodicEnableLayout: LinearLayout = parent.findViewById(R.id.ly_isup_periodic_enable)
    val periodicTimeLayout: LinearLayout = parent.findViewById(R.id.ly_periodic_time)
    val periodicEnableImage: ImageView = parent.findViewById(R.id.iv_periodic_enable)
    /**
     * Null means not yet known; outside code reads it through getPeriodicEnabled.
     */
    internal var periodicEnabled: Boolean? = null
    val heartBeatLimitText: TextView = parent.findViewById(R.id.tv_heart_beat_limit)
    val heartBeatLayout: LinearLayout = parent.findViewById(R.id.ly_heart_beat_time)
    val heartBeatImage: ImageView = parent.findViewById(R.id.iv_heartbeat)
    val alarmRecheckLayout: LinearLayout = parent.findViewById(R.id.ly_alarm_recheck)
    val alarmRecheckImage: ImageView = parent.findViewById(R.id.iv_alarm_recheck)
    val heartBeatInput: EditText = parent.findViewById(R.id.et_heart_beat_time)
    private val heartBeatUnitText: TextView = parent.findViewById(R.id.tv_heart_beat)
    val authImage: ImageView = parent.findViewById(R.id.iv_auth)
    val authNameLayout: LinearLayout = parent.findViewById(R.id.ly_auth_name)
    val authPwdLayout: LinearLayout = parent.findViewById(R.id.ly_auth_pwd)
    val gmtLayout: LinearLayout = parent.findViewById(R.id.ly_gmt)
    val gmtImage: ImageView = parent.findViewById(R.id.iv_gmt)
    /** Whether this ARC is switched on (iv_enable); its settings block shows only then. */
    var arcEnabled: Boolean = false
    /**
     * These nullable flags stay null until a caller sets them; toggleIsupPeriodic treats null as
     * off.
     */
    var authEnabled: Boolean? = null
    var authName: String? = null
    var backupEnabled: Boolean = false
    var heartBeatChecked: Boolean = false
    var periodicEnableChecked: Boolean = false
    var alarmRecheckEnabled: Boolean? = null
    var gmtEnabled: Boolean? = null
    var isupPeriodicEnabled: Boolean? = null
    // Heart beat unit: 2 = minutes, 3 = hours, 4 = days, anything else seconds
    var timeUnit: Int = 1
    /**
     * Always in seconds, whatever timeUnit shows; callers write it through setHeartBeatSeconds.
     */
    internal var heartBeatSeconds: Int? = null
    fun getPeriodicEnabled(): Boolean? = periodicEnabled

    fun setHeartBeatSeconds(seconds: Int?) {
        heartBeatSeconds = seconds
    }

    /**
     * Writes the allowed heart beat interval into heartBeatLimitText, converted from capability
     * seconds into the unit in timeUnit.
     */
    fun showHeartBeatRange() {
        val min = arcCap?.heartBeatInterval?.min
        val max = arcCap?.heartBeatInterval?.max
        // Both bounds are needed, so a missing one hides the line rather than showing half a
        // range.
        if (min == null || max == null) {
            heartBeatLimitText.visibility = View.GONE
            return
        }
        heartBeatLimitText.visibility = View.VISIBLE
        val minValue = arcCap!!.heartBeatInterval?.min!!
        val maxValue = arcCap.heartBeatInterval?.max!!
        when (timeUnit) {
            2 -> {
                // The minimum rounds up and the maximum rounds down, so the shown range stays
                // inside the seconds range: min 90 and max 3630 give 2 to 60 minutes.
                val minute = if (minValue % 60 == 0) minValue / 60 else (minValue / 60 + 1)
                heartBeatLimitText.text = activity.getString(R.string.axiom_range, minute, maxValue / 60)
            }
            3 -> {
                val hour = if (minValue % 3600 == 0) minValue / 3600 else (minValue / 3600 + 1)
                heartBeatLimitText.text = activity.getString(R.string.axiom_range, hour, maxValue / 3600)
            }
            4 -> {
                // Same rounding by whole days: min 3600 gives 1 day, and a max under 86400 gives
                // 0.
                val day = if (minValue % (24 * 3600) == 0) minValue / (24 * 3600) else (minValue / (24 * 3600) + 1)
                heartBeatLimitText.text = activity.getString(R.string.axiom_range, day, maxValue / (24 * 3600))
            }
            else -> heartBeatLimitText.text = activity.getString(R.string.axiom_range, minValue, maxValue)
        }
    }

    /**
     * Shows the heart beat unit row (tv_heart_beat) and its range; ArcConfigPanel calls it where
     * the heart beat is on, and hides that row itself where it is off (taken from those calls).
     */
    fun showHeartBeatSettings() {
        heartBeatUnitText.visibility = View.VISIBLE
        showHeartBeatRange()
    }

    fun toggleIsupPeriodic() {
        // Null counts as off, so the first call turns it on; the time row and switch image then
        // follow the new value.
        isupPeriodicEnabled = (isupPeriodicEnabled != true)
        isupPeriodicTimeLayout.visibility = if (isupPeriodicEnabled == true) View.VISIBLE else View.GONE
        isupPeriodicEnableImage.setImageResource(
            if (isupPeriodicEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off
        )
    }
}
