/*
 * Lets the user switch daylight saving time on or off for a device, edit its offset and its start
 * and end rules, and send the result as a time zone setting through DSTConfigPresenter. The loaded
 * callback stores the device's time zone and saved DST config. applyConfig then copies that config
 * into the working fields bias, startRule and endRule, and shows or hides the edit rows. Pickers
 * and the offset dialog change only those working copies, while dstConfig keeps the values that a
 * cancelled or rejected edit falls back to. Saving requires the two rules to use different months,
 * and the success callback writes the working values back, returns RESULT_OK and closes.
 */
package hik.business.os.convergence.alarmhost.timezone

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import app.device2.DeviceInfo2
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.model.DSTInfo
import com.hikvision.hikconnect.axiom2.model.DSTRule
import com.hikvision.hikconnect.axiom2.model.DST_BIAS
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY
import com.hikvision.hikconnect.axiom2.model.HCTimeZoneInfo
import com.hikvision.hikconnect.axiom2.model.TimeZoneSettingInfo
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseMvpActivity
import hik.business.os.convergence.error.ErrorInfo

/**
 *@description 夏令时 设置界面
 */

class DSTConfigActivity : BaseMvpActivity<DSTConfigPresenter>(), View.OnClickListener,
    DSTConfigContract.Callback2 {
    override fun getLayoutId(): Int = R.layout.activity_dst_config

    /**
     * Defaults used when DST is switched on while no config is stored: a one hour offset, a start
     * on the first Sunday of April at hour 2, and an end on the last Sunday of October at hour 2.
     */
    private val defaultBias = DST_BIAS.ONE_HOUR
    private val defaultStartRule = DSTRule(DST_MONTH.Apr, DST_WEEK.First, DST_WEEKDAY.Sunday, DST_HOUR.HOUR_2)
    private val defaultEndRule = DSTRule(DST_MONTH.Oct, DST_WEEK.Last, DST_WEEKDAY.Sunday, DST_HOUR.HOUR_2)

    /**
     * Last config loaded from the device or built from the defaults; null means DST is off. The
     * pickers edit separate copies, so this keeps the values that a cancel or a rejected save
     * restores.
     */
    private var dstConfig :DSTInfo? = null
    /**
     * Working values the user edits; applyConfig fills them from fresh copies of a config, and
     * save builds the new DSTInfo from them.
     */
    private var bias : DST_BIAS? = null
    private var startRule : DSTRule? = null
    private var endRule : DSTRule? = null
    /**
     * Decides whether the rule rows are shown and whether save sends a DSTInfo; only applyConfig
     * sets it.
     */
    private var enabled = false
    private var timeZoneInfo: HCTimeZoneInfo? = null

    /**
     * Created on first use and reused afterwards, so the item list is built once.
     */
    private var biasDialog : ActionSheetListDialog<ActionSheetListDialog.Item>? = null

    override fun init() {
        initTitleBar()
        initPresenter()

        findViewById<ImageView>(R.id.DSTEnableBtn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.DSTBiasLly).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.DSTStartTimeLly).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.DSTEndTimeLly).setOnClickListener(this)
        findViewById<Button>(R.id.dst_save_btn).setOnClickListener(this)
    }

    private fun initPresenter() {
        presenter = DSTConfigPresenter().apply {
            attachView(this@DSTConfigActivity)
            start()
        }
    }

    private fun initTitleBar() {
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.daylight_saving_time)
            setBackListener(View.OnClickListener {
                onBackPressed()
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.DSTEnableBtn -> {
                // Switching on reloads the working values from dstConfig or the defaults, so edits
                // made before an earlier switch-off are dropped. Switching off keeps dstConfig so
                // it can be restored.
                if (!enabled) {
                    //开启
                    if (dstConfig == null) {
                        dstConfig = DSTInfo(defaultBias, defaultStartRule, defaultEndRule)
                    }
                    applyConfig(dstConfig)
                } else {
                    //关闭
                    applyConfig(null)
                }
            }
            R.id.DSTBiasLly -> {
                showBiasDialog()
            }
            R.id.DSTStartTimeLly -> {
                // The row is visible only after applyConfig ran with a non-null config, and every
                // such path leaves dstConfig non-null, so the !! holds here; the captured rule is
                // the saved one that cancel restores.
                val rule = dstConfig!!.startRule

                if (startRule == null) {
                    startRule = DSTRule(rule.month, rule.week, rule.weekday, rule.hour)
                }

                // The picker edits startRule in place. Confirming the hour refreshes the label,
                // while cancelling at either stage replaces startRule with a copy of the saved
                // rule, which also discards a month, week or weekday already picked in the first
                // stage.
                showRulePicker(
                    R.string.alarm_time_begin,
                    startRule!!,
                    View.OnClickListener {
                        findViewById<TextView>(R.id.DSTStartTime).text = formatRule(startRule!!)
                    },
                    View.OnClickListener {
                        startRule = DSTRule(rule.month, rule.week, rule.weekday, rule.hour)
                        findViewById<TextView>(R.id.DSTStartTime).text = formatRule(startRule!!)
                    })
            }
            R.id.DSTEndTimeLly -> {
                val rule = dstConfig!!.endRule

                if (endRule == null) {
                    endRule = DSTRule(rule.month, rule.week, rule.weekday, rule.hour)
                }

                // Same flow as the start rule, applied to endRule and its label.
                showRulePicker(
                    R.string.alarm_time_begin,
                    endRule!!,
                    View.OnClickListener {
                        findViewById<TextView>(R.id.DSTEndTime).text = formatRule(endRule!!)
                    },
                    View.OnClickListener {
                        endRule = DSTRule(rule.month, rule.week, rule.weekday, rule.hour)
                        findViewById<TextView>(R.id.DSTEndTime).text = formatRule(endRule!!)
                    })
            }
            R.id.dst_save_btn -> {
                if (enabled) {
                    // For example, if start and end are both in Apr, the error toast shows, both
                    // rules revert to the saved ones, and nothing is sent.
                    if (endRule!!.month == startRule!!.month) {
                        showErrorToast(getString(R.string.kOSCVGDSTMonthCannotSame))

                        val info = dstConfig!!
                        startRule = DSTRule(
                            info.startRule.month,
                            info.startRule.week,
                            info.startRule.weekday,
                            info.startRule.hour
                        )
                        endRule = DSTRule(
                            info.endRule.month,
                            info.endRule.week,
                            info.endRule.weekday,
                            info.endRule.hour
                        )

                        findViewById<TextView>(R.id.DSTStartTime).text = formatRule(startRule!!)
                        findViewById<TextView>(R.id.DSTEndTime).text = formatRule(endRule!!)
                        return
                    }
                }

                // Without a loaded time zone the click does nothing; the !! on deviceTimeZone
                // throws if fromId finds no match for the id.
                if (timeZoneInfo != null) {
                    val deviceTimeZone = DEVICE_TIME_ZONE.fromId(timeZoneInfo!!.id)

                    // When DST is off the setting carries a null DSTInfo instead of rules.
                    val info = if (enabled) {
                        DSTInfo(bias!!, startRule!!, endRule!!)
                    }else {
                        null
                    }

                    val setting = TimeZoneSettingInfo(
                        deviceTimeZone!!,
                        info
                    )
                    presenter.save(setting)
                }
            }
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    override fun onDstInfoLoaded(info: DeviceInfo2) {
        val axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        // The device must report a time zone id, since !! throws otherwise. A device without a
        // time zone setting or DST info leaves dstConfig null, so the screen starts with DST off.
        timeZoneInfo = axiom2Service.getHCTimeZoneInfo(info.timeZoneId!!)
        dstConfig = info.timeZoneSetting?.dstInfo

        applyConfig(dstConfig)
    }

    /**
     * Shows the save success message, then commits the working values into dstConfig, or clears it
     * when DST is off, reports RESULT_OK to the caller and closes the screen.
     */
    override fun adjustTitlePadding() {
        showSuccessToast(getString(R.string.save_success))
        if (enabled) {
            // After this, the config holds the working rule instances themselves rather than
            // copies.
            dstConfig?.bias = bias!!
            dstConfig?.startRule = startRule!!
            dstConfig?.endRule = endRule!!
        }else {
            dstConfig = null
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Redraws the screen from dstConfig, which drops any unsaved edits to the working values.
     */
    override fun createLoadingDialog() {
        applyConfig(dstConfig)
    }

    /**
     * Final stage of the rule picker. options1 is a row index into DST_HOUR.values() in the same
     * order as the hour list, and the rule is changed in place before the listener refreshes the
     * label.
     */
    private class HourSelectListener(private val rule : DSTRule, private val listener : View.OnClickListener) : OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, option2: Int, option3: Int, v: View?) {
            rule.hour = DST_HOUR.values()[options1]
            listener.onClick(v)
        }
    }

    /**
     * First of two chained pickers, with columns for month, week and weekday. Its submit button
     * reads as next and opens showHourPicker for the same rule object.
     */
    private fun showRulePicker(titleId: Int, rule: DSTRule, listener : View.OnClickListener, cancelListener: View.OnClickListener?) {
        val builder = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, option3, _ ->
            rule.month = DST_MONTH.values()[options1]
            rule.week =  DST_WEEK.values()[option2]
            rule.weekday = DST_WEEKDAY.values()[option3]

            // month/week/weekday chosen, continue with the hour
            showHourPicker(titleId, rule, listener, cancelListener)
        }).apply {
            setTitleText(getString(titleId))
            setSubmitText(getString(R.string.hc_public_next_button_txt))
            setCancelText(getString(R.string.hc_public_cancel))
            if (cancelListener != null)
                addOnCancelClickListener(cancelListener)
        }

        val pickerView = builder.build<String>()

        // Each column lists enum constants in declaration order, so a row index equals the
        // constant's ordinal. That is why ordinals preselect the current values and the select
        // callback indexes values() with the row numbers.
        val monthList = DST_MONTH.values().map {
            it.getName(this)
        }.toMutableList()
        val defaultMonth = rule.month.ordinal

        val weekList = DST_WEEK.values().map {
            WeekFormatter.format(it, this)
        }.toMutableList()
        val defaultWeek = rule.week.ordinal

        val weekdayList = DST_WEEKDAY.values().map {
            it.getName(this)
        }.toMutableList()
        val defaultWeekday = rule.weekday.ordinal

        pickerView.setNPicker(monthList, weekList, weekdayList)
        pickerView.setSelectOptions(defaultMonth, defaultWeek, defaultWeekday)
        pickerView.show()
    }

    private fun showHourPicker(titleId: Int, rule: DSTRule, listener : View.OnClickListener, cancelListener: View.OnClickListener?) {
        val builder = OptionsPickerBuilder(this, HourSelectListener(rule, listener)).apply {
            setTitleText(getString(titleId))
            setSubmitText(getString(R.string.hc_public_confirm))
            setCancelText(getString(R.string.hc_public_cancel))
            if (cancelListener != null)
                addOnCancelClickListener(cancelListener)
        }

        val pickerView = builder.build<String>()
        val hourList = DST_HOUR.values().map {
            // For example, an hour value of 2 appears as "02:00".
            String.format("%02d:00", it.value)
        }.toMutableList()

        val defaultHour = rule.hour.ordinal

        // Single column, so the second and third lists are null and only one selection index is
        // set.
        pickerView.setNPicker(hourList, null, null)
        pickerView.setSelectOptions(defaultHour)
        pickerView.show()
    }

    private fun showBiasDialog() {
        if (biasDialog == null) {
            // Item order follows DST_BIAS.values(), so the clicked index picks the matching
            // constant; a constant whose value is 30 shows as "30min".
            val dataList = DST_BIAS.values().map {
                ActionSheetListDialog.Item("${it.value}min")
            }.toMutableList()

            biasDialog = ActionSheetListDialog(this, dataList, object :
                ActionSheetListDialog.OnItemClickListener {
                override fun onItemClick(index: Int) {
                    // Only the working bias changes here; it reaches the device only when save
                    // succeeds.
                    bias = DST_BIAS.values()[index]
                    findViewById<TextView>(R.id.DSTBias).text = dataList[index].text
                }
            })
        }

        biasDialog?.setTitle(R.string.kOSCVGDSTBias)
        biasDialog?.show()
    }


    /**
     * A non-null config switches DST on and replaces the working values with new DSTRule copies,
     * so later picker edits never touch the passed config. Null only hides the rows and switches
     * the icon, leaving the working values unchanged.
     */
    private fun applyConfig(info: DSTInfo?) {
        if (info != null) {
            enabled = true

            bias = info.bias
            startRule = DSTRule(info.startRule.month, info.startRule.week, info.startRule.weekday, info.startRule.hour)
            endRule = DSTRule(info.endRule.month, info.endRule.week, info.endRule.weekday, info.endRule.hour)

            findViewById<LinearLayout>(R.id.DSTBiasLly).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.DSTStartTimeLly).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.DSTEndTimeLly).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.DSTEnableBtn).setImageResource(R.drawable.autologin_on)

            findViewById<TextView>(R.id.DSTBias).text = "${bias!!.value}min"
            findViewById<TextView>(R.id.DSTStartTime).text = formatRule(startRule!!)
            findViewById<TextView>(R.id.DSTEndTime).text = formatRule(endRule!!)
        }else {
            enabled = false

            findViewById<LinearLayout>(R.id.DSTBiasLly).visibility = View.GONE
            findViewById<LinearLayout>(R.id.DSTStartTimeLly).visibility = View.GONE
            findViewById<LinearLayout>(R.id.DSTEndTimeLly).visibility = View.GONE

            findViewById<ImageView>(R.id.DSTEnableBtn).setImageResource(R.drawable.autologin_off)
        }
    }

    /**
     * Joins the localized month, week and weekday names with the two-digit hour, separated by
     * commas; an hour value of 2 ends the label with ",02".
     */
    private fun formatRule(rule: DSTRule) : String{
        val month = rule.month.getName(this)
        val week = WeekFormatter.format(rule.week, this)
        val weekday = rule.weekday.getName(this)
        val hour = String.format("%02d", rule.hour.value)
        return "$month,$week,$weekday,$hour"
    }
}
