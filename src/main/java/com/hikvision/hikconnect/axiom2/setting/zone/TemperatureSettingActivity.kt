/*
 * Lets the user switch a detector's above and below temperature alarms on or off, pick their
 * thresholds, and send the result to the device. onCreate reads the detector config and the picker
 * bounds from the launching intent. It fills the toggles, rows and tip from the first range entry,
 * and builds a presenter only for a non-negative zone id. Clicks then flip aboveEnabled and
 * belowEnabled, open a number picker over the allowed bounds, or save. Saving rewrites a copy of
 * detectorItem from the two flags and thresholds and submits it through the presenter, while back
 * returns the held detectorItem as JSON to the caller.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityTemperatureSettingBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureRangeParamItem
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import app.axiom2.setting.options.ApiSubscriber
import ezpm.dialog3.DialogActionHandler
import ezpm.uiactions.ViewClickDispatcher
import app.util4.CommonUtils2
import app.device.CommonUtils2 as TextViewUtils

/**
 * 温度设置页面
 * */
class TemperatureSettingActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityTemperatureSettingBinding
    /**
     * Stays null when no non-negative zone id arrives, and then pressing save sends nothing.
     */
    var presenter: TemperatureSettingPresenter? = null
    /**
     * Track whether each side is switched on; together they choose the tip text in
     * updateThresholdText and the alarm fields written on save.
     */
    var aboveEnabled = false
    var belowEnabled = false
    /**
     * Current thresholds in degrees Celsius, first taken from the first range entry's maxValue and
     * minValue; both stay null when the config has no range entry.
     */
    var aboveThreshold: Int? = null
    var belowThreshold: Int? = null
    /**
     * Detector config parsed from the intent JSON; null when the extra is missing or empty, in
     * which case no toggle state is loaded and save does nothing.
     */
    var detectorItem: TemperatureHumidityDetectorItem? = null
    /**
     * Inclusive bounds for the two pickers; a missing extra yields INITIAL_STATE, so with both
     * bounds missing the picker offers only 0°C.
     */
    var aboveMinValue : Int? = null
    var aboveMaxValue : Int? = null
    var belowMinValue : Int? = null
    var belowMaxValue : Int? = null
    var zoneId : Int = -1
    companion object {
        /**
         * Default read for the four picker-bound extras when the caller did not supply them.
         */
        const val INITIAL_STATE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemperatureSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty string returns from the let before parsing, so blank input is never handed to
        // fromJsonClass.
        intent.getStringExtra("com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO")?.let {
            if (it.isEmpty()) {
                return@let
            }
            detectorItem = CommonUtils2.fromJsonClass(
                it,
                TemperatureHumidityDetectorItem::class.java
            )
        }
        aboveMinValue = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MIN_VALUE", INITIAL_STATE)
        aboveMaxValue = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MAX_VALUE", INITIAL_STATE)
        belowMinValue = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_BELOW_MIN_VALUE", INITIAL_STATE)
        belowMaxValue = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_BELOW_MAX_VALUE", INITIAL_STATE)
        // -1 marks a missing zone and blocks creation of the presenter further down.
        zoneId = intent.getIntExtra(
            "zone_id",
            -1
        )

        binding.titleBar.setTitleText(getString(R.string.temperature_alarm))
        binding.titleBar.addBackButton(
            ViewClickDispatcher(
                this, 11)
        )
        // All five views share onClick, which tells them apart by view id.
        binding.aboveIcon.setOnClickListener(this)
        binding.belowIcon.setOnClickListener(this)
        binding.aboveLayout.setOnClickListener(this)
        binding.belowLayout.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        // Only the first range entry is read; with no entry the toggles, rows and tip keep their
        // layout defaults and both flags stay false.
        detectorItem?.rangeParam?.firstOrNull()?.let {
            binding.aboveThresholdText.text = "${it.maxValue}${"\u2103"}"
            binding.belowThresholdText.text = "${it.minValue}${"\u2103"}"
            aboveThreshold = it.maxValue
            belowThreshold = it.minValue
            // Off hides both rows. Otherwise rangeAlarm true turns both sides on, and without it
            // the Above or Below status turns on just that side. Any other combination leaves the
            // views and flags untouched.
            if (detectorItem?.temperatureAlarm == AlarmStatusEnum.Off.status) {
                binding.alarmTip.text = CommonUtils2.formatTemperatureAlarmTip(this, null, null)
                binding.aboveIcon.setImageResource(R.drawable.autologin_off)
                binding.aboveLayout.visibility = View.GONE
                binding.belowIcon.setImageResource(R.drawable.autologin_off)
                binding.belowLayout.visibility = View.GONE
                aboveEnabled = false
                belowEnabled = false
            } else if (detectorItem?.temperatureAlarm != AlarmStatusEnum.Off.status &&
                detectorItem?.rangeAlarm == true) {
                binding.alarmTip.text = CommonUtils2.formatTemperatureAlarmTip(this, it.minValue, it.maxValue)
                binding.aboveIcon.setImageResource(R.drawable.autologin_on)
                binding.aboveLayout.visibility = View.VISIBLE
                binding.belowIcon.setImageResource(R.drawable.autologin_on)
                binding.belowLayout.visibility = View.VISIBLE
                aboveEnabled = true
                belowEnabled = true
            } else if (detectorItem?.temperatureAlarm == AlarmStatusEnum.Above.status &&
                detectorItem?.rangeAlarm != true) {
                binding.alarmTip.text = CommonUtils2.formatTemperatureAlarmTip(this, null, it.maxValue)
                binding.aboveIcon.setImageResource(R.drawable.autologin_on)
                binding.aboveLayout.visibility = View.VISIBLE
                binding.belowIcon.setImageResource(R.drawable.autologin_off)
                binding.belowLayout.visibility = View.GONE
                aboveEnabled = true
                belowEnabled = false
            } else if (detectorItem?.temperatureAlarm == AlarmStatusEnum.Below.status &&
                detectorItem?.rangeAlarm != true) {
                binding.alarmTip.text = CommonUtils2.formatTemperatureAlarmTip(this, it.minValue, null)
                binding.aboveIcon.setImageResource(R.drawable.autologin_off)
                binding.aboveLayout.visibility = View.GONE
                binding.belowIcon.setImageResource(R.drawable.autologin_on)
                binding.belowLayout.visibility = View.VISIBLE
                aboveEnabled = false
                belowEnabled = true
            }
        }
        // The presenter's zoneId feeds the save request, so it is only built for a non-negative
        // id.
        if (zoneId >= 0) {
            presenter = TemperatureSettingPresenter(this, zoneId)
        }
    }

    /**
     * Rebuilds the tip from the flags, passing null for a disabled side; for example below on at 5
     * with above off calls formatTemperatureAlarmTip(this, 5, null).
     */
    fun updateThresholdText() {
        when {
            !aboveEnabled && !belowEnabled -> binding.alarmTip.text =
                CommonUtils2.formatTemperatureAlarmTip(this, null, null)
            aboveEnabled && belowEnabled -> binding.alarmTip.text =
                CommonUtils2.formatTemperatureAlarmTip(this, belowThreshold, aboveThreshold)
            aboveEnabled -> binding.alarmTip.text =
                CommonUtils2.formatTemperatureAlarmTip(this, null, aboveThreshold)
            else -> binding.alarmTip.text =
                CommonUtils2.formatTemperatureAlarmTip(this, belowThreshold, null)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Turning a side on re-shows its stored threshold so the row matches the field;
            // turning it off only hides the row and keeps the threshold for a later re-enable.
            R.id.temperature_alarm_above_iv -> {
                if (aboveEnabled) {
                    binding.aboveIcon.setImageResource(R.drawable.autologin_off)
                    binding.aboveLayout.visibility = View.GONE
                } else {
                    binding.aboveIcon.setImageResource(R.drawable.autologin_on)
                    binding.aboveLayout.visibility = View.VISIBLE
                    aboveThreshold?.let {
                        TextViewUtils.setTextWithPrefix(it, "\u2103", binding.aboveThresholdText)
                    }
                }
                // The flag flips after the views so the if above tests the old state, and the tip
                // is then redrawn from the new flags.
                aboveEnabled = !aboveEnabled
                updateThresholdText()
            }

            R.id.temperature_alarm_below_iv -> {
                if (belowEnabled) {
                    binding.belowIcon.setImageResource(R.drawable.autologin_off)
                    binding.belowLayout.visibility = View.GONE
                } else {
                    binding.belowIcon.setImageResource(R.drawable.autologin_on)
                    binding.belowLayout.visibility = View.VISIBLE
                    belowThreshold?.let {
                        TextViewUtils.setTextWithPrefix(it, "\u2103", binding.belowThresholdText)
                    }
                }
                belowEnabled = !belowEnabled
                updateThresholdText()
            }

            // Tag 1 tells the selection handler that the above side is being set; the below row
            // passes 2.
            R.id.temperature_threshold_above_ll ->{

                showPicker(aboveThreshold, aboveMinValue, aboveMaxValue, 1)
            }

            R.id.temperature_threshold_below_ll ->{
                showPicker(belowThreshold, belowMinValue, belowMaxValue, 2)

            }

            R.id.btn_save -> {
                // Equal thresholds are rejected only when both sides are on; a single enabled side
                // may take any value.
                if (aboveEnabled && belowEnabled && aboveThreshold == belowThreshold) {

                    showToast(R.string.ax2_temperature_alarm_tip)
                    return
                }
                detectorItem?.let {
                    val configInfo = it.copy()
                    if (aboveEnabled || belowEnabled) {
                        when {
                            // Both on is sent as Above status with rangeAlarm true and one range
                            // entry; below 5 and above 30 give rangeParam [min 5, max 30].
                            aboveEnabled && belowEnabled -> {
                                configInfo.temperatureAlarm = AlarmStatusEnum.Above.status
                                configInfo.rangeAlarm = true
                                val temperatureRangeParamItem = TemperatureRangeParamItem()
                                temperatureRangeParamItem.minValue = belowThreshold
                                temperatureRangeParamItem.maxValue = aboveThreshold
                                val rangeParamList = ArrayList<TemperatureRangeParamItem>()
                                rangeParamList.add(temperatureRangeParamItem)
                                configInfo.rangeParam = rangeParamList
                            }
                            // One side alone sets rangeAlarm false, copies its threshold into
                            // temperatureThreshold and fills the unused range bound with 0; above
                            // 30 alone gives min 0, max 30.
                            aboveEnabled -> {
                                configInfo.temperatureAlarm = AlarmStatusEnum.Above.status
                                configInfo.rangeAlarm = false
                                val temperatureRangeParamItem = TemperatureRangeParamItem()
                                temperatureRangeParamItem.maxValue = aboveThreshold
                                configInfo.temperatureThreshold = aboveThreshold
                                temperatureRangeParamItem.minValue = 0
                                val rangeParamList = ArrayList<TemperatureRangeParamItem>()
                                rangeParamList.add(temperatureRangeParamItem)
                                configInfo.rangeParam = rangeParamList
                            }
                            else -> {
                                configInfo.temperatureAlarm = AlarmStatusEnum.Below.status
                                configInfo.rangeAlarm = false
                                val temperatureRangeParamItem = TemperatureRangeParamItem()
                                temperatureRangeParamItem.maxValue = 0
                                configInfo.temperatureThreshold = belowThreshold
                                temperatureRangeParamItem.minValue = belowThreshold
                                val rangeParamList = ArrayList<TemperatureRangeParamItem>()
                                rangeParamList.add(temperatureRangeParamItem)
                                configInfo.rangeParam = rangeParamList
                            }
                        }
                    } else {
                        // Both off only sets Off status and rangeAlarm false, leaving rangeParam
                        // and temperatureThreshold as they were in the copy.
                        configInfo.rangeAlarm = false
                        configInfo.temperatureAlarm = AlarmStatusEnum.Off.status
                    }
                    // Without a presenter nothing is sent and no waiting dialog appears.
                    presenter?.let { settingPresenter ->
                        val activity = settingPresenter.view
                        // The waiting dialog is shown on the presenter's view before the request
                        // starts.
                        activity.showWaitingDialog()
                        // The edited copy goes into a wrapper object because the config call takes
                        // that wrapper, together with the presenter's device and zone ids.
                        val resp = TemperatureHumidityDetectorItemResp()
                        resp.temperatureHumidityDetector = configInfo
                        settingPresenter.subscribeAsync(
                            Axiom2HttpUtil.setTemperatureHumidityDetectorItemConfig(
                                settingPresenter.deviceId,
                                settingPresenter.zoneId,
                                resp
                            ),
                            ApiSubscriber(settingPresenter, configInfo, activity, 5)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns RESULT_OK with the detectorItem loaded in onCreate, not the configInfo copy built on
     * save, and omits the extra when no config was parsed.
     */
    override fun onBackPressed() {
        val zoneIntent = Intent(this, DefendZoneSettingListActivity::class.java)
        if (detectorItem != null)
            zoneIntent.putExtra(
                "com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO",
                CommonUtils2.toJson3(detectorItem)
            )
        setResult(RESULT_OK, zoneIntent)
        finish()
    }

    /**
     * Builds a single-column picker of every whole degree from minValue to maxValue inclusive; for
     * -10 and 50 that is 61 entries, and a current value of 25 preselects index 35. Null bounds,
     * or minValue above maxValue, give an empty list.
     */
    fun showPicker(
        currentValue: Int?,
        minValue: Int?,
        maxValue: Int?,
        tag: Int
    ) {
        val values: MutableList<String> = mutableListOf<String>()
        // listInteger holds the raw number at each label's index and is what the selection handler
        // receives, along with tag.
        val listInteger: ArrayList<Int> = arrayListOf<Int>()

        if (null != minValue && null != maxValue) {
            for (i in minValue..maxValue) {
                values.add("$i\u00b0C")
                listInteger.add(i)
            }
        }
        val pickerOptions = PickerOptions(1)
        pickerOptions.context = this
        pickerOptions.textContentConfirm = getString(R.string.hc_public_ok)
        pickerOptions.textContentCancel = getString(R.string.hc_public_cancel)
        pickerOptions.textContentTitle = getString(R.string.tmt_alarm_threshold)
        pickerOptions.optionsSelectListener = DialogActionHandler(listInteger, tag, this)

        val pickerView: OptionsPickerView<String> = OptionsPickerView<String>(pickerOptions)
        pickerView.setPicker(values)
        // A current value outside the bounds is not preselected, so the picker opens at its
        // default position.
        if (currentValue != null && listInteger.contains(currentValue))
            pickerView.setSelectOptions(listInteger.indexOf(currentValue))
        pickerView.show()
    }
}
