/*
 * Shows an alarm host's status as a header card: it inflates a fixed layout, keeps its child views
 * in fields, and sets icons and text from an AlarmDeviceInfo and a HostStatusInfo. Taps on parts
 * of the card go to whatever AlarmDeviceViewClickListener was last set; before one is set, taps do
 * nothing. setDeviceStatus first hides its status icons, then shows only those its data supports,
 * so it can be called again on every refresh. A host that is neither online nor low-power is
 * dimmed and left with only its offline mark. The TF card icon and the upgrade, clear-arm and more
 * controls have their own setters, which setDeviceStatus never touches.
 */
package hik.common.os.axalarmmodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lihang.ShadowLayout
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.AlarmDeviceWifiSignalEnum
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.OblatixNetworkTypeEnum
import hik.common.os.axalarmmodule.constant.MobileLevel
import hik.common.os.axalarmmodule.constant.NetworkStatusEnum
import hik.common.os.axalarmmodule.main.kmp.projection.isLowPower
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.utils.setLowPowerImage

class AlarmDeviceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //クリアアームのレイアウト
    private var flClearArm: FrameLayout? = null

    //デバイスアップグレードのレイアウト
    private var flUpgrade: FrameLayout? = null

    //詳細ページアイコン配置レイアウト
    private var flMore: FrameLayout? = null

    // ホストアイコン
    private var ivDevice: ImageView? = null

    // アラームデバイス名
    private var tvName: TextView? = null

    // オンラインのステータス
    private var ivOnline: ImageView? = null

    // 交流電源アイコン
    private var ivAcPower: ImageView? = null

    // ネットワーク信号，イーサネット状態アイコン
    private var ivNetwork: ImageView? = null

    //　デバイスの電池状態アイコン
    private var ivBattery: ImageView? = null

    //　分解アイコン
    private var ivTamper: ImageView? = null

    // 通信データの上限に達するアイコン
    private var ivDataLimited: ImageView? = null

    // 区切り線
    private var viewDivider: View? = null

    // ホストステータスの枠
    private var slDeviceView: ShadowLayout? = null

    // ホストがホストになっているかどうかの図
    private var ivHosted: ImageView? = null

    // ホストステータスアイコン
    private var ivHealth: ImageView? = null

    // 故障数ボタン
    private var tvFaultNum: TextView? = null

    // 干渉アイコン
    private var ivNoise: ImageView? = null

    // TFカードの状態アイコン
    private var ivTfCard: ImageView? = null

    /**
     * The listener receives this icon when the more area is tapped; the click handler reads it
     * with !!, so a layout without iv_more throws on that tap.
     */
    private var ivMore: ImageView? = null

    // アップグレードボタン
    private var ivUpgrade: ImageView? = null

    // クリアアームボタン
    private var ivClearArm: ImageView? = null

    // システム詳細処理インターフェース
    private var listener: AlarmDeviceViewClickListener? = null

    /**
     * Runs during construction, so the child fields are filled before any setter can be called;
     * every later access uses safe calls, so an id the layout lacks just turns that update into a
     * no-op.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this view as root attaches the layout's children to this FrameLayout and
        // returns this view, so the findViewById calls below search this view's own children.
        val contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.item_device_status_header_axalarm, this)
        slDeviceView = contentView.findViewById(R.id.sl_alarm_device_view)
        ivDevice = contentView.findViewById(R.id.iv_device)
        tvName = contentView.findViewById(R.id.tv_device_name)
        ivOnline = contentView.findViewById(R.id.iv_online_status)
        ivAcPower = contentView.findViewById(R.id.iv_ac_power)
        ivNetwork = contentView.findViewById(R.id.iv_network_type)
        ivBattery = contentView.findViewById(R.id.iv_battery_status)
        ivTamper = contentView.findViewById(R.id.iv_tamper)
        ivDataLimited = contentView.findViewById(R.id.iv_data_flow)
        viewDivider = contentView.findViewById(R.id.view_divider)
        ivHosted = contentView.findViewById(R.id.iv_device_hosted)
        ivHealth = contentView.findViewById(R.id.iv_device_health_status)
        tvFaultNum = contentView.findViewById(R.id.tv_fault_num)
        ivNoise = contentView.findViewById(R.id.iv_noise)
        ivDataLimited = contentView.findViewById(R.id.iv_data_flow)
        ivTfCard = contentView.findViewById(R.id.iv_tf_card)
        ivMore = contentView.findViewById(R.id.iv_more)
        ivUpgrade = contentView.findViewById(R.id.iv_upgrade)
        ivClearArm = contentView.findViewById(R.id.iv_clear_arm)
        flClearArm = contentView.findViewById(R.id.fl_clear_arm)
        flUpgrade = contentView.findViewById(R.id.fl_upgrade)
        flMore = contentView.findViewById(R.id.fl_more)
        // The whole card opens the detail page, while the host icon and the fault badge both lead
        // to the fault check.
        slDeviceView?.setOnClickListener {
            listener?.onDeviceStatusToDetail()
        }
        flMore?.setOnClickListener {
            listener?.onDeviceStatusClickMore(ivMore!!)
        }
        flUpgrade?.setOnClickListener {
            listener?.onDeviceStatusGotoUpgrade()
        }
        flClearArm?.setOnClickListener {
            listener?.onDeviceStatusClearArm()
        }
        ivDevice?.setOnClickListener {
            listener?.onDeviceFaultCheck()
        }
        tvFaultNum?.setOnClickListener {
            listener?.onDeviceFaultCheck()
        }
    }

    /**
     * デバイスステータスビューのレイアウトを設定する
     */
    fun setAlarmDeviceViewLayout() {
        // The margins are applied only when the card's params are MarginLayoutParams: 12dp at the
        // sides, 16dp at the top and 0 at the bottom, each converted to pixels by Util.dip2px.
        val layoutParams = slDeviceView?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.leftMargin = Util.dip2px(this.context, 12f)
        layoutParams?.rightMargin = Util.dip2px(this.context, 12f)
        layoutParams?.topMargin = Util.dip2px(this.context, 16f)
        layoutParams?.bottomMargin = Util.dip2px(this.context, 0f)
        slDeviceView?.layoutParams = layoutParams
        slDeviceView?.h(Util.dip2px(this.context, 8f), Util.dip2px(this.context, 8f), 0, 0)
        // The more area is made visible only here; no other method in this view shows or hides it.
        flMore?.visibility = View.VISIBLE
    }
    
    /**
     * クリアアームボタンの制限を設定する
     * @param isRestricted 制限があるかどうか
     */
    fun setClearArmRestricted(isRestricted: Boolean) {
        ivClearArm?.let { it.setLowPowerImage(isRestricted) }
        // A disabled view does not perform its click, so a restricted clear-arm area never reaches
        // onDeviceStatusClearArm; the 0.2 alpha shows that it is inactive.
        flClearArm?.isEnabled = !isRestricted
        flClearArm?.alpha = if (isRestricted) 0.2f else 1f
    }

    /**
     * クリアアームボタンの状態を設定する
     * @param arming アームされているかどうか
     */
    fun setClearArmStatus(arming: Boolean) {
        // The clear-arm area is shown only while arming is true and otherwise takes no space.
        flClearArm?.visibility = if (arming) View.VISIBLE else View.GONE
    }

    /**
     * デバイスリスト先頭のホストアイコンを設定する
     * @param img アイコンのリソースID
     */
    fun setDeviceImage(img: Int) {
        ivDevice?.setImageResource(img)
    }

    /**
     * setDeviceStatus also writes tvName, so a name set here is overwritten by the next
     * setDeviceStatus call.
     */
    fun setDeviceName(deviceName: String) {
        tvName?.text = deviceName
    }

    fun setDeviceStatus(
        deviceInfo: AlarmDeviceInfo?,
        statusInfo: HostStatusInfo?
    ) {
        // The runtime data manager is looked up only for a non-empty deviceId; otherwise it stays
        // null and the template-name branch below is skipped.
        val dataManager = deviceInfo?.deviceId
            ?.takeIf { it.isNotEmpty() }
            ?.let { AlarmDeviceRuntimeRegistry.dataManager(it) }
        // A low-power host counts as reachable for display: it skips the offline path and gets its
        // own status icon.
        val isBatteryLimited = deviceInfo != null && deviceInfo.isLowPower()
        val isOnline = deviceInfo != null && deviceInfo.isOnline

        // ステータスを初期化する
        ivAcPower?.visibility = View.GONE
        // Reset every status icon that this method controls, so an icon from an earlier call never
        // stays up when its data is gone; ivTfCard is not reset here.
        ivNetwork?.visibility = View.GONE
        ivBattery?.visibility = View.GONE
        ivTamper?.visibility = View.GONE
        ivNoise?.visibility = View.GONE
        tvFaultNum?.visibility = View.GONE
        ivDataLimited?.visibility = View.GONE

        ivOnline?.visibility = View.VISIBLE

        //テンプレート設定デバイスの場合、デバイス名をmodel（空の場合はcustomModel）に置き換える
        if (dataManager?.isTemplateConfigDevice() == true) {
            // Falls back from model to customModel to an empty string: for example, model "" with
            // customModel "X" shows "X", and both null show "".
            tvName?.text = deviceInfo?.model?.takeIf { it.isNotEmpty() } ?: deviceInfo?.customModel ?: ""
        } else {
            // デバイス名
            tvName?.text = deviceInfo?.name
        }

        // オンラインではない場合
        if (!isOnline && !isBatteryLimited) {
            // Returning here leaves every status icon hidden after the reset above; only the
            // offline mark and the 0.4 dimming remain.
            tvName?.setAlpha(0.4f)
            ivDevice?.setAlpha(0.4f)
            // ホストのオンライン/オフラインアイコン
            ivOnline?.setImageResource(R.drawable.ic_card_status_info_offline)
            return
        }
        // Low-power is checked first, so a device that is both online and low-power shows the
        // low-power mark.
        if (isBatteryLimited) {
            ivOnline?.setImageResource(R.drawable.ic_card_status_low_power)
        } else {
            ivOnline?.setImageResource(R.drawable.ic_card_status_info_online)
        }
        // Restores full opacity, because an earlier offline call may have left the name and icon
        // dimmed.
        tvName?.setAlpha(1f)
        ivDevice?.setAlpha(1f)

        // 電源供給元がある場合は、状態に従って電源アイコンを設定する
        if (statusInfo?.powerSupplySource != null) {
            // 電源アイコンを表示する
            ivAcPower?.visibility = View.VISIBLE
            // Only the value "battery" picks the disconnected-supply icon; any other non-null
            // source picks the other icon.
            ivAcPower?.setImageResource(
                if (statusInfo.powerSupplySource == "battery") {
                    R.drawable.ic_info_external_power_supply_disconnect_axalarm
                } else {
                    R.drawable.ic_info_external_power_supply_fifths_axalarm
                }
            )
        }

        // ネットワーク接続状態のアイコンを設定する
        if (statusInfo != null && statusInfo.networkType != null) {
            // For each known type: a NORMAL status shows the normal or signal icon, any other
            // non-null status shows the abnormal icon, and a null status leaves the icon hidden.
            // Unknown types stay hidden.
            when (OblatixNetworkTypeEnum.getNetworkType(statusInfo.networkType)) {
                OblatixNetworkTypeEnum.WIRED -> {
                    if (statusInfo.quasaRiaStatus == NetworkStatusEnum.NORMAL.status) {
                        ivNetwork?.visibility = View.VISIBLE
                        ivNetwork?.setImageResource(R.drawable.ic_icon_status_ehernet_n_axalarm)
                    } else if (statusInfo.quasaRiaStatus != null) {
                        ivNetwork?.visibility = View.VISIBLE
                        ivNetwork?.setImageResource(R.drawable.ic_icon_status_ehernet_abnormal_axalarm)
                    }
                }

                OblatixNetworkTypeEnum.WIFI -> {
                    if (statusInfo.wifiStatus == NetworkStatusEnum.NORMAL.status) {
                        ivNetwork?.visibility = View.VISIBLE
                        // A missing Wi-Fi signal value is looked up as level 0.
                        ivNetwork?.setImageResource(
                            statusInfo.wifiSignal?.run {
                                AlarmDeviceWifiSignalEnum.getWifiSignalLevel(this).resId
                            } ?: AlarmDeviceWifiSignalEnum.getWifiSignalLevel(0).resId
                        )
                    } else if (statusInfo.wifiStatus != null) {
                        ivNetwork?.visibility = View.VISIBLE
                        ivNetwork?.setImageResource(R.drawable.axeco_status_wifi_abnormal)
                    }
                }

                OblatixNetworkTypeEnum.MOBILE -> {
                    if (statusInfo.mobileNetworkStatus == NetworkStatusEnum.NORMAL.status) {
                        ivNetwork?.visibility = View.VISIBLE
                        // A missing mobile signal value is looked up as level 0, as for Wi-Fi.
                        ivNetwork?.setImageResource(
                            statusInfo.mobileSignal?.run { MobileLevel.getLevel(this).resId }
                                ?: MobileLevel.getLevel(0).resId
                        )
                    } else if (statusInfo.mobileNetworkStatus != null) {
                        ivNetwork?.visibility = View.VISIBLE
                        ivNetwork?.setImageResource(R.drawable.ic_info_signal_disconnect_axalarm)
                    }
                }

                else -> {
                    ivNetwork?.visibility = View.GONE
                }
            }
        }

        //デバイスのバッテリー状態を設定
        if (statusInfo != null && statusInfo.batteryStatus != null) {
            ivBattery?.visibility = View.VISIBLE
            // Only "normal" and "lowPower" lead to a charge-level icon; any other non-null status
            // shows the disconnected-battery icon.
            if (statusInfo.batteryStatus == "normal" || statusInfo.batteryStatus == "lowPower") {
                //正常または低電力の状態
                if (statusInfo.batteryChargeStatus == "charging") {
                    //充電の場合、判定を追加、20％以下の場合は赤、それ以外の場合は緑を設定する
                    ivBattery?.setImageResource(
                        if (statusInfo.batteryValue != null) {
                            // The cut-off is inclusive: a value of 20 gives the red charging icon,
                            // and 21 gives green.
                            if ((statusInfo.batteryValue ?: 0) <= 20) R.drawable.axeco_list_battery_charging_red else R.drawable.axeco_list_battery_charging_green
                        } else if (statusInfo.batteryStatus == "lowPower") {
                            //ステータスバッチレベルが低い場合、赤を設定
                            R.drawable.axeco_list_battery_charging_red
                        } else {
                            //バッテリー値がnullの場合、緑を設定
                            R.drawable.axeco_list_battery_charging_green
                        }
                    )
                } else {
                    //非充電であり、残りの判断必要
                    if (statusInfo.batteryValue != null) {
                        //バッテリー値に応じたレベルを設定する
                        ivBattery?.setImageResource(
                            BatteryLevelEnum.getBatteryLevel(statusInfo.batteryValue ?: 0).resId
                        )
                    } else {
                        //値がnullの場合、判定
                        if (statusInfo.batteryStatus == "normal") {
                            //バッテリー状態が良好である場合、LEVEL_5を設定する
                            ivBattery?.setImageResource(BatteryLevelEnum.LEVEL_5.resId)
                        } else {
                            //バッテリー状態が低電力の場合、LEVEL_1を設定する
                            ivBattery?.setImageResource(BatteryLevelEnum.LEVEL_1.resId)
                        }
                    }
                }
            } else {
                ivBattery?.setImageResource(R.drawable.ic_info_battery_disconnect_axalarm)
            }
        }

        // 干渉アイコンを表示する
        val r3AllowedTh = statusInfo?.r3AllowedNoise ?: statusInfo?.r3RecommendedNoise
        val rxAllowedTh = statusInfo?.rxAllowedNoise ?: statusInfo?.rxRecommendedNoise
        // The average must strictly exceed the threshold: for example, r3 average 12 with only a
        // recommended value of 10 shows the icon, while 10 against 10 does not. Either band alone
        // is enough.
        val wheatherR3Noise =
            (statusInfo?.r3AverageNoise != null && r3AllowedTh != null && statusInfo.r3AverageNoise!! > r3AllowedTh)
        val wheatherRxNoise =
            (statusInfo?.rxAverageNoise != null && rxAllowedTh != null && statusInfo.rxAverageNoise!! > rxAllowedTh)
        ivNoise?.visibility = if (wheatherR3Noise || wheatherRxNoise) View.VISIBLE else View.GONE

        //データ容量の受信が上限値を超えている場合、アイコンを表示する
        if (statusInfo != null && statusInfo.usedFlow != null && statusInfo.monFlowLimit != null) {
            val usedFlow = statusInfo.usedFlow
            val monFlowLimit = statusInfo.monFlowLimit
            // Reading into locals and checking again lets the comparison use non-null values. The
            // limit is strict, so used flow equal to the monthly limit shows nothing.
            if (usedFlow != null && monFlowLimit != null && usedFlow > monFlowLimit) {
                ivDataLimited?.visibility = View.VISIBLE
            }
        }

        //分解状態
        if (statusInfo != null) {
            val tamper = statusInfo.tamperStatus
            // Only the exact value "abnormal" shows the tamper icon; any other value leaves it
            // hidden from the reset.
            if (tamper != null && tamper == "abnormal") {
                ivTamper?.visibility = View.VISIBLE
            }
        }

        //アクティブホストの故障数
        if (statusInfo != null) {
            val faultNumberVal = statusInfo.faultNumber
            if (faultNumberVal != null) {
                // The badge appears only for counts above 0 and caps its text: 150 shows "99+", 99
                // shows "99". At 0 the text is still set, but the badge is hidden.
                val faultNumber = faultNumberVal.toInt()
                tvFaultNum?.visibility = if (faultNumber > 0) View.VISIBLE else View.GONE
                tvFaultNum?.text = if (faultNumber > 99) "99+" else faultNumber.toString()
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setDeviceStatusViewListener(clickListener: AlarmDeviceViewClickListener) {
        listener = clickListener
    }

    /**
     * デバイスアップグレードボタンの表示
     */
    fun setDeviceUpgrade(support: Boolean) {
        // Shows the upgrade area only when upgrading is supported; otherwise it takes no space.
        flUpgrade?.visibility = if (support) View.VISIBLE else View.GONE
    }

    fun setTfCardStatus(deviceInfo: AlarmDeviceInfo?, tfStatus: Int?) {
        val isBatteryLimited = deviceInfo != null && deviceInfo.isLowPower()
        // Online and low-power hosts both count as reachable, as in setDeviceStatus.
        if (deviceInfo?.isOnline == true || isBatteryLimited) {
            //TFカード状態アイコン表示
            if (tfStatus != null) {
                //ステータスアイコン表示
                ivTfCard?.visibility = View.VISIBLE
                // Status 0 means normal; any other non-null value shows the abnormal icon. A null
                // status while reachable leaves the icon as it was.
                if (tfStatus == 0) {
                    ivTfCard?.setImageResource(R.drawable.ax_alarm_tf_card_normal)
                } else {
                    ivTfCard?.setImageResource(R.drawable.ax_alarm_tf_card_abnormal)
                }
            }
        } else {
            // TFカード状態アイコン非表示
            ivTfCard?.visibility = View.GONE
        }
    }

}
