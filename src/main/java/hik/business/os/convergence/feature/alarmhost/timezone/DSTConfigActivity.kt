/*
 * Drives a daylight-saving settings screen for an alarm host: a switch turns DST on or off, and
 * rows show and edit the bias and the start and end rules. The presenter is created and attached
 * in initView, which then asks it to load device info. showDstState copies a DstSetting into the
 * bias, startRule, endRule and dstEnabled fields and updates the views. pendingSettings keeps the
 * last settings the screen was opened with, and both the pickers and the save check fall back to
 * it. Save checks that the start and end months differ, then hands a TimeZoneConfig built from
 * timeZone and the current fields to the presenter.
 */
package hik.business.os.convergence.feature.alarmhost.timezone

import android.view.View

import ezpm.bias.CameraSortComparator as MultiTypeCallback
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.dst.DstClickListener
import app.dst.DstClickListener2
import app.dst.DstConfigPresenter
import app.dst.DstListener
import ezpm.dst.DstSetting
import app.listener.DstPickerListener
import ezpm.dst.DstRule
import app.device2.TimeZoneConfig
import app.device2.TimeZoneInfo
import ezpm.util.ThemeAccessor

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import app.device2.TimeZoneLookup
import com.hikvision.hikconnect.axiom2.model.DST_BIAS
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityDstConfigBinding
import hik.common.os.appupdate.setFormatText
import hik.pm.business.hppfoundation.error.ErrorInfo

class DSTConfigActivity : BaseMvpActivity<DstConfigPresenter>(), DstListener, View.OnClickListener {

    /**
     * Set in initView from rootView; every other method reads views through it, so none may run
     * before initView.
     */
    lateinit var binding: ActivityDstConfigBinding

    //DST配置
    var pendingSettings: DstSetting? = null

    //DST偏移量
    var bias: DST_BIAS? = null

    //DST开始时间
    var startRule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = null

    //DST结束时间
    var endRule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = null

    //是否配置DST
    var dstEnabled: Boolean = false

    //缓存时区对象
    var timeZone: TimeZoneInfo? = null

    /**
     * Built on the first bias-row click and then reused, so the option list is created only once.
     */
    var biasPicker: ActionSheetListDialog2? = null

    //默认DST偏移量及起止时间
    val defaultBias = DST_BIAS.ONE_HOUR

    /**
     * With defaultEndRule, these are the fallback when DST is first switched on and
     * pendingSettings is still null: first Sunday of April to last Sunday of October, both with
     * DST_HOUR.HOUR_2.
     */
    val defaultStartRule = DstRule(DST_MONTH.Apr, DST_WEEK.First, DST_WEEKDAY.Sunday, DST_HOUR.HOUR_2)

    val defaultEndRule = DstRule(DST_MONTH.Oct, DST_WEEK.Last, DST_WEEKDAY.Sunday, DST_HOUR.HOUR_2)

    companion object {
        // Passed to the back button's DstClickListener; the start and end pickers pass 1 and 2
        // instead.
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dst_config
    }

    override fun initView() {
        // The presenter is created and attached before loadDeviceInfo so that the load has a view
        // to report results to.
        binding = ActivityDstConfigBinding.bind(rootView)
        binding.titleBar.setTitleRes(R.string.daylight_saving_time)
        binding.titleBar.addBackButton(DstClickListener(this, DEFAULT_INDEX))
        mPresenter = DstConfigPresenter()
        mPresenter.attachView(this)
        mPresenter.loadDeviceInfo()
        binding.DSTEnableBtn.setOnClickListener(this)
        binding.DSTBiasLly.setOnClickListener(this)
        binding.DSTStartTimeLly.setOnClickListener(this)
        binding.DSTEndTimeLly.setOnClickListener(this)
        binding.dstSaveBtn.setOnClickListener(this)
    }

    /**
     * Builds the row text "month,week,weekday,hour" from localized names; the hour is zero-padded
     * to two digits, so a value of 2 shows as "02".
     */
    fun DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>.formatRule(): String {
        val mName = month.getName(this@DSTConfigActivity)
        val wName = ThemeAccessor.weekName(week, this@DSTConfigActivity)
        val dName = weekday.getName(this@DSTConfigActivity)
        val hName = String.format("%02d", hour.value) // 两位补零
        return "$mName,$wName,$dName,$hName"
    }

    /**
     * Null hides the three rows and clears the flag but leaves bias and the rules as they are.
     * Non-null copies primary into bias and makes fresh DstRule copies of secondary and tertiary,
     * so later edits to the rules do not touch the settings object.
     */
    fun showDstState(settings: DstSetting?) {
        if (settings != null) {
            this.dstEnabled = true
            this.bias = settings.primary
            this.startRule =
                DstRule(settings.secondary.month, settings.secondary.week, settings.secondary.weekday, settings.secondary.hour)
            this.endRule =
                DstRule(settings.tertiary.month, settings.tertiary.week, settings.tertiary.weekday, settings.tertiary.hour)
            binding.DSTBiasLly.visibility = View.VISIBLE
            binding.DSTStartTimeLly.visibility = View.VISIBLE
            binding.DSTEndTimeLly.visibility = View.VISIBLE
            binding.DSTEnableBtn.setImageResource(R.drawable.autologin_on)
            binding.DSTBias.setFormatText(R.string.hpp_some_minutes_name, bias!!.value)
            binding.DSTStartTime.text = startRule!!.formatRule()
            binding.DSTEndTime.text = endRule!!.formatRule()
        } else {
            this.dstEnabled = false
            binding.DSTBiasLly.visibility = View.GONE
            binding.DSTStartTimeLly.visibility = View.GONE
            binding.DSTEndTimeLly.visibility = View.GONE
            binding.DSTEnableBtn.setImageResource(R.drawable.autologin_off)
        }
    }


