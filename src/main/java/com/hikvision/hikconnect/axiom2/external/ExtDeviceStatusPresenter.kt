/*
 * Turns an external device's reported status into the ordered list of rows for the status screen
 * and passes that list to the activity. updateStatus stores the first ExtDevStatusInfo it receives
 * in extDevStatus and merges each later one into it. buildStatusList then reads extDevStatus and
 * adds rows, with extra sections chosen by ExtDevType. For non-siren types updateStatus sends the
 * list to the activity itself. For sirens it passes the list to addSounderStatus, which appends
 * the sounder rows and then sends the list, so each siren update reaches the activity exactly
 * once.
 */
package com.hikvision.hikconnect.axiom2.external

import app.text.PortCfgText

import app.text.VoltageOutputText

import unnamed.CommonUtils2
import android.text.TextUtils
import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.HealthStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp.ExtDevStatusInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.model.PortCfgEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.VoltageOutputEnum
import ezpm.usermanage.CloudUserSearch
import app.util4.DeviceConfigCache
import hik.common.os.axalarmmodule.common.utils.StringUtil as TimeFormatUtils
import app.common.AppHelpers.getFunctionKeyLabel
import app.detector.mapping.DeviceStatusItems
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2
import app.format.CodeUtils

/**
 * Presenter for one external device. extDevInfo supplies the device's wiring and connection
 * attributes, and the view is also kept as the concrete activity for string lookup, list delivery
 * and retitling.
 */
