/*
 * Shows the status of one alarm host: AC power, the network link in use, wired, Wi-Fi and mobile
 * status, data usage, tamper, noise, battery, supply lines, frequency band and serial. onCreate
 * binds the layout by hand, fills DeviceConfigCache from the device info found for deviceId, then
 * sets up the title bar, menu rows and pull-to-refresh, and registers with EventBus until
 * onDestroy. refreshDeviceStatus is public and is also driven by AlarmHostInfo events. It merges
 * incoming data into three cached responses (hostStatus, communiStatus, battery), then shows,
 * hides or highlights every row from the merged values. Menu rows, title buttons and the password
 * dialog pass their clicks to listener objects built from this activity and an integer code.
 */
package com.hikvision.hikconnect.axiom2.main.status

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

import androidx.viewbinding.ViewBindings

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.BatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.FrequencyBandEnum
import com.hikvision.hikconnect.axiom2.constant.MobileLevel
import com.hikvision.hikconnect.axiom2.constant.PowerStatusEnum
import com.hikvision.hikconnect.axiom2.constant.WifiSignalLevel
import app.enums.WifiSignalLevelConverter
import app.enums.BatteryLevelConverter
import com.hikvision.hikconnect.axiom2.databinding.ActicityAlarmDeviceStatusBinding
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp.HostStatus
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.OblatixNetworkTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.InternetStatus

import app.util4.AppLogger
import app.util4.AxiomUtils as CapabilityCache
import app.util4.DeviceConfigCache
import app.util4.DeviceHelper
import org.greenrobot.eventbus.EventBus
import app.dispatch5.DispatchAction
import app.device2.DeviceInfo2
import app.device2.InstallerPermissionInfo
import app.axiom2.status.AxiomStatusHelper
import app.axiom2.status.DeviceMenuClickListenerInitialization
import app.axiom2.status.DeviceStatusLoader
import app.axiom2.status.DeviceTitleClickListener
import app.axiom2.status.DialogClickListener
import app.axiom2.status.PullToRefreshHeaderCreator
import app.axiom2.status.PermissionObserver as UserTemplateObserver
import app.listeners.ActionDialogClickListener
import ezpm.device7.AlarmHostInfo
import ezpm.event.ClearUserTemplate
import ezpm.service.ServiceLocator
import ezpm.dispatch.Action2 as PasswordInputAction
import io.reactivex.Observable
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.util7.PathUtils
import ezpm.usermanage.CloudUserSearch
import ezpm.usermanage.InputFilterListener
import app.callback3.CallbackAdapter as UserTemplateSource
import app.device.CommonUtils2.setTextWithPrefix

import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.TitleBar
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshScrollView
import hik.common.os.commonwidget.dialog.xpop.Popup

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every view access goes through binding, so any method that touches the screen must run after
 * onCreate has assigned it; the status caches and view state live only as long as this instance.
 */
class Axiom2DeviceStatusActivity : BaseActivity(), AxiomStatusHelper {


    /**
     * Looked up in onCreate from deviceId, and a null result finishes the activity there.
     * refreshDeviceStatus reads it to decide whether the data-usage dialog gets its network button
     * and to fill the version row.
     */
    internal var hcDeviceInfo: DeviceInfo2? = null

    //状态数据访问层
    var presenter: Axiom2DeviceStatusPresenter? = null


    /**
     * Assigned early in onCreate from the views found there; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActicityAlarmDeviceStatusBinding

    /**
     * Starts true and is overwritten with the argument of updatePasswordVisibility; within this
     * class it is only written, never read.
     */
    internal var userManagerVisible: Boolean? = true


    /**
     * 是否已显示过流量提示框，在 onCreate 中读取。
     */
    private var flowTipShown = false

    /**
     * Kept across calls to refreshDeviceStatus so a partial update, for example an event carrying
     * only battery data, still redraws the host rows from the last known values.
     */
    private var hostStatus: HostStatus? = null

    /**
     * Cached battery response, merged by the same rule as hostStatus.
     */
    private var battery: BatteryResp? = null

    /**
     * Cached communication status, merged by the same rule as hostStatus and read by every
     * network, data and noise row.
     */
    internal var communiStatus: CommuniStatusResp? = null


    /**
     * 根据权限隐藏或显示用户管理、键盘密码和胁迫密码入口
     */
    fun updatePasswordVisibility(isDeviceReady: Boolean) {
        // The flag is only stored here; the three rows below depend solely on the family-host
        // check and the cached permission level.
        userManagerVisible = isDeviceReady

        val alarmHostService = ServiceLocator.get(AlarmModuleService::class.java)
        val nexcureFamilyHost = alarmHostService.isNexcureFamilyHost()
        // Example: on a family host with permissionLevel 4 or more, all three entries are shown;
        // with 3, or on any other host, all three are hidden.
        if (nexcureFamilyHost && DeviceConfigCache.getInstance().permissionLevel >= 4) {
            binding.lyUserManager.visibility = View.VISIBLE
            binding.lyKeypadPassword.visibility = View.VISIBLE
            binding.lyDuressPassword.visibility = View.VISIBLE
        } else {


            binding.lyUserManager.visibility = View.GONE

            binding.lyKeypadPassword.visibility = View.GONE

            binding.lyDuressPassword.visibility = View.GONE
        }
    }

