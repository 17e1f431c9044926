/*
 * Turns a zone's status response, its zone config and an optional per-model detector item into an
 * ordered list of status rows for the detector status screen, and keeps the latest copies so later
 * status pushes can rebuild that list. bindZone must run first: it stores the three objects,
 * copies selected status fields into the view's shared deviceStatusHolder and refreshes the
 * header. It then builds and shows the list and posts the holder on the default EventBus.
 * updateStatus merges a new ZoneStatusResp into the stored status and config in place and rebuilds
 * the list, and does nothing before bindZone has run. buildStatusList has one path for panic
 * buttons and a common path for all other types, with extra rows for each type after it.
 */
package com.hikvision.hikconnect.axiom2.external

import ezpm.armprocess.AlarmHostStatusManager
import app.util4.DeviceConfigCache
import app.detector.mapping.DeviceStatusItems
import org.greenrobot.eventbus.EventBus
import app.format.CodeUtils
import app.text.MountingTypeText
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2
import ezpm.util7.PathUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.AccidentalPressProtectionEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * Abstract base that holds the state shared by bindZone and updateStatus. Rows are built against
 * the concrete DetectorStatusActivity, because the presenter calls its string lookup, its
 * deviceStatusHolder and its camera and header callbacks directly.
 */
abstract class DetectorStatusPresenter(extDevInfo: DeviceInfo, view: DetectorStatusActivity) :  BasePresenter(view), DetectorStatusContract.Presenter {

    val deviceInfo = extDevInfo
    val view = view
    /**
     * Null until bindZone runs. After that, updateStatus mutates this same object through
     * update(), so it always reflects the merged latest status rather than only the last pushed
     * one.
     */
    var currentZoneStatus: ZoneStatusResp? = null
    /**
     * Set together with currentZoneStatus in bindZone. updateStatus needs both to be non-null
     * before it does anything.
     */
    var currentZoneConfig: ZoneConfigResp? = null
    /**
     * Kept untyped because each detector type has its own item class. buildStatusList casts it per
     * branch with as?, so an item of the wrong class becomes null and that branch adds fewer or
     * null-valued rows.
     */
    var detectorItem: Any? = null
    /**
     * Read once when the presenter is constructed, falling back to an empty string when the cache
     * yields null.
     */
    val userId = DeviceConfigCache.getInstance().currentKeyOrEmpty ?: ""

