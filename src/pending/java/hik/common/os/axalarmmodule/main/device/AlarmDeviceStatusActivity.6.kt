package hik.common.os.axalarmmodule.main.device

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.constant.AlarmDeviceWifiSignalEnum
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.HealthStatusEnum
import hik.common.os.axalarmmodule.constant.MobileLevel
import hik.common.os.axalarmmodule.constant.NetworkStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import java.util.Locale

/**
 * Screen that shows the alarm host's power, network, battery, tamper, noise and SIM status.
 */
class AlarmDeviceStatusActivity : BaseActivity(), AlarmDeviceStatusContract.View, DataListenerManager.DeviceEnergyModeUpdateListener, AXPROWebConfigFragment.Callback {

    /**
     * Set by the last "on" or "off" aux status, and left unchanged when the status is anything
     * else.
     */
    private var isAuxStatusOpen = false
    /**
     * The voltage/current tip built for the last "on" aux status.
     */
    private var auxTip: String? = null
    /**
     * Must be assigned before showHostStatus runs; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    @SuppressLint("SetTextI18n")
    override fun showHostStatus(info: HostStatusInfo) {
        binding.lyAcPower.visibility = View.GONE
        binding.rlEthNetwork.visibility = View.GONE
        binding.lyWifiSignal.visibility = View.GONE
        binding.lyMobileSignal.visibility = View.GONE
        binding.lyData.visibility = View.GONE
        binding.lyBattery.visibility = View.GONE
        binding.lyTamper.visibility = View.GONE
        binding.lyNoise.visibility = View.GONE
//        运行状态
//        电源供电方式
        info.powerSupplySource?.let {
            binding.lyAcPower.visibility = View.VISIBLE
            when (it) {
                "battery" -> {
                    binding.tvCharge.setText(R.string.ax_alarm_internet_disconnect)
                    binding.tvCharge.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_E81123))
                }
                else -> {
                    binding.tvCharge.setText(R.string.ax_alarm_internet_normal)
                    binding.tvCharge.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_02BF0F))
                }
            }
        }
//        有线网络
        if (info.quasaRiaStatus != null) {
//            网络状态
            val status = if (info.quasaRiaStatus == "ipConflict") {
                NetworkStatusEnum.IP_CONFLICT
            } else {
                NetworkStatusEnum.getNetworkStatus(info.quasaRiaStatus!!)
            }
            if (status != null) {
                binding.rlEthNetwork.visibility = View.VISIBLE
                binding.tvEthernet.setText(status.resId)
                // The selected state marks any status other than NORMAL, so the view can style it
                // as a fault.
                binding.tvEthernet.isSelected = status != NetworkStatusEnum.NORMAL
            }
        }
        if (info.eFuseStatus == "abnormal") {
            binding.lyAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_abnormal)
            binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_E81123))
            binding.ivAuxEfuseStatusRefresh.visibility = View.VISIBLE
            binding.ivAuxEfuseStatusRefresh.setImageResource(R.drawable.ic_refresh_small_btn)
        } else if (info.eFuseStatus == "normal") {
            binding.lyAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_normal)
            binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
            binding.ivAuxEfuseStatusRefresh.visibility = View.GONE
        } else {
            binding.lyAuxEfuseStatus.visibility = View.GONE

        }

        // Applied whichever eFuse branch ran, including when the row was hidden.
        binding.ivAuxEfuseStatusRefresh.setLowPowerImage(getDataManager().isTemplateConfigDevice())
        if (info.auxOpenStatus == "on") {
            isAuxStatusOpen = true
            binding.lyAuxStatus.visibility = View.VISIBLE
            binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_on)

            val auxStatus = StringBuilder()

            if (info.outputVoltage != null) {
                // The device reports millivolts, so 12000 becomes "12.0VDC". Zero is written as
                // "0VDC" rather than "0.0VDC". Locale.US keeps the decimal point a dot in every
                // locale.
                val voltage: Float = info.outputVoltage!!/1000f
                if (voltage==0f) {
                    auxStatus.append("0VDC")
                } else {
                    auxStatus.append(
                        String.format(Locale.US, "%.1f", voltage) + "VDC"
                    )
                }
            }
            // With both values the tip reads "12.0VDC, 350mA"; with only current it reads "350mA".
            if (info.outputVoltage != null && info.outputCurrent != null) {
                auxStatus.append(", ${info.outputCurrent}mA")
            } else if (info.outputCurrent != null) {
                auxStatus.append("${info.outputCurrent}mA")
            }
            if (auxStatus.length > 0) {
                binding.tvAuxStatusTip.visibility = View.VISIBLE
                binding.tvAuxStatusTip.text = auxStatus.toString()
            } else {
                binding.tvAuxStatusTip.visibility = View.GONE
            }
            // Stored even when empty, which happens when neither voltage nor current was reported.
            auxTip = auxStatus.toString()
        } else if (info.auxOpenStatus == "off") {
            isAuxStatusOpen = false
            binding.lyAuxStatus.visibility = View.VISIBLE
            binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
            binding.tvAuxStatusTip.visibility = View.GONE
        } else {
            binding.lyAuxStatus.visibility = View.GONE

        }
        // Applied whichever aux branch ran, including when the row was hidden.
        binding.ivAuxStatusOpen.setLowPowerImage(getDataManager().isTemplateConfigDevice())

        if (info.wifiStatus != null) {
            val status = NetworkStatusEnum.getNetworkStatus(info.wifiStatus!!)
            // On a normal link with a signal value, the strength icon replaces the text. Without a
            // signal value, the "normal" text is shown with no icon. A reported SSID then replaces
            // the label.
            if (status == NetworkStatusEnum.NORMAL) {
                binding.lyWifiSignal.visibility = View.VISIBLE
                binding.tvWifiSignal.isSelected = false
                if (info.wifiSignal != null) {
                    binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(
                        AlarmDeviceWifiSignalEnum.getWifiSignalLevel(info.wifiSignal!!).resId,
                        0,
                        0,
                        0
                    )
                    binding.tvWifiSignal.text = ""
                    binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_signal_strength)
                } else {
                    binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.tvWifiSignal.text = getString(R.string.ax_alarm_internet_normal)
                    binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_setting)
                }
                if (info.ssid != null) {
                    binding.tvWifiSignalText.text = info.ssid
                }
            } else if (status != null) {
                binding.lyWifiSignal.visibility = View.VISIBLE
                binding.tvWifiSignal.isSelected = true
                binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvWifiSignal.setText(status.resId)
                binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_setting)
            } else {
                binding.lyWifiSignal.visibility = View.GONE
            }
        } else {
            binding.lyWifiSignal.visibility = View.GONE
        }

        // Runs after the Wi-Fi block on purpose: it masks the label even when an SSID was just
        // written there. Moving it earlier would let the SSID show.
        if (getDataManager().isTemplateConfigDevice()) {
            binding.tvWifiSignalText.text = "******"
        }
        if (info.mobileNetworkStatus != null) {
            val status = NetworkStatusEnum.getNetworkStatus(info.mobileNetworkStatus!!)
            // A normal mobile link shows the signal icon when a level is reported, and the
            // "normal" text otherwise. Any other known status is shown as selected under the
            // cellular label.
            if (status == NetworkStatusEnum.NORMAL) {
                binding.lyMobileSignal.visibility = View.VISIBLE
                binding.tvMobileSignal.isSelected = false
                binding.tvMobileSignalText.setText(R.string.ax_alarm_mobile_signal_strength)
                if (info.mobileSignal != null) {
                    binding.tvMobileSignal.text = ""
                    binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(
                        MobileLevel.getLevel(info.mobileSignal!!).resId,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.tvMobileSignal.setText(R.string.ax_alarm_internet_normal)
                    binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else if (status != null) {
                binding.lyMobileSignal.visibility = View.VISIBLE
                binding.tvMobileSignal.isSelected = true
                binding.tvMobileSignalText.setText(R.string.ax_alarm_cellular)
                binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvMobileSignal.setText(status.resId)
            } else {
                binding.lyMobileSignal.visibility = View.GONE
            }
        } else {
            binding.lyMobileSignal.visibility = View.GONE
        }
        info.batteryStatus?.let {
            binding.lyBattery.visibility = View.VISIBLE
            when (it) {
                "normal", "lowPower" -> {
                    if (info.batteryChargeStatus == "charging") {
                        var chargFormatStr: String? = null
                        // The charging voltage is in millivolts. With batteryValue 80,
                        // chargingVoltage 13800 and chargingCurrent 500 the text reads
                        // "80%(13.8VDC,500mA)".
                        chargFormatStr = if (info.chargingVoltage != null) {
                            var chargingVoltageStr =
                                String.format(Locale.US, "%.1f", info.chargingVoltage!! / 1000.0)
                            chargingVoltageStr += if (info.chargingCurrent != null) {
                                "VDC,${info.chargingCurrent}mA"
                            } else {
                                "VDC"
                            }
                            chargingVoltageStr
                        } else {
                            if (info.chargingCurrent != null) "${info.chargingCurrent}mA" else null
                        }
                        binding.tvBattery.text = "${info.batteryValue}%($chargFormatStr)"
                        binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_black_a90))
                        var batteryRes: Int
                        if (info.batteryValue != null) {
                            // At 20% or less the charging icon is red. Without a percentage, the
                            // "lowPower" status alone decides red.
                            batteryRes = if ((info.batteryValue ?: 0) <= 20) {
                                R.drawable.axeco_list_battery_charging_red
                            } else {
                                R.drawable.axeco_list_battery_charging_green
                            }
                        } else {
                            if (it == "lowPower") {
                                batteryRes = R.drawable.axeco_list_battery_charging_red
                            } else {
                                batteryRes = R.drawable.axeco_list_battery_charging_green
                            }
                        }
                        binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                            batteryRes,
                            0,
                            0,
                            0
                        )
                    } else {
                        if (info.batteryValue != null) {
                            binding.tvBattery.text =
                                "${info.batteryValue}%"
                            // 大于 20% 电量绿色，小于等于 20% 电量红色
                            binding.tvBattery.setTextColor(resources.getColor(if ((info.batteryValue ?: 0) <= 20) R.color.alarm_color_E81123 else R.color.alarm_color_02BF0F))
                            binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                                BatteryLevelEnum.getBatteryLevel(info.batteryValue!!).resId,
                                0,
                                0,
                                0
                            )
                        } else {
                            // Without a percentage, "lowPower" shows a low-battery text in red,
                            // while "normal" shows empty text in green and no icon.
                            if (it == "lowPower") {
                                binding.tvBattery.setText(R.string.ax_alarm_electricity_low)
                                binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                            } else {
                                binding.tvBattery.text = ""
                                binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
                            }
                            binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                    }

                }

                "miss" -> {
                    binding.tvBattery.setText(R.string.ax_alarm_battery_miss)
                    binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                }

                "fault" -> {
                    binding.tvBattery.setText(R.string.ax_alarm_battery_fault)
                    binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                }
            }
        }
        info.tamperStatus?.let {
            binding.lyTamper.visibility = View.VISIBLE
            // "abnormal" shows the box as open and selected; every other value shows it closed.
            if (it == "abnormal") {
                binding.tvDeviceBoxStatus.setText(R.string.ax_alarm_status_open)
                binding.tvDeviceBoxStatus.isSelected = true
            } else {
                binding.tvDeviceBoxStatus.setText(R.string.ax_alarm_status_close)
                binding.tvDeviceBoxStatus.isSelected = false
            }
        }

        // A span object can be attached to a SpannableString only once; setting it again just
        // moves it. So the R3 part and the Rx part each need their own red, green and orange
        // instance to be colored at the same time. The R3 part uses redColor, orangeColor2 and
        // greenColor2, and the Rx part uses redColor2, orangeColor and greenColor.
        val redColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#E81123"))
        }
        val redColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#E81123"))
        }
        val greenColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#02BF0F"))
        }
        val greenColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#02BF0F"))
        }
        val grayColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#969696"))
        }
        val orangeColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#FF952C"))
        }
        val orangeColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#FF952C"))
        }
        val specificString = SpannableString("")

        // The noise color has three bands when an allowed limit exists. Above allowed is red,
        // above recommended up to allowed is orange, and anything else is green. For example, with
        // recommended -90, allowed -80 and average -85, the value is orange and the description
        // shows "-90~-80". Without an allowed limit there are two bands: red at or above
        // recommended, green below.
        if (info.r3AverageNoise != null && info.r3RecommendedNoise != null) {
            binding.lyNoise.visibility = View.VISIBLE
//            R3 与 Rx 噪声均存在
            if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {
                // Gives text such as "-85dBM/-70dBM". The R3 part is "-85dBM", 6 characters, so
                // the slash sits at index 6 and the Rx part runs from index 7 to the end.
                val normalStr =
                    "${info.r3AverageNoise}dBM/${info.rxAverageNoise}dBM"

                val normalSpecificString = SpannableString(normalStr)
                var noise3Color = redColor
                if (info.r3AllowedNoise != null) {
                    if (info.r3AverageNoise!! > info.r3AllowedNoise!!) {
                        noise3Color = redColor
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_high,
                            info.r3AverageNoise,
                            ">" + info.r3AllowedNoise!!
                        )

                    } else if (info.r3AverageNoise!! > info.r3RecommendedNoise!! && info.r3AverageNoise!! <= info.r3AllowedNoise!!) {
                        noise3Color = orangeColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_middle,
                            info.r3AverageNoise,
                            "${info.r3RecommendedNoise!!}~${info.r3AllowedNoise!!}"
                        )
                    } else {
                        noise3Color = greenColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_low,
                            info.r3AverageNoise,
                            "<=" + info.r3RecommendedNoise!!
                        )
                    }

                } else {
                    // With no allowed limit, a red R3 value colors only its own "dBM" part. A
                    // green value colors the whole string until the Rx span overrides its tail.
                    if (info.r3AverageNoise!! >= info.r3RecommendedNoise!!) {
                        noise3Color = redColor
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            "${info.r3AverageNoise}dBM".length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        noise3Color = greenColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                        this,
                        R.string.ax_alarm_average_noise_r3_tip,
                        info.r3AverageNoise,
                        info.r3RecommendedNoise
                    )
                }
                val dismarkColor = grayColor
                // Stays green when no other Rx band matches, and the last branch below applies it
                // unchanged.
                var noiseRXColor = greenColor
                if (info.rxAllowedNoise != null) {
                    if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                        noiseRXColor = redColor2
                        // The Rx span starts one past the slash and runs to the end. It is set
                        // after the R3 span, so on the Rx characters it overrides an R3 span that
                        // covers the whole string.
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                        noiseRXColor = orangeColor
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        noiseRXColor = greenColor
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    if (info.rxAverageNoise!! >= info.rxRecommendedNoise!!) {
                        noiseRXColor = redColor2
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The gray span on the slash is added after the R3 span, which may cover the whole
                // string. Being added later, its color wins on that one character. Keep this call
                // after the R3 and Rx spans.
                normalSpecificString.setSpan(
                    dismarkColor,
                    "${info.r3AverageNoise}dBM".length,
                    "${info.r3AverageNoise}dBM".length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNoise.text = normalSpecificString

            } else {
                val normal3Str = "${info.r3AverageNoise}dBM"
                val normal3SpecificString = SpannableString(normal3Str)
                if (info.r3AllowedNoise != null) {
                    if (info.r3AverageNoise!! > info.r3AllowedNoise!!) {
                        normal3SpecificString.setSpan(
                            redColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_high,
                            info.r3AverageNoise,
                            ">" + info.r3AllowedNoise!!
                        )
                    } else if (info.r3AverageNoise!! > info.r3RecommendedNoise!! && info.r3AverageNoise!! <= info.r3AllowedNoise!!) {
                        normal3SpecificString.setSpan(
                            orangeColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_middle,
                            info.r3AverageNoise,
                            "${info.r3RecommendedNoise!!}~${info.r3AllowedNoise!!}"
                        )
                    } else {
                        normal3SpecificString.setSpan(
                            greenColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                            this,
                            R.string.ax_alarm_average_noise_r3_low,
                            info.r3AverageNoise,
                            "<=" + info.r3RecommendedNoise!!
                        )
                    }
                } else {
                    if (info.r3AverageNoise!! >= info.r3RecommendedNoise!!) {
                        normal3SpecificString.setSpan(
                            redColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        normal3SpecificString.setSpan(
                            greenColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Without an allowed limit, this text is used with a ">=" bound.
                    binding.tvNoiseSpecificDesc.text = FormatStringUtils.getFormatString(
                        this,
                        R.string.ax_alarm_average_noise_r3_high,
                        info.r3AverageNoise,
                        ">=" + info.r3RecommendedNoise!!
                    )
                }
                binding.tvNoise.text = normal3SpecificString
            }
            // Only the R3 branches fill this description. The Rx-only branch below leaves it as it
            // was.
            binding.tvNoiseSpecificDesc.visibility = View.VISIBLE

        } else if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {
            binding.lyNoise.visibility = View.VISIBLE
//          仅有 Rx 噪声
            val normal3Str = "${info.rxAverageNoise}dBM"
            val normal3SpecificString = SpannableString(normal3Str)
            if (info.rxAllowedNoise != null) {
                if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                    normal3SpecificString.setSpan(
                        redColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                    normal3SpecificString.setSpan(
                        orangeColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    normal3SpecificString.setSpan(
                        greenColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                if (info.rxAverageNoise!! >= info.rxRecommendedNoise!!) {
                    normal3SpecificString.setSpan(
                        redColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    normal3SpecificString.setSpan(
                        greenColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvNoise.text = normal3SpecificString
        } else {
            binding.lyNoise.visibility = View.GONE
        }

//        Rx 噪声说明
        if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {

            if (info.rxAllowedNoise != null) {
                if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                    binding.tvNoiseSpecificRxDesc.text =
                        FormatStringUtils.getFormatString(this, R.string.ax_alarm_average_noise_rx_high, info.rxAverageNoise, ">" + info.rxAllowedNoise!!)

                } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                    binding.tvNoiseSpecificRxDesc.text =
                        FormatStringUtils.getFormatString(this, R.string.ax_alarm_average_noise_rx_middle, info.rxAverageNoise, "${info.rxRecommendedNoise!!}~${info.rxAllowedNoise!!}")

                } else {
                    binding.tvNoiseSpecificRxDesc.text =
                        FormatStringUtils.getFormatString(this, R.string.ax_alarm_average_noise_rx_low, info.rxAverageNoise, "<=" + info.rxRecommendedNoise!!)

                }
            } else {

                binding.tvNoiseSpecificRxDesc.text =
                    FormatStringUtils.getFormatString(this, R.string.ax_alarm_average_noise_rx_high, info.rxAverageNoise, ">=" + info.rxRecommendedNoise!!)
            }

            binding.tvNoiseSpecificRxDesc.visibility = View.VISIBLE
        }

//        当前网络连接方式
        info.networkType?.let {
            when (it) {
                "mobile" -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.VISIBLE
                }

                "WiFi" -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.VISIBLE
                    binding.ivMobileSelect.visibility = View.GONE
                }

                "wired" -> {
                    binding.ivEthernetSelect.visibility = View.VISIBLE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.GONE
                }

                else -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.GONE
                }

            }
        }

        // The SIM row appears for any mobile status except "moduleNotInsert", even one
        // getNetworkStatus does not know. A null or "noSIM" value shows the placeholder name.
        if (info.mobileNetworkStatus != null && info.mobileNetworkStatus != "moduleNotInsert") {
            binding.rlSimCard.visibility = View.VISIBLE
            if (info.connectedSim != null && info.connectedSim != "noSIM") {
                binding.tvSim.text = info.connectedSim
            } else {
                binding.tvSim.text = getString(R.string.ax_alarm_no_sim_card_name)
            }
        } else {
            binding.rlSimCard.visibility = View.GONE
        }

        if (info.simNumber != null) {
            binding.lySimNo.visibility = View.VISIBLE
            binding.tvSimNo.text = info.simNumber
        } else {
            binding.lySimNo.visibility = View.GONE
        }

        if (info.simOperatorName != null) {
            binding.lyMobileOperator.visibility = View.VISIBLE
            binding.tvMobileOperator.text = info.simOperatorName
        } else {
            binding.lyMobileOperator.visibility = View.GONE
        }
//        数据流量
        if (info.usedFlow != null) {
            binding.lyData.visibility = View.VISIBLE
            // Rounded to one decimal with a dot separator, so 12.34 becomes "12.3".
            val formatUsedFlow = String.format(Locale.US, "%.1f", (info.usedFlow))
            binding.tvData.text = FormatStringUtils.getFormatString(this, R.string.ax_alarm_data_flow_format, formatUsedFlow)
        } else {
            binding.lyData.visibility = View.GONE
        }
//      烟感供电状态
        binding.smokeDetectorPower.visibility = if(info.smokeDetectorPowerSupply != null) View.VISIBLE else View.GONE
        // Only the shorted state is drawn in red; every other state uses the secondary text color.
        info.smokeDetectorPowerSupply?.let {
          val smokeDetectorStatus = HealthStatusEnum.getType(it)
          if(smokeDetectorStatus == HealthStatusEnum.shorted) {
              binding.tvSmokeDetectorPowerStatus.setTextColor(ContextCompat.getColor(this,R.color.alarm_color_E81123))
          } else {
              binding.tvSmokeDetectorPowerStatus.setTextColor(ContextCompat.getColor(this,R.color.alarm_color_black_a60))
          }
            binding.tvSmokeDetectorPowerStatus.text = HealthStatusEnum.getTypeDesc(this,it)
        }
    }

}