    /**
     * 展示输入密码的弹框
     *
     * @param isDuress        true表示胁迫密码的操作，false反之
     */
    fun showPasswordInputDialog(
        titleId: Int, negativeBtnTxtMax: Int,
        isDuress: Boolean
    ) {

        // The title follows isDuress alone, while titleId and negativeBtnTxtMax go only to the
        // layout callback. The two listener objects are cast to Kotlin function types, so each
        // must implement the matching FunctionN interface or the call fails with
        // ClassCastException.
        val title = if (isDuress) R.string.ax2_duress_pwd else R.string.ax2_keypad_pwd
        // Back and outside taps do not dismiss the dialog. The 400 dp size becomes 800 px at a
        // density of 2.0 (the same call as UserDetailActivity's password dialog).
        Popup.showInputPopup(
            this,
            getString(title),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            isRequire = false,
            dialogHeight = Util.dip2px(this, 400f),
            isDismissOnTouchOutside = false,
            isDismissOnBackPressed = false,
            layoutCallback = InputFilterListener(negativeBtnTxtMax, titleId, this, 2) as (EditText, TextView, AppCompatButton) -> Unit,
            inputDataListener = PasswordInputAction(isDuress, this, 6) as (String) -> Unit
        )
    }


    /**
     * 刷新设备的状态信息
     * <p>
     * 传入的数据为空且对应的刷新标记为 false 时，保留已有的数据
     */
    fun refreshDeviceStatus(

        hostStatus: HostStatus?,
        communiStatus: CommuniStatusResp?,
        battery: BatteryResp?,
        isNeedRefreshHost: Boolean,
        isNeedRefreshBatt: Boolean,
        isNeedRefreshCom: Boolean
    ) {
        //使用移动流量联网且未提示过时，显示流量提示框
        val hasFlowWarning = !flowTipShown && "mobile" == hostStatus?.oblatixNetwork
        // This check reads the incoming hostStatus parameter, not the merged field, and runs
        // before the merge. A call with a null host status therefore never shows the dialog, even
        // when the cached network is mobile, and once flowTipShown is set no later call shows it
        // again.
        if (hasFlowWarning) {
            // The dialog is built with one negative button; a positive network-configuration
            // button is added below only when hcDeviceInfo is set.
            val builder =
                AlertDialog.Builder(this).setMessage(R.string.ax2_useflowtip).setNegativeButton(
                    R.string.i_know, DialogClickListener(0)
                )
            //有设备信息时才显示配网按钮
            val flag = hcDeviceInfo != null

            if (flag) {
                builder.setPositiveButton(
                    R.string.config_network, ActionDialogClickListener(this, 22)
                )
            }

            // The dialog is shown first, and flowTipShown and saveDevice are updated right after
            // it in the same call.
            builder.create().show()

            //更新标记为已显示过，后面不再显示
            flowTipShown = true
            // This pairs with DeviceHelper.isDeviceSaved, which onCreate reads into flowTipShown.
            DeviceHelper.saveDevice(this@Axiom2DeviceStatusActivity)
        }

        // The merge rule is the same for all three parts. With the refresh flag set, an empty
        // cache takes the incoming value even when it is null, and a filled cache has update
        // called with it and true. With the flag clear, a null input leaves the cache untouched,
        // and a non-null one is stored or merged with false. The parameters shadow the fields of
        // the same name, so this. picks the cache.
        if (isNeedRefreshHost) {
            if (this.hostStatus == null) this.hostStatus = hostStatus
            else this.hostStatus!!.update(hostStatus, isNeedRefreshHost)
        } else if (hostStatus != null) {
            if (this.hostStatus == null) this.hostStatus = hostStatus
            else this.hostStatus!!.update(hostStatus, isNeedRefreshHost)
        }
        // The battery cache follows the same rule.
        if (isNeedRefreshBatt) {
            if (this.battery == null) this.battery = battery
            else this.battery!!.update(battery, isNeedRefreshBatt)
        } else if (battery != null) {
            if (this.battery == null) this.battery = battery
            else this.battery!!.update(battery, isNeedRefreshBatt)
        }
        // The communication status cache follows the same rule.
        if (isNeedRefreshCom) {
            if (this.communiStatus == null) this.communiStatus = communiStatus
            else this.communiStatus!!.update(communiStatus, isNeedRefreshCom)
        } else if (communiStatus != null) {
            if (this.communiStatus == null) this.communiStatus = communiStatus
            else this.communiStatus!!.update(communiStatus, isNeedRefreshCom)
        }

        // AC 主电源
        val acConnect = this.hostStatus?.ACConnect
        // From here on every row reads the merged fields, never the parameters, and isSelected is
        // true for the abnormal value of each row and false for the normal one. A null ACConnect
        // hides the AC row.
        if (acConnect == null) binding.lyAcPower.visibility = View.GONE
        else if (acConnect) {
            binding.lyAcPower.visibility = View.VISIBLE
            binding.tvCharge.setText(R.string.internet_normal)
            binding.tvCharge.isSelected = false
        } else {
            binding.lyAcPower.visibility = View.VISIBLE
            binding.tvCharge.setText(R.string.internet_break)
            binding.tvCharge.isSelected = true
        }

        // ******************** 网络连接、流量、稳定性 ********************
        // 联网方式
        val networkType: OblatixNetworkTypeEnum? =
            OblatixNetworkTypeEnum.getNetworkType(this.hostStatus?.oblatixNetwork)
        AppLogger.logDebug("--status--", "networkType:${networkType}")

        // Only the marker for the active link type is shown. A null or unrecognized oblatixNetwork
        // falls to else and hides all three markers.
        when (networkType) {
            OblatixNetworkTypeEnum.WIRED -> {
                // 有线网络
                binding.ivEthernetSelect.visibility = View.VISIBLE
                binding.ivWifiSignalSelect.visibility = View.GONE
                binding.ivMobileSignalSelect.visibility = View.GONE
            }
            OblatixNetworkTypeEnum.WIFI -> {
                // 无线网络
                binding.ivWifiSignalSelect.visibility = View.VISIBLE
                binding.ivEthernetSelect.visibility = View.GONE
                binding.ivMobileSignalSelect.visibility = View.GONE
            }

            OblatixNetworkTypeEnum.MOBILE -> {
                // 流量网络
                binding.ivMobileSignalSelect.visibility = View.VISIBLE
                binding.ivEthernetSelect.visibility = View.GONE
                binding.ivWifiSignalSelect.visibility = View.GONE
            }
            else -> {
                binding.ivEthernetSelect.visibility = View.GONE
                binding.ivWifiSignalSelect.visibility = View.GONE
                binding.ivMobileSignalSelect.visibility = View.GONE
            }
        }

        // A status that is missing or not mapped by getInternetStatus hides the wired row; any
        // mapped status other than NORMAL selects its text.
        val wiredStatus = InternetStatus.getInternetStatus(this.communiStatus?.wired)
        if (wiredStatus != null) {
            binding.rlEthNetwork.visibility = View.VISIBLE
            binding.tvEthernet.setText(wiredStatus.resId)
            binding.tvEthernet.isSelected = wiredStatus !== InternetStatus.NORMAL
        } else binding.rlEthNetwork.visibility = View.GONE

        // The status text is set for any mapped value before the when below decides which rows are
        // visible.
        val wifiStatus = InternetStatus.getInternetStatus(this.communiStatus?.wifi)
        if (wifiStatus != null) {
            binding.tvWifi.setText(wifiStatus.resId)
        }
        when (wifiStatus) {
            null -> {
                binding.lyWifi.visibility = View.GONE
                binding.lyWifiSignal.visibility = View.GONE
                binding.lyWifiName.visibility = View.GONE
            }

            // When connected, the signal row shows with an icon derived from wifiSignal, and the
            // network name row appears only for a non-null, non-empty name.
            InternetStatus.NORMAL -> {
                binding.tvWifi.isSelected = false
                binding.tvWifiSignal.isSelected = false
                binding.lyWifiSignal.visibility = View.VISIBLE
                binding.lyWifi.visibility = View.GONE
                binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(
                    WifiSignalLevelConverter.toWifiSignalLevel(
                        this.communiStatus?.wifiSignal
                    ).resId, 0, 0, 0
                )
                if (this.communiStatus?.wifiName.isNullOrEmpty()) {
                    binding.lyWifiName.visibility = View.GONE
                } else {
                    binding.lyWifiName.visibility = View.VISIBLE
                    binding.tvWifiName.text = this.communiStatus?.wifiName
                }
            }

            else -> {
                // Any other mapped status swaps the signal row for the status row, resets the icon
                // to WifiSignalLevel.NONE so no stale level remains, and hides the name row.
                binding.tvWifi.isSelected = true
                binding.tvWifiSignal.isSelected = true
                binding.lyWifiSignal.visibility = View.GONE
                binding.lyWifi.visibility = View.VISIBLE
                binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(
                    WifiSignalLevel.NONE.resId, 0, 0, 0
                )
                binding.lyWifiName.visibility = View.GONE
            }
        }

        // The mobile rows follow the same pattern as Wi-Fi, with three extra SIM rows that show
        // only while the link is NORMAL.
        val mobileStatus = InternetStatus.getInternetStatus(this.communiStatus?.mobile)
        if (mobileStatus != null) {
            binding.tvMobileNetwork.setText(mobileStatus.resId)
        }
        when (mobileStatus) {
            null -> {
                binding.lyMobileSignal.visibility = View.GONE
                binding.lyMobile.visibility = View.GONE
                binding.lyMobileOperator.visibility = View.GONE
                binding.rlSimCard.visibility = View.GONE
                binding.lySimNo.visibility = View.GONE
            }
            // The operator and connected-SIM rows hide only on null, so an empty string still
            // shows an empty row. SIMNum differs: an empty value shows the
            // R.string.tmt_unknown_wear_mask text instead.
            InternetStatus.NORMAL -> {
                binding.tvMobileNetwork.isSelected = false
                binding.tvMobileSignal.isSelected = false
                binding.lyMobileSignal.visibility = View.VISIBLE
                binding.lyMobile.visibility = View.GONE
                binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(
                    MobileLevel.getMobileLevel(
                        this.communiStatus?.mobileSignal
                    ).resId, 0, 0, 0
                )
                if (this.communiStatus?.SIMOperatorName == null) binding.lyMobileOperator.visibility =
                    View.GONE
                else {
                    binding.lyMobileOperator.visibility = View.VISIBLE
                    binding.tvMobileOperator.text = this.communiStatus?.SIMOperatorName
                }
                if (this.communiStatus?.connectedSIM == null) binding.rlSimCard.visibility = View.GONE
                else {
                    binding.rlSimCard.visibility = View.VISIBLE
                    binding.tvSim.text = this.communiStatus?.connectedSIM
                }
                if (this.communiStatus?.SIMNum == null) binding.lySimNo.visibility = View.GONE
                else {
                    binding.lySimNo.visibility = View.VISIBLE
                    if (this.communiStatus?.SIMNum!!.isEmpty()) binding.tvSimNo.setText(R.string.tmt_unknown_wear_mask)
                    else binding.tvSimNo.text = this.communiStatus?.SIMNum
                }
            }
            else -> {
                // When not connected, the status row shows, the signal icon falls back to
                // MobileLevel.LEVEL_0, and all three SIM rows are hidden.
                binding.tvMobileNetwork.isSelected = true
                binding.tvMobileSignal.isSelected = true
                binding.lyMobileSignal.visibility = View.GONE
                binding.lyMobile.visibility = View.VISIBLE
                binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(
                    MobileLevel.LEVEL_0.resId, 0, 0, 0
                )
                binding.lyMobileOperator.visibility = View.GONE
                binding.rlSimCard.visibility = View.GONE
                binding.lySimNo.visibility = View.GONE
            }
        }


        // A null flow hides the data row. Otherwise the value is printed with one decimal in the
        // device locale and inserted into data_flow_format. For example, 12.34 becomes 12.3, or
        // 12,3 in a locale that uses a decimal comma.
        val empty = this.communiStatus?.flow == null
        if (empty) {
            binding.lyData.visibility = View.GONE
        } else {
            binding.lyData.visibility = View.VISIBLE
            val floatValue = this.communiStatus?.flow ?: 0.00f
            binding.tvData.text = getString(
                R.string.data_flow_format,
                String.format(Locale.getDefault(), "%.1f", floatValue)
            )
        }

        // A null tamperEvident hides the row; true shows pynronix_status_open and selects it, and
        // false shows pynronix_status_close.
        val volumeTamper = this.hostStatus?.tamperEvident
        if (volumeTamper == null) {
            binding.lyTamper.visibility = View.GONE
        } else if (volumeTamper) {
            binding.lyTamper.visibility = View.VISIBLE
            binding.tvDeviceBoxStatus.setText(R.string.pynronix_status_open)
            binding.tvDeviceBoxStatus.isSelected = true
        } else {
            binding.lyTamper.visibility = View.VISIBLE
            binding.tvDeviceBoxStatus.setText(R.string.pynronix_status_close)
            binding.tvDeviceBoxStatus.isSelected = false
        }


        // ******************* 设备环境噪音值 ********************
        // R3、RX 同时存在时一起显示，否则按 RX、R3、averageNoise 的顺序只显示一项
        // 都为null 不显示该项
        if (this.communiStatus?.R3AverageNoise != null && this.communiStatus?.RXAverageNoise != null) {
            binding.lyNoiseContainer.visibility = View.VISIBLE
            // Example: R3AverageNoise -90 and RXAverageNoise -85 give the text -90dBM/-85dBM.
            binding.tvNoise.text =
                "${this.communiStatus?.R3AverageNoise}dBM/${this.communiStatus?.RXAverageNoise}dBM"
        } else if (this.communiStatus?.RXAverageNoise != null) {
            binding.lyNoiseContainer.visibility = View.VISIBLE
            binding.tvNoise.text =
                PathUtils.concatInteger(this.communiStatus?.RXAverageNoise, "dBM")
        } else if (this.communiStatus?.R3AverageNoise != null) {
            binding.lyNoiseContainer.visibility = View.VISIBLE
            binding.tvNoise.text =
                PathUtils.concatInteger(this.communiStatus?.R3AverageNoise, "dBM")
        } else if (this.communiStatus?.averageNoise != null) {
            binding.lyNoiseContainer.visibility = View.VISIBLE
            // The plain average is built with a string template, while the single RX and R3 values
            // go through PathUtils.concatInteger.
            binding.tvNoise.text = "${this.communiStatus?.averageNoise}dBM"
        } else binding.lyNoiseContainer.visibility = View.GONE


        // A null status hides the row, and BatteryStatusEnum.ON shows the percentage. Every other
        // status shows the missing-battery text, selected and with no icon.
        val batteryStatus = this.battery?.status
        //（4）电池电量

        when (batteryStatus) {
            null -> binding.lyBattery.visibility = View.GONE

            BatteryStatusEnum.ON -> {
                binding.lyBattery.visibility = View.VISIBLE
                // A null percent is shown as 0 with the % suffix and the NONE icon, and because 0
                // is at most 20 it is also selected.
                setTextWithPrefix(this.battery?.percent ?: 0, "%", binding.tvBattery)
                // A non-null percent picks its icon through BatteryLevelConverter. The highlight
                // threshold is inclusive, so 20 is selected and 21 is not.
                if (this.battery?.percent == null) binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                    BatteryLevelEnum.NONE.resId, 0, 0, 0
                )
                else binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                    BatteryLevelConverter.toBatteryLevel(this.battery?.percent).resId, 0, 0, 0
                )
                //电池电量小于等于20%时标记为选中
                binding.tvBattery.isSelected = (this.battery?.percent ?: 0) <= 20

            }

