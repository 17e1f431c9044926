package com.hikvision.hikconnect.axiom2.setting.system.timeSetting

import android.os.Bundle
import app.device2.TimeZoneConfig
import app.device2.TimeZoneInfo
import app.listener.TimeSettingClickListener
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityTimeSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY
import ezpm.dst.DstRule
import ezpm.dst.DstSetting
import ezpm.util.ThemeAccessor
import java.util.Calendar

/**
 * The device time screen, opened from SystemConfigActivity's device time row: the device's time,
 * time mode, NTP server and daylight saving rules. The presenter loads the time and the NTP
 * server; app.listeners.PresenterObserver kind 6 fills the fields and views below from them.
 */
class DevTimeSettingActivity : BaseActivity() {

    lateinit var binding: ActivityTimeSettingAxiom2ComponentBinding

    lateinit var mPresenter: DevTimeSettingPresenter

    /** The device's time zone configuration as loaded; its NTP server is kept in step with ntpServer. */
    var timeZoneConfig: TimeZoneConfig? = null

    var ntpServer: NTPServer? = null

    /** The time mode the device reports (Time.timeMode). */
    var timeMode: String? = null

    /** The zone that the device's tzCode names. */
    var hcTimeZoneInfo: TimeZoneInfo? = null

    /** Date and time of the device as loaded; they keep their time when the device sends none. */
    var dateCalendar: Calendar = Calendar.getInstance()

    var timeCalendar: Calendar = Calendar.getInstance()

    // DST start and end rules, shown in dstStartText / dstEndText through formatRule.
    var startRule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = null

    var endRule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any type other than 0, 1 and 2 closes the screen.
        binding.titleBar.addBackButton(TimeSettingClickListener(this, 3))
        // The presenter is built after onCreate has run (BasePresenter registers itself with the
        // view). The waiting dialog stays up until PresenterObserver kind 6 has both answers.
        mPresenter = DevTimeSettingPresenter(this, this)
        showWaitingDialog()
        mPresenter.loadTimeData()
    }

    /**
     * Keeps the device's DST start (secondary) and end (tertiary) rules and shows them in the
     * DST rows; PresenterObserver kind 6 calls it when daylightSavingTime is 1. A null setting
     * clears the rules and the rows.
     */
    fun setTimeZone(dst: DstSetting?) {
        startRule = dst?.secondary
        endRule = dst?.tertiary
        binding.dstStartText.text = startRule?.let { formatRule(it) } ?: ""
        binding.dstEndText.text = endRule?.let { formatRule(it) } ?: ""
    }

    /**
     * Called by PresenterObserver kind 6 once date, time, time mode and zone are loaded. The
     * screen's layout binds no date, time or zone row, so those stay in the fields above; the
     * rows it binds that show loaded values (the DST rules) are drawn again.
     */
    fun refreshTimeDisplay() {
        startRule?.let { binding.dstStartText.text = formatRule(it) }
        endRule?.let { binding.dstEndText.text = formatRule(it) }
    }

    /**
     * Joins month, week, weekday and hour with commas. The hour is zero-padded, so an hour value
     * of 2 shows as "02".
     */
    fun formatRule(rule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>): String {
        val mName = rule.month.getName(this)
        val wName = ThemeAccessor.weekName(rule.week, this)
        val dName = rule.weekday.getName(this)
        val hName = String.format("%02d", rule.hour.value)
        return "$mName,$wName,$dName,$hName"
    }
}