    /**
     * Builds a fresh list on every call. Row order on screen is exactly the order of the add calls
     * below, so moving a call moves the row. The DeviceStatusItems helpers append to the list
     * passed in and may add nothing for a null or absent value.
     */
    fun buildStatusList(
        status: ZoneStatusResp,
        config: ZoneConfigResp,
        detectorType: DetectorType?,
        detectorItem: Any?
    ): ArrayList<ExternalDeviceItemInfo2> {
        val list = ArrayList<ExternalDeviceItemInfo2>()

        // Panic buttons take a separate path with their own row set. Every other type, including a
        // null detectorType, goes to the else branch.
        if (detectorType == DetectorType.PANIC_BUTTON) {
            // This is a side effect on the view's shared holder during list building, and it
            // happens only on the panic-button path.
            view.deviceStatusHolder.locked = status.pollingOptionEnable

            val deviceModel = status.model
            // The temperature and tamper rows are hidden when the model string contains "PDEB1" or
            // any of the four enum model strings. A null model keeps both rows, because the ?:
            // gives true. For example, a model containing PDEB1 makes this false, so no
            // temperature row is added here and addTamperStatus is skipped further down.
            val showTmpAndTamp = deviceModel?.let {
                !(it.contains("PDEB1")
                        || it.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr)
                        || it.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr)
                        || it.contains(ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr)
                        || it.contains(ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr)
                        )
            } ?: true
            if (showTmpAndTamp) {
                // 测量点温度
                status.temperature?.let {
                    // A reported temperature of exactly -1000 produces no row. Any other value is
                    // passed to PathUtils.concatInteger with the unit text, and the row gets
                    // statusIconResId 2.
                    if (it != -1000) {
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.axeco_status_temperature,
                                R.string.heat_image_temperature,
                                PathUtils.concatInteger(it, "\u2103")
                            ).apply { statusIconResId = 2 }
                        )
                    }
                }
            }
            //电量
            DeviceStatusItems.addBatteryStatus(
                status.chargeValue,
                status.charge,
                null,
                view,
                list
            )
            // Unlike the common path, which passes null, the polling flag is handed to the signal
            // helper here.
            DeviceStatusItems.addSignalStatus(
                status.signal,
                list,
                status.pollingOptionEnable
            )
            DeviceStatusItems.addRepeaterStatus(
                status.isViaRepeater,
                status.repeaterName,
                view,
                list
            )
            // Wired detectors show the detector alarm, masking and sensor state. Wireless ones
            // show a single connection row instead.
            if (deviceInfo.wiredDetector()) {
                DeviceStatusItems.addDetectorStatus(
                    status.alarm,
                    status.reason,
                    status.isMasking,
                    status.sensorStatus,
                    view,
                    list
                )
            } else {
                // Only an explicit false selects the polling-disabled text. Both null and true
                // fall through to statusStrId from the response.
                DeviceStatusItems.addConnectionStatus(
                    if (status.pollingOptionEnable == false) {
                        R.string.ax2_polling_disabled
                    } else {
                        status.statusStrId
                    },
                    view,
                    list
                )
            }
            if (showTmpAndTamp) {
                DeviceStatusItems.addTamperStatus(
                    status.tamperEvident,
                    view,
                    list
                )
            }
            // The panic-mode row is derived from the config's raw detectorType and zoneType, not
            // from the detectorType parameter.
            DeviceStatusItems.addPanicModeStatus(
                config.detectorType,
                config.zoneType,
                view,
                list
            )
            DeviceStatusItems.addBypassStatus(status.bypassed, view, list)
            DeviceStatusItems.addTwentyFourHourZoneStatus(config.zoneType, view, list)
            // itemPb is null when no item is bound or when the item is another class. In that case
            // the accidental-press and work-mode rows are skipped, but addLedStatus still receives
            // null.
            val itemPb= detectorItem as? PanicButtonItem
            itemPb?.accidentalPressProtection?.let {
                list.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_press_protect_icon,
                        R.string.ax2_accident_press_protect,
                        AccidentalPressProtectionEnum.getTypeDesc(it, view)
                    )
                )
            }
            val ledStatus = itemPb?.getLEDStatus(view)
            DeviceStatusItems.addLedStatus(ledStatus, list)
            // The work mode name is looked up by matching each PanicButtonModeEnum's type to the
            // reported value. An unknown value shows an empty string instead of failing.
            itemPb?.workMode?.let {
                list.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax2_icon_title_list_operating_mode,
                        R.string.ax2_panic_button_mode,
                        PanicButtonModeEnum.values().find{ wkM-> wkM.type == it }?.run {
                            view.getString(this.nameResId)
                        } ?: ""
                    )
                )
                // Only AutoControl mode gets the extra linked-relay row. The row is still added
                // when no relay is found; its name is then empty.
                if(it == PanicButtonModeEnum.AutoControl.type){
                    // Only the first configured relay id is used. An empty or null list gives
                    // null, and then the find below matches nothing.
                    val relayConnect= itemPb?.associateRelayCfg?.firstOrNull()
                    // 查找联动的继电器设备，未找到时名称显示为空
                    val relayDevice = AlarmHostStatusManager.allIds.find { device -> relayConnect != null && device.id == relayConnect }
                    list.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax2_icon_title_list_associated_equipment,
                            R.string.ax2_panic_button_linked_delay,
                            relayDevice?.name ?: ""
                        )
                    )
                }
            }
        } else {
            // The common path hands the temperature, null included, straight to the helper, which
            // decides whether a row is added. There is no -1000 check here, unlike the
            // panic-button path.
            status.temperature.let {
                DeviceStatusItems.addTemperatureStatus(list, it)
            }

            // A non-empty power source other than "battery" shows a main-power row with a fixed
            // normal text and no battery row. A null, empty or "battery" source falls back to the
            // battery helper, which on this path also receives batteryType.
            if (status.powerSupplySource.isNullOrEmpty() == false
                && status.powerSupplySource != "battery"
            ) {
                status.powerSupplySource?.let {
                    list.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax_alarm_external_power_status,
                            R.string.ax2_repeater_main_power,
                            view.getString(R.string.internet_normal)
                        )
                    )
                }
            } else {
                DeviceStatusItems.addBatteryStatus(
                    status.chargeValue,
                    status.charge,
                    status.batteryType,
                    view,
                    list
                )
            }

            // Null is passed for the polling flag, because polling state is only considered for
            // panic buttons.
            DeviceStatusItems.addSignalStatus(status.signal, list, null)

            DeviceStatusItems.addRepeaterStatus(
                status.isViaRepeater,
                status.repeaterName,
                view,
                list
            )

            if (deviceInfo.wiredDetector()) {
                DeviceStatusItems.addDetectorStatus(
                    status.alarm,
                    status.reason,
                    status.isMasking,
                    status.sensorStatus,
                    view,
                    list
                )
            } else {
                DeviceStatusItems.addConnectionStatus(status.statusStrId, view, list)
            }
            // On the common path the tamper row is never model-gated.
            DeviceStatusItems.addTamperStatus(status.tamperEvident, view, list)
            // add recheck status
            status.videoRecheckStatus?.let {
                list.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_intruder_verification_icon,
                        R.string.ax2_alarm_recheck,
                        view.getString(
                            if ("on" == it) R.string.ax2_status_on else R.string.ax2_status_off
                        )
                    )
                )
            }

            // The delay row uses both the zone type and the enter and exit delays from the config.
            // updateStatus refreshes these through updateByZoneStatus before rebuilding.
            DeviceStatusItems.addDelayTimeStatus(
                config.zoneType,
                config.enterDelay,
                config.exitDelay,
                list
            )

            DeviceStatusItems.addBypassStatus(status.bypassed, view, list)

            DeviceStatusItems.addTwentyFourHourZoneStatus(config.zoneType, view, list)
            // Type-specific rows are appended after the common rows and before the version row.
            // Types without a branch, and a null detectorType, add nothing here.
            when(detectorType) {
                // old enum name(s) HTX_615; current constant paired by the item this branch reads
                DetectorType.PASSIVE_INFRARED_DETECTOR -> {
                    val item = detectorItem as? PassiveInfraredDetectorItem
                    item?.let {
                        DeviceStatusItems.addSensitivityStatus(
                            it.sensitivityLevel,
                            view,
                            list
                        )
                        DeviceStatusItems.addLedStatus(it.getLEDStatus(view), list)
                    }
                }
                // old enum name(s) HTX_515 / HTX_515_H1 (the activity's camera handling names these three pircam types); current constant paired by the item this branch reads
                DetectorType.PIRCAM_DETECTOR,
                DetectorType.DOUBLE_PIRCAM_DETECTOR,
                DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> {
                    val item = detectorItem as? PircamItem
                    item?.let {
                        DeviceStatusItems.addSensitivityStatus(
                            it.sensitivityLevel,
                            view,
                            list
                        )
                        // The anti-masking row appears only when the item returns a non-null text
                        // for it.
                        item.getAntiMaskingStatus(view)?.let { antiMasking ->
                            list.add(
                                ExternalDeviceItemInfo2(
                                    R.drawable.icon_title_list_key_no_occlude,
                                    R.string.ax2_detector_anti_masking_enabled,
                                    antiMasking
                                )
                            )
                        }
                        DeviceStatusItems.addLedStatus(it.getLEDStatus(view), list)
                        // Camera connection state is reported to the view only when the item
                        // carries it. It is signalled as a side effect of building the list, so
                        // each rebuild can call it again.
                        item.pirCamConnected?.let { connected ->
                            view.onCameraConnectedChange(connected,detectorType)
                        }
                    }
                }
                // old enum name(s) WD10; current constant paired by the item this branch reads
                DetectorType.MAGNETIC_CONTACT -> {
                    val item = detectorItem as? MagneticContactItem
                    item?.let {
                        // magneticEnabled decides the row. If it is null, there is no row. If it
                        // is true, the row shows open or close, preferring status.magnetOpenStatus
                        // and otherwise treating TRIGGER or BREAK_DOWN zone status as open. If it
                        // is false, the row shows the disabled text. For example, enabled with a
                        // null open flag and a TRIGGER zone status gives open.
                        val isOpen = it.magneticEnabled?.let { enabled ->
                            if (enabled == true) {
                                val magnetOpenStatus = status.magnetOpenStatus
                                if (magnetOpenStatus != null) {
                                    if (magnetOpenStatus) view.getString(R.string.pynronix_status_open) else view.getString(
                                        R.string.pynronix_status_close
                                    )
                                } else {
                                    if ((status.status == ZoneStatus.TRIGGER.status || status.status == ZoneStatus.BREAK_DOWN.status)) {
                                        view.getString(R.string.pynronix_status_open)
                                    } else {
                                        view.getString(R.string.pynronix_status_close)
                                    }// 如果获取不到开关状态，用防区状态来判断开关状态
                                }
                            } else {
                                view.getString(R.string.ax2_hostdef_disable)
                            }
                        }
                        if (isOpen != null) {
                            ExternalDeviceItemInfo2(
                                R.drawable.axeco_status_door,
                                R.string.ax2_primary_contact_status,
                                isOpen,
                            ).apply {
                                // The icon is chosen by comparing the localized text. Open gives
                                // 1, while close and disabled both give 2.
                                this.statusIconResId = (if ( isOpen == view.getString(R.string.pynronix_status_open)) 1 else 2) }.also { statusItem ->
                                list.add(statusItem)
                            }
                        }

                        // Rows for the item's input list are added after the primary contact row,
                        // whether or not that row was shown.
                        DeviceStatusItems.addMagneticContactStatus(
                            it.inputList,
                            view,
                            list
                        )

                        DeviceStatusItems.addLedStatus(it.getLEDStatus(view), list)
                    }
                }
                // old enum name(s) CMR; current constant paired by the item this branch reads
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> {
                    // This type has no item-level open flag, so the open or close text comes only
                    // from the zone status: TRIGGER or BREAK_DOWN means open. The row is added
                    // unconditionally and carries no statusIconResId.
                    val isOpen = if (status.status == ZoneStatus.TRIGGER.status
                        || status.status == ZoneStatus.BREAK_DOWN.status){ view.getString(R.string.pynronix_status_open)  } else { view.getString(R.string.pynronix_status_close) }
                    list.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.ax2_icon_status_door,
                            R.string.ax2_status_label_slim_contact,
                            isOpen
                        )
                    )

                    val item = detectorItem as? SlimMagneticContactItem
                    DeviceStatusItems.addLedStatus(item?.getLEDStatus(view), list)
                }
                // Sensitivity and LED helpers are called even when the item is missing or of
                // another type, with null values.
                // old enum name(s) HM_100 / HM_100_H1; current constant paired by the item this branch reads
                DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> { // IndoorDualTechnologyDetectorItem
                    val item = detectorItem as? IndoorDualTechnologyDetectorItem
                    DeviceStatusItems.addSensitivityStatus(
                        item?.sensitivityLevel,
                        view,
                        list
                    )
                    DeviceStatusItems.addLedStatus(item?.getLEDStatus(view), list)
                }
                // old enum name(s) TXI / TXI_H1 / TXI_H1_BL; current constant paired by the item this branch reads
                DetectorType.CURTAIN_INFRARED_DETECTOR -> {
                    val item = detectorItem as? CurtainInfraredDetectorItem
                    // The mounting-type row is added only when an item of this class with a
                    // mounting type is bound. Its text comes from MountingTypeText.
                    item?.mountingType?.let { type ->
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.icon_title_list_key_type_installation,
                                R.string.ax2_detector_mounting_type,
                                MountingTypeText.localizeMountingType(view, type)
                            )
                        )
                    }
                    item?.getAntiMaskingStatus(view)?.let { antiMasking ->
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.icon_title_list_key_no_occlude,
                                R.string.ax2_detector_anti_masking_enabled,
                                antiMasking
                            )
                        )
                    }
                    DeviceStatusItems.addLedStatus(item?.getLEDStatus(view), list)
                }
                // old enum name(s) GB_200 / GB_200_H1 / WA_200 / WA_200_H1; current constant paired by the item this branch reads
                DetectorType.GLASS_BREAK_DETECTOR -> {
                    val item = detectorItem as? GlassBreakDetectorItem
                    // The generic sensitivity row and the glass-break sensitivity row below are
                    // independent, so both can appear.
                    item?.sensitivityLevel?.let { level ->
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.axiom2_status_pir_sensitivity,
                                R.string.ax2_status_label_pir_sensitivity,
                                SensitivityLevelEnum.getTypeDesc(view, level)
                            )
                        )
                    }
                    item?.run {
                       // A sensitivity gear, shown as its toString, takes precedence over the text
                       // level. The level row is added only when there is no gear and the level is
                       // non-null.
                       if (glassBreakSensitivityGear != null) {
                           // 灵敏度档位
                           list.add(
                               ExternalDeviceItemInfo2(
                                   R.drawable.axiom2_status_pir_sensitivity,
                                   R.string.ax2_glass_break_sensitivity,
                                   glassBreakSensitivityGear.toString()
                               )
                           )
                       } else {
                           // 灵敏度等级
                           glassBreakSensitivityLevel?.let {
                               list.add(
                                   ExternalDeviceItemInfo2(
                                       R.drawable.axiom2_status_pir_sensitivity,
                                       R.string.ax2_glass_break_sensitivity,
                                       it
                                   )
                               )
                           }
                       }
                    }
                    DeviceStatusItems.addLedStatus(item?.getLEDStatus(view), list)
                }
                // old enum name(s) GB_200_WE; current constant paired by the item this branch reads
                DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> {
                    val item = detectorItem as? WirelessGlassBreakItem
                    // Unlike the wired glass-break branch, all rows here, including the LED row,
                    // are skipped when the item is missing or of another class.
                    item?.run {
                        if (glassBreakSensitivityGear != null) {
                            list.add(
                                ExternalDeviceItemInfo2(
                                    R.drawable.axiom2_status_pir_sensitivity,
                                    R.string.ax2_glass_break_sensitivity,
                                    glassBreakSensitivityGear.toString()
                                )
                            )
                        } else {
                            // 灵敏度等级
                            glassBreakSensitivityLevel?.let {
                                list.add(
                                    ExternalDeviceItemInfo2(
                                        R.drawable.axiom2_status_pir_sensitivity,
                                        R.string.ax2_glass_break_sensitivity,
                                        it
                                    )
                                )
                            }
                        }
                        DeviceStatusItems.addMagneticContactStatus(
                            inputList,
                            view,
                            list
                        )
                        DeviceStatusItems.addLedStatus(getLEDStatus(view), list)
                    }
                }
                // old enum name(s) DWE / MG_101 / MG_102; current constant paired by the item this branch reads
                DetectorType.MAGNET_SHOCK_DETECTOR -> {
                    // This branch reads the open flag from the stored currentZoneStatus, not from
                    // the status parameter. That works because both callers pass currentZoneStatus
                    // as status: bindZone assigns it before building, and updateStatus builds from
                    // it.
                    val item = detectorItem as? MagnetShockItem
                    item?.let {
                        // 优先使用防区状态中的开关状态，其次使用磁震当前状态中的开关状态
                        val magnetOpenStatus = currentZoneStatus?.magnetOpenStatus
                            ?: currentZoneStatus?.magnetShockCurrentStatus?.magnetOpenStatus
                        // This uses the same rule as the magnetic contact: a null enable flag
                        // gives no row, true gives open or close, and false gives disabled. The
                        // zone-status fallback is used only when neither open flag is present.
                        val isOpen =  it.magneticEnabled?.let { enabled ->
                            if (enabled == true) {
                                if (magnetOpenStatus != null) {
                                    if (magnetOpenStatus) view.getString(R.string.pynronix_status_open) else view.getString(
                                        R.string.pynronix_status_close
                                    )
                                } else {
                                    if ((status.status == ZoneStatus.TRIGGER.status || status.status == ZoneStatus.BREAK_DOWN.status)) {
                                        view.getString(R.string.pynronix_status_open)
                                    } else {
                                        view.getString(R.string.pynronix_status_close)
                                    }// 如果获取不到开关状态，用防区状态来判断开关状态
                                }
                            } else {
                                view.getString(R.string.ax2_hostdef_disable)
                            }
                        }
                        if (isOpen != null) {
                            ExternalDeviceItemInfo2(
                                R.drawable.axeco_status_door,
                                R.string.ax2_primary_contact_status,
                                isOpen,
                            ).apply {
                                this.statusIconResId = if ( isOpen == view.getString(R.string.pynronix_status_open)) 1 else 2 }.also { statusItem ->
                                    list.add(statusItem)
                            }
                        }
                        DeviceStatusItems.addMagneticContactStatus(it.inputList, view, list)

                        // The shock and tilt rows are always added when the item exists. Only an
                        // explicit true shows enabled; null or false shows the disabled text.
                        list.add(
                        ExternalDeviceItemInfo2(
                                R.drawable.ax2_icon_vibration_test,
                                R.string.ax2_shock_detection,
                                view.getString(if (it.shockDetectionEnabled == true) R.string.enabled else R.string.ax2_hostdef_disable)
                            )
                        )
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.ax2_icon_tilt_test,
                                R.string.ax2_tilt_detection,
                                view.getString(if (it.tiltDetectionEnabled == true) R.string.enabled else R.string.ax2_hostdef_disable)
                            )
                        )
                        DeviceStatusItems.addLedStatus(it.getLEDStatus(view), list)
                    }
                }
                // old enum name(s) WLD10; current constant paired by the item this branch reads
                DetectorType.WATER_LEAK_DETECTOR -> {
                    val item = detectorItem as? WaterLeakItem
                    item?.let {
                        // The leak row appears only when the item yields a non-null alarm text.
                        it.getWaterLeakAlarm(view)?.let { status ->
                            list.add(
                                ExternalDeviceItemInfo2(
                                    R.drawable.ax_alarm_waterleak_icon,
                                    R.string.ax2_water_leak_detection_status,
                                    status
                                )
                            )
                        }
                        DeviceStatusItems.addLedStatus(it.getLEDStatus(view), list)
                    }
                }
                // old enum name(s) IRM_100; current constant paired by the item this branch reads
                DetectorType.WIRELESS_SMOKE_DETECTOR -> {
                    val item = detectorItem as? WirelessSmokeItem
                    // Smoke, heat and CO detectors each add only a health row. A null health
                    // status is passed through to the helper.
                    DeviceStatusItems.addHealthStatus(item?.healthStatus, view, list)
                }
                // old enum name(s) TMR_110 / TMR_112; current constant paired by the item this branch reads
                DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> {
                    val item = detectorItem as? TemperatureHumidityDetectorItem
                    // Humidity from the live status takes precedence over the value stored in the
                    // bound item.
                    val humidity =  status.humidity ?: item?.humidity
                    if (humidity != null) {
                        // The humidity row is inserted right after the first row rather than
                        // appended. For example, a list of [first, battery, signal] becomes
                        // [first, humidity, battery, signal]. An empty list gets it at index 0.
                        val index = if (list.size > 0) 1 else 0
                        // The humidity is truncated to an Int before it is passed with "%" to
                        // CodeUtils.prefixWith.
                        list.add(
                            index,
                            ExternalDeviceItemInfo2(
                                R.drawable.icon_title_list_key_humidity,
                                R.string.ax2_detector_humidity,
                                CodeUtils.prefixWith(humidity.toInt(), "%")
                            )
                        )
                    }
                }
                // old enum name(s) HTX_615_WS; current constant paired by the item this branch reads
                DetectorType.WIRELESS_HEAT_DETECTOR -> {
                    val item = detectorItem as? HeatDetectorItem
                    DeviceStatusItems.addHealthStatus(item?.healthStatus, view, list)
                }
                // old enum name(s) COE; current constant paired by the item this branch reads
                DetectorType.WIRELESS_CO_DETECTOR -> {
                    // This uses a plain cast to the nullable COItem rather than as?, unlike the
                    // other branches.
                    val item = detectorItem as COItem?
                    DeviceStatusItems.addHealthStatus(item?.healthStatus, view, list)
                }
                // old enum name(s) OutdoorCombinedDetectionDetector; current constant paired by the item this branch reads
                DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                    // For this type the bound object is an OutdoorResp, not a per-model item
                    // class.
                    val resp = detectorItem as? OutdoorResp
                    DeviceStatusItems.addSensitivityStatus(resp?.sensitivity, view, list)
                    resp?.getAntiMaskingStatus(view)?.let { antiMasking ->
                        list.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.icon_title_list_key_no_occlude,
                                R.string.ax2_detector_anti_masking_enabled,
                                antiMasking
                            )
                        )
                    }
                    DeviceStatusItems.addLedStatus(resp?.getLEDStatus(view), list)
                    // The view is always notified, even with a null connection flag, unlike the
                    // pircam branch, which skips the call when the flag is null.
                    view.onCameraConnectedChange(resp?.pirCamConnected, detectorType)
                }
                else -> {

                }
            }

            //add version infomation
            status.version?.let {
                // A null or empty version adds no row. The version row is the last one on the
                // common path.
                if (it.isNotEmpty()) {
                    list.add(
                        ExternalDeviceItemInfo2(
                            R.drawable.axeco_status_device_version,
                            R.string.ax_alarm_detail_version,
                            status.version ?: ""
                        )
                    )
                }
            }
        }
        return list
    }

    /**
     * Does nothing until bindZone has stored both a status and a config. It merges the pushed
     * values into those stored objects in place, so fields missing from the push depend on what
     * update() and updateByZoneStatus keep. It rebuilds with the stored detectorItem and the
     * caller's type, rather than deviceInfo.detectorType. Unlike bindZone, it does not refresh
     * deviceStatusHolder or post an event.
     */
    fun updateStatus(zoneStatus: ZoneStatusResp, type: DetectorType?) {
        val status = currentZoneStatus
        val config = currentZoneConfig
        if (status != null && config != null) {
            status.update(zoneStatus)
            config.updateByZoneStatus(zoneStatus)
            val list = buildStatusList(status, config, type, detectorItem)
            view.onGetStatus(list)
        }
    }

    /**
     * Stores the three objects that later updateStatus calls rebuild from, fills the shared
     * deviceStatusHolder (a DeviceConfig), refreshes the header, then posts the config.
     */
    fun bindZone(
        zoneStatus: ZoneStatusResp,
        zoneConfig: ZoneConfigResp,
        detectorItem: Any?
    ) {
        // These assignments must come before the holder block and buildStatusList, both of which
        // read currentZoneStatus. The magnet-shock branch relies on this too.
        currentZoneStatus = zoneStatus
        currentZoneConfig = zoneConfig
        this.detectorItem = detectorItem
        // The holder is shared with the view and is posted at the end of bindZone. The fields
        // copied here are the ones subscribers see.
        view.deviceStatusHolder.run {
                this.label = zoneStatus.status
             this.checked = currentZoneStatus?.tamperEvident
               this.level = currentZoneStatus?.signal
               this.count = currentZoneStatus?.realSignal
               this.title = currentZoneStatus?.signalType
               this.priority = currentZoneStatus?.chargeValue
               this.visible = currentZoneStatus?.bypassed
               this.enabled = currentZoneStatus?.alarm
               currentZoneStatus?.powerSupplySource
               currentZoneStatus?.batteryType
               // Bypass state is also written back to the shared DeviceInfo.
               deviceInfo.bypass = currentZoneStatus?.bypassed

        }


        // The device image is refreshed only when the config names a type and the resolved type
        // differs from the stored one. A null config type keeps the previous
        // deviceInfo.detectorType, which is then used for building.
        val detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
        if (zoneConfig.detectorType != null && deviceInfo.detectorType != detectorType) {
            deviceInfo.detectorType = detectorType
            view.updateDeviceImage()
        }
        view.setTitleName(zoneStatus.name)
        val deviceNo = zoneStatus.deviceNo
        val version = zoneStatus.version ?: ""
        val address = zoneStatus.address
        view.setDeviceNo(deviceNo)
        view.setDeviceAddress(address)
        // The list is built from deviceInfo.detectorType, after any update above, not from the
        // freshly resolved local value.
        val statusList = buildStatusList(zoneStatus, zoneConfig, deviceInfo.detectorType, detectorItem)
        view.onGetStatus(statusList)
        // This is posted last, after the view and deviceStatusHolder are updated, so subscribers receive
        // the values set above.
        EventBus.getDefault().post(view.deviceStatusHolder)
    }
}