    /**
     * Shows a three-column month/week/weekday picker with no hour column. The current selection is
     * each enum's ordinal, which works as a list index because each column is built from values()
     * in declaration order. For example, a rule in Oct selects the month column at Oct's ordinal.
     */
    fun showRulePicker(titleText: Int, rule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>, prevOnClick: View.OnClickListener, prevCancel: View.OnClickListener) {
        val pvOption =
            OptionsPickerBuilder(this@DSTConfigActivity, DstPickerListener(rule,titleText, this@DSTConfigActivity, prevOnClick, prevCancel, 1))
                .setTitleText(getString(titleText))
                .setSubmitText(getString(R.string.hc_public_next_button_txt))
                .setCancelText(getString(R.string.hc_public_cancel))


        // prevCancel is registered both on the builder and inside the DstPickerListener.
        pvOption.addOnCancelClickListener(prevCancel)
        val  pickerView= pvOption.build<String>()
        val firstOptions: MutableList<String> = DST_MONTH.values().map { it.getName(this@DSTConfigActivity) }.toMutableList()
        val firstPosition: Int = rule.month.ordinal
        val twoOptions: MutableList<String> = DST_WEEK.values().map { ThemeAccessor.weekName(it, this@DSTConfigActivity) }.toMutableList()
        val twoPosition: Int = rule.week.ordinal
        val threeOptions: MutableList<String> = DST_WEEKDAY.values().map { it.getName(this@DSTConfigActivity) }.toMutableList()
        val threePosition: Int = rule.weekday.ordinal
        pickerView.setNPicker(firstOptions, twoOptions, threeOptions)
        pickerView.setSelectOptions(firstPosition, twoPosition, threePosition)
        pickerView.show()
    }

    override fun onError(error: ErrorInfo) {
        showError(error)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Turning the switch on reloads bias and both rules from pendingSettings, so edits
            // made before it was turned off are replaced by the stored settings.
            R.id.DSTEnableBtn -> {
                if (!dstEnabled) {
                    val settings = pendingSettings ?: DstSetting(
                        defaultBias,
                        defaultStartRule,
                        defaultEndRule
                    )
                    pendingSettings = settings
                    showDstState(settings)
                } else {
                    showDstState(null)
                }
            }
            R.id.DSTBiasLly -> {
                if (biasPicker == null) {
                    // Each bias becomes a label such as "60min" when the value is 60, so the list
                    // follows DST_BIAS declaration order.
                    val biasOptions: MutableList<NamedValue> = DST_BIAS.values().map { NamedValue("${it.value}min", 2) }.toMutableList()
                    val callback = MultiTypeCallback(6, this@DSTConfigActivity, biasOptions)
                    val biasPicker = ActionSheetListDialog2(this@DSTConfigActivity, biasOptions, callback)
                    this.biasPicker = biasPicker
                }
                // The title is set on every show, not only when the dialog is first created.
                biasPicker?.setTitle(R.string.kOSCVGDSTBias)
                biasPicker?.show()
            }
            R.id.DSTStartTimeLly -> {
                // Relies on pendingSettings being set, which the enable switch does before these
                // rows become visible; startRule is seeded from its secondary rule only when it is
                // still null.
                val settings = pendingSettings!!
                startRule = startRule ?: DstRule(
                    settings.secondary.month,
                    settings.secondary.week,
                    settings.secondary.weekday,
                    settings.secondary.hour
                )
                showRulePicker(R.string.alarm_time_begin, startRule!!,
                    DstClickListener(this, 1),
                    DstClickListener2(this, settings.secondary, 0)
                )
            }
            R.id.DSTEndTimeLly -> {
                // Same seeding as the start row, but from tertiary, with 2 and 1 as the listener
                // indices.
                val settings = pendingSettings!!
                endRule = endRule ?: DstRule(
                    settings.tertiary.month,
                    settings.tertiary.week,
                    settings.tertiary.weekday,
                    settings.tertiary.hour
                )
                showRulePicker(R.string.alarm_time_begin, endRule!!,
                    DstClickListener(this, 2),
                    DstClickListener2(this, settings.tertiary, 1)
                )
            }
            R.id.dst_save_btn -> {
                // Equal months are rejected only while DST is on; for example, Apr to Apr shows
                // the error, resets both rules to pendingSettings' secondary and tertiary,
                // refreshes the two rows and returns without saving. The bias is not reset.
                if (dstEnabled && endRule!!.month == startRule!!.month) {
                    showSweetError(getString(R.string.kOSCVGDSTMonthCannotSame))
                    val settings = pendingSettings!!
                    startRule = DstRule(
                        settings.secondary.month,
                        settings.secondary.week,
                        settings.secondary.weekday,
                        settings.secondary.hour
                    )
                    endRule = DstRule(
                        settings.tertiary.month,
                        settings.tertiary.week,
                        settings.tertiary.weekday,
                        settings.tertiary.hour
                    )
                    binding.DSTStartTime.text = startRule!!.formatRule()
                    binding.DSTEndTime.text = endRule!!.formatRule()
                    return
                }
                val timeZone = timeZone
                if (timeZone != null) {
                    // The GMT entry is looked up by the cached zone's tzCode and must be found,
                    // because it is unwrapped when the config is built.
                    val gmt = TimeZoneLookup.findByTzCode(timeZone.tzCode)
                    // A disabled DST is sent as null settings, so the stored bias and rules are
                    // ignored.
                    val settings = if (dstEnabled) {
                        DstSetting(bias!!, startRule!!, endRule!!)
                    } else {
                        null
                    }
                    mPresenter.saveTimeZone(TimeZoneConfig(gmt!!, settings, null, null))
                }
            }
        }
    }
}