            else -> {
                binding.lyBattery.visibility = View.VISIBLE
                binding.tvBattery.setText(R.string.axiom_batteryMiss)
                binding.tvBattery.isSelected = true
                // Passing 0 for every side clears any battery icon left over from an earlier ON
                // state.
                binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            }
        }


        // （5）烟感供电，根据是否正常进行判断（空值不显示）
        val smokeDetectorPowerSupply = this.hostStatus?.smokeDetectorPowerSupply

        // Only the exact NORMAL and SHORTED status values show this row; null and any other value
        // hide it.
        if (smokeDetectorPowerSupply == PowerStatusEnum.NORMAL.status) {
            binding.lySmokeDetectorPower.visibility = View.VISIBLE
            binding.tvSmokeDetectorPowerStatus.setText(PowerStatusEnum.NORMAL.resId)
            binding.tvSmokeDetectorPowerStatus.isSelected = false
        } else if (smokeDetectorPowerSupply == PowerStatusEnum.SHORTED.status) {
            binding.lySmokeDetectorPower.visibility = View.VISIBLE
            binding.tvSmokeDetectorPowerStatus.setText(PowerStatusEnum.SHORTED.resId)
            binding.tvSmokeDetectorPowerStatus.isSelected = true
        } else binding.lySmokeDetectorPower.visibility = View.GONE


        val deviceConfigCache =
            DeviceConfigCache.getInstance()
        // This is overwritten on every refresh, so a host status without a frequency stores null
        // here.
        // Kept in the cache's extraInfo slot (its serverAddress is now the host key, currentKey).
        deviceConfigCache.extraInfo = this.hostStatus?.communicationFrequency

        // （6）通讯频段，"433M", "868M" 及无频段（其他值不显示）
        val communicationFrequency = this.hostStatus?.communicationFrequency
        // The 433 and 868 values are shown as the raw string from the host, and only the NONE
        // value is replaced by its resource text. A value that matches none of the three hides the
        // row.
        if (communicationFrequency == FrequencyBandEnum.MHZ433.status) {
            binding.lyFrequencyBand.visibility = View.VISIBLE
            binding.tvFrequencyBandStatus.text = this.hostStatus?.communicationFrequency
        } else if (communicationFrequency == FrequencyBandEnum.MHZ868.status) {
            binding.lyFrequencyBand.visibility = View.VISIBLE
            binding.tvFrequencyBandStatus.text = this.hostStatus?.communicationFrequency
        } else if (communicationFrequency == FrequencyBandEnum.NONE.status) {
            binding.lyFrequencyBand.visibility = View.VISIBLE
            binding.tvFrequencyBandStatus.setText(FrequencyBandEnum.NONE.resId)
        } else binding.lyFrequencyBand.visibility = View.GONE

        // （7）发射器电源，正常/短路及其他值（空值不显示）
        val powerSupply = this.hostStatus?.powerSupply
        // This uses the same two-value rule as the smoke detector supply above.
        if (powerSupply == PowerStatusEnum.NORMAL.status) {
            binding.lyTransmitterPower.visibility = View.VISIBLE
            binding.tvTransmitterPowerStatus.setText(PowerStatusEnum.NORMAL.resId)
            binding.tvTransmitterPowerStatus.isSelected = false
        } else if (powerSupply == PowerStatusEnum.SHORTED.status) {
            binding.lyTransmitterPower.visibility = View.VISIBLE
            binding.tvTransmitterPowerStatus.setText(PowerStatusEnum.SHORTED.resId)
            binding.tvTransmitterPowerStatus.isSelected = true
        } else binding.lyTransmitterPower.visibility = View.GONE

        //（8）故障数量值
        hostStatus?.faultNum

        //（9）设备序列号
        binding.tvSerial.text = deviceId
        // tvSerial takes deviceId, the key captured when the activity was constructed. The version
        // row is only ever made visible here, with serialNumber; a null serial leaves its
        // visibility as the layout or an earlier call set it.
        val deviceInfo = hcDeviceInfo

        if (deviceInfo != null) {
            val sn = deviceInfo.serialNumber
            if (sn != null) {
                binding.lyVersion.visibility = View.VISIBLE
                binding.tvVersion.text = sn
            }
        }
    }


    /**
     * 主机状态变化时刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAlarmHostStatus(info: AlarmHostInfo) {
        //设备 id 不一致，则说明该通知不属于本界面
        if (info.name != DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()) return

        // Events whose name differs from the cache's current key, which onCreate sets from
        // serialNumber, have already returned above. An event without a status is dropped here as
        // well.
        val status = info.status ?: return
        val presenter = this.presenter
        // Matching events that arrive before onCreate creates the presenter are ignored.
        if (presenter != null) {
            // An event with all three parts null is skipped, so it causes no redraw.
            if (status.hostStatus != null || status.communiStatus != null || status.batteryList != null) {
                val batteryList = status.batteryList
                // Example: a list of two batteries passes the first entry's Battery. An empty or
                // null list passes null, and with the flag false the cached battery stays as it
                // was.
                val battery = if (!batteryList.isNullOrEmpty()) batteryList[0].Battery else null
                // No refresh flag: only the parts the event carries are merged into the cached ones.
                presenter.activity.refreshDeviceStatus(status.hostStatus, status.communiStatus, battery, false, false, false)
            }
        }
    }

    /**
     * The steps run in this order: build binding and set the content view, register for events,
     * clear caches on entry from a single alarm, read device info and finish if it is missing,
     * fill DeviceConfigCache, create the presenter, set up the title bar, refresh and menu rows,
     * and finally read flowTipShown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root later becomes the content view
        // through binding.
        val view = layoutInflater.inflate(R.layout.acticity_alarm_device_status, null, false)
        // 依次查找布局中的控件，缺少任何一个都抛出异常
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is dropped still fail immediately with the resource name when the
        // view is missing; the kept results feed the binding constructor.
        val ivDevice = requireView<ImageView>(R.id.iv_device)
        requireView<ImageView>(R.id.iv_eth_network)
        val ivEthernetSelect = requireView<ImageView>(R.id.iv_ethernet_select)
        requireView<ImageView>(R.id.iv_geofence)
        requireView<ImageView>(R.id.iv_mobile_signal)
        val ivMobileSignalSelect = requireView<ImageView>(R.id.iv_mobile_signal_select)
        requireView<ImageView>(R.id.iv_offline)
        requireView<ImageView>(R.id.iv_sim_card)
        requireView<ImageView>(R.id.iv_version)
        requireView<ImageView>(R.id.iv_wifi_signal)
        val ivWifiSignalSelect = requireView<ImageView>(R.id.iv_wifi_signal_select)
        val lyAcPower = requireView<LinearLayout>(R.id.ly_ac_power)
        val lyBattery = requireView<LinearLayout>(R.id.ly_battery)
        val lyData = requireView<LinearLayout>(R.id.ly_data)
        val lyDuressPassword = requireView<LinearLayout>(R.id.ly_duress_password)
        val lyFrequencyBand = requireView<LinearLayout>(R.id.ly_frequency_band)
        val lyGeofence = requireView<LinearLayout>(R.id.ly_geofence)
        val lyKeypadPassword = requireView<LinearLayout>(R.id.ly_keypad_password)
        val lyMobile = requireView<LinearLayout>(R.id.ly_mobile)
        val lyMobileOperator = requireView<LinearLayout>(R.id.ly_mobile_operator)
        val lyMobileSignal = requireView<RelativeLayout>(R.id.ly_mobile_signal)
        requireView<RelativeLayout>(R.id.ly_noise)
        val lyNoiseContainer = requireView<RelativeLayout>(R.id.ly_noise_container)
        val lyOffline = requireView<LinearLayout>(R.id.ly_offline)
        requireView<LinearLayout>(R.id.ly_serial)
        val lySimNo = requireView<LinearLayout>(R.id.ly_sim_no)
        val lySmokeDetectorPower = requireView<LinearLayout>(R.id.ly_smoke_detector_power)
        val lyTamper = requireView<LinearLayout>(R.id.ly_tamper)
        val lyTransmitterPower = requireView<LinearLayout>(R.id.ly_transmitter_power)
        val lyUserManager = requireView<LinearLayout>(R.id.ly_user_manager)
        val lyVersion = requireView<LinearLayout>(R.id.ly_version)
        val lyWifi = requireView<RelativeLayout>(R.id.ly_wifi)
        val lyWifiName = requireView<LinearLayout>(R.id.ly_wifi_name)
        val lyWifiSignal = requireView<RelativeLayout>(R.id.ly_wifi_signal)
        val rlEthNetwork = requireView<RelativeLayout>(R.id.rl_eth_network)
        val rlSimCard = requireView<RelativeLayout>(R.id.rl_sim_card)
        val scrollView = requireView<PullToRefreshScrollView>(R.id.scroll_view)
        val titleBar = requireView<TitleBar>(R.id.title_bar)
        requireView<TextView>(R.id.tv_ac_text)
        val tvBattery = requireView<TextView>(R.id.tv_battery)
        requireView<TextView>(R.id.tv_battery_text)
        val tvCharge = requireView<TextView>(R.id.tv_charge)
        val tvData = requireView<TextView>(R.id.tv_data)
        requireView<TextView>(R.id.tv_data_text)
        val tvDeviceBoxStatus = requireView<TextView>(R.id.tv_device_box_status)
        requireView<TextView>(R.id.tv_duress_password)
        val tvEthernet = requireView<TextView>(R.id.tv_ethernet)
        requireView<TextView>(R.id.tv_ethernet_text)
        requireView<TextView>(R.id.tv_fault_num)
        requireView<TextView>(R.id.tv_frequency_band)
        val tvFrequencyBandStatus = requireView<TextView>(R.id.tv_frequency_band_status)
        requireView<TextView>(R.id.tv_keypad_password)
        val tvMobileNetwork = requireView<TextView>(R.id.tv_mobile_network)
        val tvMobileOperator = requireView<TextView>(R.id.tv_mobile_operator)
        requireView<TextView>(R.id.tv_mobile_operator_text)
        val tvMobileSignal = requireView<TextView>(R.id.tv_mobile_signal)
        requireView<TextView>(R.id.tv_mobile_signal_text)
        requireView<TextView>(R.id.tv_mobile_text)
        val tvNoise = requireView<TextView>(R.id.tv_noise)
        val tvNoiseSpecificDesc = requireView<TextView>(R.id.tv_noise_specific_desc)
        requireView<TextView>(R.id.tv_noise_text)
        val tvSerial = requireView<TextView>(R.id.tv_serial)
        val tvSim = requireView<TextView>(R.id.tv_sim)
        val tvSimNo = requireView<TextView>(R.id.tv_sim_no)
        requireView<TextView>(R.id.tv_sim_text)
        requireView<TextView>(R.id.tv_smoke_detector_power)
        val tvSmokeDetectorPowerStatus = requireView<TextView>(R.id.tv_smoke_detector_power_status)
        requireView<TextView>(R.id.tv_tamper_text)
        requireView<TextView>(R.id.tv_transmitter_power)
        val tvTransmitterPowerStatus = requireView<TextView>(R.id.tv_transmitter_power_status)
        requireView<TextView>(R.id.tv_user_manager)
        val tvVersion = requireView<TextView>(R.id.tv_version)
        val tvWifi = requireView<TextView>(R.id.tv_wifi)
        val tvWifiName = requireView<TextView>(R.id.tv_wifi_name)
        val tvWifiSignal = requireView<TextView>(R.id.tv_wifi_signal)
        requireView<TextView>(R.id.tv_wifi_signal_text)
        requireView<TextView>(R.id.tv_wifi_text)

        // The arguments are positional and must follow the binding constructor's parameter order.
        // Swapping two views of the same type still compiles but binds the wrong view.
        binding = ActicityAlarmDeviceStatusBinding(
            view as LinearLayout,
            ivDevice, ivEthernetSelect, ivMobileSignalSelect, ivWifiSignalSelect, lyAcPower,
            lyBattery, lyData, lyDuressPassword, lyFrequencyBand,
            lyGeofence, lyKeypadPassword, lyMobile, lyMobileOperator,
            lyMobileSignal, lyNoiseContainer, lyOffline, lySimNo,
            lySmokeDetectorPower, lyTamper, lyTransmitterPower, lyUserManager,
            lyVersion, lyWifi, lyWifiName, lyWifiSignal,
            rlEthNetwork, rlSimCard, scrollView, titleBar, tvBattery,
            tvCharge, tvData, tvDeviceBoxStatus, tvEthernet, tvFrequencyBandStatus,
            tvMobileNetwork, tvMobileOperator, tvMobileSignal, tvNoise, tvNoiseSpecificDesc,
            tvSerial, tvSim, tvSimNo, tvSmokeDetectorPowerStatus, tvTransmitterPowerStatus,
            tvVersion, tvWifi, tvWifiName, tvWifiSignal
        )
        setContentView(binding.root)
        // Registration happens before the device check below, so the early finish still relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this)
        val fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)


        // The shared cache, the cloud user list and three CapabilityCache entries are reset before
        // hcDeviceInfo is read and before DeviceConfigCache is filled below.
        if (true == fromSingleAlarm) {
            /**
             * 从单个报警进入时，先清除缓存数据。
             */
            DeviceConfigCache.getInstance().clearPendingData()
            CloudUserSearch.userList.clear()
            CapabilityCache.oblatixNetworkCap = null
            CapabilityCache.hostConfigCap = null
            CapabilityCache.networkCap = null
        }
        // deviceId was computed from DeviceConfigCache's current key when the activity object was
        // constructed, before this method ran, so the currentKey assigned below does not change
        // it.
        hcDeviceInfo = ServiceLocator.get(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
        if (hcDeviceInfo == null) {
            // Without device info nothing else is set up: there is no presenter, no title buttons
            // and no refresh listener.
            showToast(R.string.unknow)
            finish()
            return
        }
        // Each cache field takes the device-info property written beside it. permissionLevel comes
        // from maxZones, and updatePasswordVisibility compares it with 4.
        DeviceConfigCache.getInstance().hasPendingChanges = hcDeviceInfo?.isSharedDevice() ?: false
        DeviceConfigCache.getInstance().isOnline = hcDeviceInfo?.isSupportAlarm ?: false
        DeviceConfigCache.getInstance().isReady = hcDeviceInfo?.hasApMode ?: false
        DeviceConfigCache.getInstance().deviceName =
            ServiceLocator.get(Axiom2Service::class.java).getHCUserInfo()?.username
        DeviceConfigCache.getInstance().isLoggedIn = hcDeviceInfo?.isEncrypted ?: false
        DeviceConfigCache.getInstance().permissionLevel = hcDeviceInfo?.maxZones ?: 0
        // refreshAlarmHostStatus matches incoming events against this key.
        DeviceConfigCache.getInstance().currentKey = hcDeviceInfo?.serialNumber
        DeviceConfigCache.getInstance().isRefreshing = hcDeviceInfo?.isBound ?: false

        //构件后立即创建用于读状态的 presenter
        presenter = Axiom2DeviceStatusPresenter(this, this)

        //设置设备名称
        deviceName = hcDeviceInfo?.deviceName
        binding.titleBar.setTitle(hcDeviceInfo?.deviceName)
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        val appType = ServiceLocator.get(Axiom2Service::class.java).appType
        // The flag chooses the settings icon. For appType 1 it needs isSupportAlarm true and
        // hasApMode false; for appType 2 it needs only isSupportAlarm; any other appType gives
        // false. Example: appType 1 with isSupportAlarm true and hasApMode true gives false.
        var flag = appType == 1

        if (flag) {
            flag = if (hcDeviceInfo?.isSupportAlarm ?: false) {
                !(hcDeviceInfo?.hasApMode ?: false)
            } else {
                false
            }
        } else {
            flag = appType == 2
            if (flag) {
                flag = hcDeviceInfo?.isSupportAlarm ?: false
            }
        }
        // On a family host no settings button is added at all; elsewhere the flag picks
        // ax2_title_setting_has_upgrade over ax2_title_setting.
        if (!ServiceLocator.get(AlarmModuleService::class.java).isNexcureFamilyHost()) {
            var settingResId = R.drawable.ax2_title_setting_has_upgrade
            if (!flag) {
                settingResId = R.drawable.ax2_title_setting
            }
            binding.titleBar.addRightButton(
                settingResId,
                DeviceTitleClickListener(this, service)
            )
        }

        // This listener takes the service first and the activity second, the reverse of the
        // settings button's listener.
        if (appType == 2 && !service.isTablet) {
            //非平板时增加第二个标题按钮
            binding.titleBar.addRightButton(
                service.axiom2MainTitleRightButton2Res,
                DeviceTitleClickListener(service, this)
            )
        }


        binding.titleBar.addBackButtonFinish()
        //设备详情页图片
        binding.ivDevice.setImageResource(
            hcDeviceInfo?.resolveModel()?.detailImgResId ?: R.drawable.axiom2_host_detail_img
        )


        //初始化下拉刷新
        val mPullToRefreshScrollView = binding.scrollView
        mPullToRefreshScrollView.setLoadingLayoutCreator(PullToRefreshHeaderCreator())
        mPullToRefreshScrollView.mode = IPullToRefresh.Mode.PULL_FROM_START
        // DeviceStatusLoader is built with code 1 here and with code 0 in refreshUserList. The
        // listener is attached before setRefreshing is called.
        mPullToRefreshScrollView.setOnRefreshListener(DeviceStatusLoader(this, 1))
        mPullToRefreshScrollView.setRefreshing()

        //用户管理
        binding.lyUserManager.setOnClickListener(DeviceMenuClickListenerInitialization(this, 0))
        //键盘密码
        binding.lyKeypadPassword.setOnClickListener(DeviceMenuClickListenerInitialization(this, 1))
        //胁迫密码
        binding.lyDuressPassword.setOnClickListener(DeviceMenuClickListenerInitialization(this, 2))

        // appType 1 shows the geofence row. Its click listener, code 3 after codes 0 to 2 on the
        // menu rows above, is attached even when the row is hidden.
        val isHcApp =
            ARouter.getInstance().navigation(Axiom2Service::class.java).appType == 1
        binding.lyGeofence.visibility = if (isHcApp) View.VISIBLE else View.GONE
        // The offline row is hidden here and is never shown anywhere in this class.
        binding.lyOffline.visibility = View.GONE
        binding.lyGeofence.setOnClickListener(DeviceMenuClickListenerInitialization(this, 3))

        //是否显示过流量提示框
        flowTipShown = DeviceHelper.isDeviceSaved(this)
    }

    /**
     * This ends the EventBus subscription begun in onCreate, so no status or template event
     * reaches the activity after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        //更新名称
        val serivce = ServiceLocator.get(Axiom2Service::class.java)
        val hcDeviceInfo = serivce.getHCDeviceInfo(deviceId)
        // Picks up a rename made elsewhere: when the stored name differs from deviceName, the
        // title is updated and RESULT_OK is set for the caller. On the first resume after onCreate
        // the two already match. If the lookup returns null, deviceName becomes null.
        if (hcDeviceInfo?.deviceName != deviceName) {
            deviceName = hcDeviceInfo?.deviceName
            binding.titleBar.setTitle(hcDeviceInfo?.deviceName)
            setResult(Activity.RESULT_OK)
        }
    }


    /**
     * 别名
     */
    internal var deviceName: String? = null

    /**
     * device id
     */

    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()


    /**
     * 更新用户列表。
     */
    fun refreshUserList() {
        // CloudUserSearch.userList is the same list that onCreate clears on entry from a single
        // alarm.
        CloudUserSearch.startSearch(this, null, DispatchAction(this, 4)::invoke, DeviceStatusLoader(this, 0))

    }


    /**
     * This runs on the main thread for each ClearUserTemplate event while registered. The event's
     * fields are not read; it only triggers a reload through the presenter and does nothing until
     * the presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserPermissionTemplate(event: ClearUserTemplate) {
        val presenter = this.presenter
        if (presenter != null) {
            // The code 11 is passed to the source. The result is delivered asynchronously to an
            // observer bound to the presenter's view. The source emits the host's installer
            // permission (CallbackAdapter's ObservableOnSubscribe role) and the observer applies
            // it (PermissionObserver), the same pair TaskCallbackObserver kind 2 subscribes.
            @Suppress("UNCHECKED_CAST")
            val source = Observable.create(UserTemplateSource(presenter, 11)) as Observable<InstallerPermissionInfo>
            val view = presenter.activity
            presenter.subscribeAsync(source, UserTemplateObserver(presenter, view))
        }
    }

    /**
     * Stops the scroll view's refreshing state through onRefreshComplete, matching the
     * setRefreshing call in onCreate.
     */
    fun refreshComplete() {
        binding.scrollView.onRefreshComplete()
    }
}