class ExtDeviceStatusPresenter(
    val extDevInfo: DeviceInfo,
    view: ExtDeviceStatusActivity
) : BasePresenter(view), ExtDeviceStatusContract.Presenter {

    /**
     * Same object as the view, typed as ExtDeviceStatusActivity so getString, onGetStatus and
     * setTitleName can be called on it directly.
     */
    val activity: ExtDeviceStatusActivity = view

    /**
     * Null until the first updateStatus call. After that it is the merged view of every update
     * received, and buildStatusList reads only this field.
     */
    var extDevStatus: ExtDevStatusInfo? = null
    /**
     * Read once at construction from DeviceConfigCache. It falls back to an empty string when no
     * current key is set.
     */
    val username: String = DeviceConfigCache.getInstance().currentKey ?: ""
    /**
     * Read once at construction. In updateStatus it decides whether siren sounder rows come from
     * the live merged status or from cachedStatus.
     */
    val onlineStatus: Boolean = DeviceConfigCache.getInstance().hasPermissionLevel()

    /**
     * Public and assignable from outside. It is the sounder-row source when onlineStatus is false,
     * and addSounderStatus adds no sounder rows while it is null.
     */
    var cachedStatus: ExtDevStatusInfo? = null

    /**
     * Must run before buildStatusList gives anything useful, because the list is built only from
     * extDevStatus. Storing the first status and merging later ones keeps fields from earlier
     * partial updates.
     */
    fun updateStatus(statusInfo: ExtDevStatusInfo, extDeviceType: ExtDevType) {
        // When extDevStatus is null the incoming status becomes the stored status; otherwise it is
        // merged into the stored one.
        if (extDevStatus == null) extDevStatus = statusInfo else extDevStatus?.update(statusInfo)
        // Non-siren types get the general list right away. Sirens must go through
        // addSounderStatus, because that method appends the sounder rows and makes the only
        // onGetStatus call for them.
        if (extDeviceType != ExtDevType.Siren) {
            activity.onGetStatus(buildStatusList(extDeviceType))
        } else {
            // Both branches build the general rows from extDevStatus. Only the source of the
            // sounder rows differs: the live merged status when onlineStatus is true, otherwise
            // cachedStatus.
            if (onlineStatus) {
                addSounderStatus(
                    statusInfo = extDevStatus,
                    statusList = buildStatusList(ExtDevType.Siren)
                )
            } else {
                addSounderStatus(
                    statusInfo = cachedStatus,
                    statusList = buildStatusList(ExtDevType.Siren)
                )
            }
        }
    }


    /**
     * Returns an empty list when extDevStatus is null. Rows are appended in a fixed order, and
     * that order is the display order. Each row depends on its own field being non-null, and type
     * adds the relay, key, electrical and transmitter sections.
     */
    fun buildStatusList(type: ExtDevType): ArrayList<ExternalDeviceItemInfo2> {
        val statusList = ArrayList<ExternalDeviceItemInfo2>();
        extDevStatus?.let { status ->
            //温度状态
            DeviceStatusItems.addTemperatureStatus(statusList, status.temperature)

            //供电方式
            status.powerSupplyType?.let { statusId ->
                var mTemp = statusId
                // Only the raw values "external" and "battery" are localized. Any other non-null
                // value is shown exactly as received.
                when (statusId) {
                    "external" -> {
                        mTemp = activity.getString(R.string.ax_alarm_external)
                    }
                    "battery" -> {
                        mTemp = activity.getString(R.string.ax_alarm_battery_status_overview_name)
                    }
                }
                // Passes -1 as the title resource and puts the localized label in rawStatus
                // instead. The function-key rows below use the same pattern.
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.axiom2_power_supply_type,
                    -1,
                    mTemp
                ).apply {
                    this.rawStatus = activity.getString(R.string.ax_alarm_power_supply_type)
                })
            }

            // Battery status
            if (status.batteryStatus == "miss") {
                // A battery status of "miss" gives one fixed battery-missing row in place of the
                // charge-based rows. chargeValue and charge are then ignored.
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_device_status_battery,
                        R.string.ax2_BatteryStatus,
                        getStringRes(R.string.axiom_batteryMiss),
                        true,
                        0
                    )
                )
            } else {
                // For any other battery status, including null, the helper builds the rows from
                // chargeValue and charge.
                DeviceStatusItems.addBatteryStatus(status.chargeValue, status.charge, null, activity = activity, items = statusList)
            }

            //主电源情况
            status.mainPowerSupply?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax2_icon_title_list_power_supply,
                        R.string.ax2_repeater_main_power,
                        activity.getString(if (mTemp) R.string.internet_normal else R.string.internet_break)
                    )
                )
            }

            //信号强度
            DeviceStatusItems.addSignalStatus(rssi = status.signal, items = statusList, isPollingEnable = null)

            //中继
            DeviceStatusItems.addRepeaterStatus(relayed = status.isViaRepeater, relayTypeDesc = status.repeaterName, activity = activity, items = statusList)

            //连接状态
            if (!extDevInfo.wiredDetector() || !extDevInfo.isLocalSiren) {
                // The enclosing condition is false only when the device is both a wired detector
                // and a local siren. In every other case a connection row is added when the raw
                // status string is non-empty.
                status.status?.let { stat ->
                    if (stat.isNotEmpty()) {
                        // The displayed text comes from statusStrId, not from the raw status
                        // string checked above.
                        DeviceStatusItems.addConnectionStatus(statusRes = status.statusStrId, activity = activity, items = statusList)
                    }
                }
            }
            //运动报警
            status.movedAlarmEnabled?.let { mTemp ->
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_move_alarm_icon,
                    R.string.ax2_transmitter_moved_alarm_label,
                    activity.getString(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                ))
            }
            //防拆端口
            status.tamperPortEnabled?.let { mTemp ->
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.axeco_status_icon_lid,
                    R.string.ax2_transmitter_tamper_port_label,
                    activity.getString(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                ))
            }
            //电压输出
            status.voltageOutput?.let { mTemp ->
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_out_voltage_icon,
                    R.string.ax2_transmitter_voltage_output_label,
                    VoltageOutputText.localizeVoltageOutput(
                        activity = activity,
                        status = mTemp
                    )
                ))
            }
            //可配置端口
            status.portCfg?.let { mTemp ->
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_configurable_port_icon,
                    R.string.ax2_transmitter_port_cfg_label,
                    PortCfgText.localizePortCfg(
                        activity = activity,
                        status = mTemp
                    )
                ))
            }
            //接入device数量
            status.connDevNum?.let { mTemp ->
                statusList.add(ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_connect_number_icon,
                    R.string.ax2_connected_device_count,
                    mTemp.toInt().toString()
                ))
            }

            // Called without a null check. The helper receives tamperEvident as it is and decides
            // whether a row is added.
            DeviceStatusItems.addTamperStatus(status.tamperEvident, activity, statusList)

            // This row and the next two are shown only when their field is present. Each value is
            // turned into text with HealthStatusEnum.getTypeDesc.
            status.smokeDetectorAlarm?.let {
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_smoke_detector_icon,
                        R.string.hostdet_smoke_detector,
                        HealthStatusEnum.getTypeDesc(
                            activity,
                            it
                        )
                    )
                )
            }
            status.smokeDetectorPowerSupply?.let {
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_smoke_detector_power_supply,
                        R.string.ax2_smoke_detector_power_supply,
                        HealthStatusEnum.getTypeDesc(
                            activity,
                            it
                        )
                    )
                )
            }
            status.powerSupply?.let {
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_12v_power_supply_icon,
                        R.string.ax2_12v_power_supply,
                        HealthStatusEnum.getTypeDesc(
                            activity,
                            it
                        )
                    )
                )
            }

            //继电器状态
            if( type == ExtDevType.Output || (type == ExtDevType.Siren && extDevInfo.connectAttrib == "wired")){
                // Output devices, and sirens whose connectAttrib is "wired", get a relay row. It
                // reuses status.status, the same field that drives the connection row above.
                DeviceStatusItems.addRelayStatus(relayStatus = status.status,activity= activity, items = statusList, )
            }
            if (type == ExtDevType.OutputModule) {
                // Only the first entry of relayList is shown. If the list is null or empty, the
                // helper gets a null status.
                val relayStatus = status.relayList?.firstOrNull()
                DeviceStatusItems.addRelayStatus(relayStatus?.status,activity= activity, items = statusList, )
                // Building the list also retitles the screen with the first relay's name, which is
                // null when there is no relay. This happens on every rebuild.
                activity.setTitleName(relayStatus?.name)
            }

            // 遥控器,按键功能
            if (type == ExtDevType.RemoteControl) {
                //关联用户
                (status.userNickName ?: CloudUserSearch.getDisplayName(status.relatedNetUserName))?.let {
                    // userNickName takes priority, and the display-name lookup of
                    // relatedNetUserName is the fallback. The row is left out when both give null.
                    statusList.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax2_icon_title_list_associated_users,
                            R.string.ax2_linkage_user,
                            it
                        )
                    )
                }
                //按键1&2
                status.selKeyList?.let {
                    for (key: AlarmHostStatusResp.SelKeyInfo in it) {
                        // Key number 3 gets the key-one icon. Every other key number, including
                        // null, gets the key-two icon.
                        val imgId =
                            if (key.selKey?.key == 3) R.drawable.ax2_icon_title_list_key_one else R.drawable.ax2_icon_title_list_key_two
                        // An empty or null func shows as disabled. A func that KeyforFunctionEnum
                        // does not recognize gives null, and that becomes an empty string when the
                        // row is built.
                        val desc =
                            if (TextUtils.isEmpty(key.selKey?.func)) activity.getString(R.string.ax2_hostdef_disable) else {
                                KeyforFunctionEnum.getFunctionEnum(key.selKey?.func)
                                    ?.let { activity.getString(it.resId) }
                            }
                        statusList.add(ExternalDeviceItemInfo2(
                            imgId,
                            -1,
                            desc ?: ""
                        ).apply {
                            // The label is "I" for key 3, "II" for key 4, and empty for any other
                            // key number.
                            this.rawStatus = if (key.selKey?.key == 3) activity.getString(
                                R.string.axiom_function_key,
                                "I"
                            ) else if (key.selKey?.key == 4) activity.getString(
                                R.string.axiom_function_key,
                                "II"
                            ) else ""
                        })
                    }
                }
                //组合按键
                status.combKeyList?.let {
                    // Description rules match the single keys. The label is built from the
                    // combination's keys list through getFunctionKeyLabel.
                    for (key: AlarmHostStatusResp.CombKeyInfo in it) {
                        val imgId = R.drawable.ax2_icon_title_list_key_combination
                        val desc =
                            if (TextUtils.isEmpty(key.combKey?.func)) activity.getString(R.string.ax2_hostdef_disable) else {
                                KeyforFunctionEnum.getFunctionEnum(key.combKey?.func)
                                    ?.let { activity.getString(it.resId) }
                            }
                        statusList.add(ExternalDeviceItemInfo2(
                            imgId,
                            -1,
                            desc ?: ""
                        ).apply {
                            this.rawStatus = getFunctionKeyLabel(
                                context = activity,
                                common = key.combKey?.keys
                            )
                        })
                    }
                }
            }

            // 继电器 relay volt、current(单位转换 mA -> A)、power(单位是 瓦)、energy(/1000 -> kWh)
            if (type == ExtDevType.OutputModule || type == ExtDevType.Output) {
                // volt value
                (status.voltValueV20 ?: status.voltValue)?.let {
                    // voltValueV20 is preferred over voltValue. The value's toString gets " V"
                    // appended, with no scaling.
                    statusList.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax_alarm_voltage_icon,
                            R.string.ax2_module_status_relay_volt_value,
                            CommonUtils2.concat(it.toString(), " V")
                        ))
                }
                // current value
                status.currentValue?.let {
                    // The value is in mA, so it is truncated to an Int and then divided by 1000.0
                    // for A. For example, 1500 gives "1.5 A" and 250 gives "0.25 A". The 1000.0
                    // keeps the division from truncating to whole amperes.
                    statusList.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax_alarm_current_icon,
                            R.string.ax2_module_status_relay_current_value,
                            ((it.toInt() / 1000.0).toString() + " A")
                        )
                    )
                }
                // power load
                status.powerLoad?.let {
                    // powerLoad is truncated to an Int before it is formatted with the " Watt"
                    // unit text.
                    statusList.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax_alarm_power_load_icon,
                            R.string.ax2_module_status_relay_power_load,
                            CodeUtils.prefixWith(it.toInt(), " Watt")
                        )
                    )
                }
                // energy sum vaule
                status.energySumVaule?.let {
                    // The raw energy value is divided by 1000 to get kWh. For example, 2500 gives
                    // "2.5 kWh", using the same truncate-then-divide steps as the current.
                    statusList.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax_alarm_energy_consumption_icon,
                            R.string.ax2_module_status_relay_energy_sum_vaule,
                            ((it.toInt() / 1000.0).toString() + " kWh")
                        )
                    )
                }
            }

            // 无线前端
            if (type == ExtDevType.Transmitter) {
                // Transmitters show only the first output entry. An output status of "on" reads as
                // on, and any other non-null value reads as off.
                status.outputList?.firstOrNull()?.let { outputStatus ->
                    outputStatus.status?.let { mTemp ->
                        statusList.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.axiom2_status_mc_switch,
                                R.string.ax2_relay_status,
                                activity.getString(if ("on" == mTemp) R.string.ax2_status_on else R.string.ax2_status_off)
                            )
                        )
                    }
                }
                // Only the first zone is used. The checks run in order: alarm true gives the alarm
                // text; otherwise a status of "breakDown" or "trigger" gives the triggered text;
                // otherwise alarm false gives normal. For example, alarm=false with
                // status="trigger" shows triggered. When alarm is null and the status is anything
                // else, no row is added.
                status.zoneList?.firstOrNull()?.let { zoneStatus ->
                    zoneStatus.alarm.let { alarm ->
                        val statusId = when {
                            alarm == true -> {
                                R.string.host_alarm
                            }
                            zoneStatus.status == "breakDown" || zoneStatus.status == "trigger" -> {
                                R.string.zone_status_trigger
                            }
                            alarm == false -> {
                                R.string.status_normal
                            }
                            else -> {
                                null
                            }
                        }
                        statusId?.let {
                            statusList.add(
                                ExternalDeviceItemInfo2(
                                    R.drawable.ax_alarm_heart_beat_status,
                                    R.string.ax2_detector_status,
                                    activity.getString(it)
                                )
                            )
                        }
                    }
                    // 防拆
                    DeviceStatusItems.addTamperStatus(zoneStatus.tamperEvident, activity, statusList)
                    //报警模式
                    DeviceStatusItems.addPanicModeStatus(detectorType = zoneStatus.detectorType, riType = zoneStatus.zoneType, activity = activity, items = statusList)
                    //延时时间
                    DeviceStatusItems.addDelayTimeStatus(riType = zoneStatus.zoneType, inDelay = zoneStatus.enterDelay, outDelay = zoneStatus.exitDelay, items = statusList)
                    //旁路状态
                    DeviceStatusItems.addBypassStatus(bypassed = zoneStatus.isBypassed, activity = activity, items = statusList)
                    // This helper and the ones above it get the zone's raw zoneType and decide for
                    // themselves whether their row applies.
                    DeviceStatusItems.addTwentyFourHourZoneStatus(riType = zoneStatus.zoneType, activity = activity, items = statusList)
                }
            }

        }
        // For sirens the caller still appends the sounder rows to this list before it is
        // delivered.
        return statusList
    }

    /**
     * Returns an empty string if getString gives null, so rows never receive a null text.
     */
    fun getStringRes(@StringRes id: Int): String {
        return activity.getString(id) ?: ""
    }


    /**
     * Appends sounder rows to a list that already holds the general rows, then delivers the whole
     * list.
     */
    fun addSounderStatus(
        statusInfo: ExtDevStatusInfo?,
        statusList: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // A null statusInfo adds no sounder rows, but the general rows are still delivered.
        statusInfo?.let { status ->
            //报警音量
            status.volume?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_alarm_volume_n,
                        R.string.alarm_valume,
                        mTemp.toInt().toString()
                    )
                )
            }
            //报警时间
            status.sounderAlarmDuration?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_title_time,
                        R.string.ax2_panel_alarm_duration,
                        TimeFormatUtils.getTimeFormat(mTemp.toInt())
                    )
                )
            }
            //报警频闪
            status.alarmStrobeFlashEnabled?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_flicker,
                        R.string.ax2_alarm_strobe_flash,
                        getStringRes(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                    )
                )
            }
            //布撤防指示LED
            status.ArmAndDisarmIndicatorCfg?.LEDEnabled?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_arm_disarm_led,
                        R.string.ax2_arm_disarm_indicator_LED,
                        getStringRes(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                    )
                )
            }
            //布撤防指示蜂鸣器
            status.ArmAndDisarmIndicatorCfg?.buzzerEnabled?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_buzzer,
                        R.string.ax2_arm_disarm_indicator_buzzer,
                        getStringRes(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                    )
                )
            }
            //对讲服务状态
            status.intercomServiceEnabled?.let { mTemp ->
                statusList.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ic_intercom_service,
                        R.string.ax2_intercom_service,
                        getStringRes(if (mTemp) R.string.enabled else R.string.ax2_hostdef_disable)
                    )
                )
            }
        }

        // Runs whether or not statusInfo was null, so every siren update refreshes the screen
        // exactly once.
        activity.onGetStatus(statusList)

    }
}
