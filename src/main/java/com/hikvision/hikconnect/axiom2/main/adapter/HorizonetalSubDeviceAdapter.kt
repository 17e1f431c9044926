/*
 * Fills one reusable row, laid out from item_device_axiom2_component, for each DeviceInfo in the
 * list: it picks the device picture, the status badges, the signal and battery icons and the
 * action buttons. convert reads the fields of one device and writes image resources, visibility,
 * alpha and click listeners onto that row's views. Most branches set a view both ways, so a
 * recycled row keeps nothing from the device it showed before. Clicks go to ViewClickDispatcher2,
 * SubDeviceActionListener or DeviceClickListener together with this adapter or the host and the
 * device. The companion's updateZoneIcon maps a zone type string to the zone badge.
 */
package com.hikvision.hikconnect.axiom2.main.adapter

import app.enums.SignalLevelConverter
import app.enums.BatteryLevelConverter
import app.enums.RechargeBatteryLevelConverter

import app.enums.SirenColorLookup

import app.enums.AccessModuleTypeLookup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.BatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.BatteryTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import app.enums.ExtDeviceModelLookup
import com.hikvision.hikconnect.axiom2.constant.RechargeBatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.constant.SignalLevelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment

import app.axiom.subdevice.DeviceHost
import app.axiom.subdevice.DeviceClickListener
import app.axiom.subdevice.SubDeviceActionListener
import ezpm.onehikid.ViewClickDispatcher2
import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.deviceaccess.base.union.getFormatString

/**
 * Adapter over a mutable DeviceInfo list that BaseQuickAdapter keeps as data, so row position
 * checks in convert follow later list changes.
 */
open class HorizonetalSubDeviceAdapter(
    list: MutableList<DeviceInfo>,
    private val context: Context,
    deviceCallback: DeviceFragment?
) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device_axiom2_component, list) {
    /**
     * The constructor accepts a DeviceFragment but keeps it typed as DeviceHost; convert passes it
     * to DeviceClickListener for photo actions.
     */
    internal val deviceCallback: DeviceHost? = deviceCallback

    /**
     * Looked up once when the adapter is built, then asked during each bind for camera records and
     * live-view support.
     */
    private val axiom2Service: Axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)

    /**
     * Asked on each bind for the channel type, which decides whether the break-down icon can
     * appear at all.
     */
    private val axiom2InnerService = ServiceLocator.getService(Axiom2InnerService::class.java)

    /**
     * Runs for each row bind. A null device is treated like one with every field absent, except
     * where non-null asserts are reached.
     */
    override fun convert(helper: BaseViewHolder, device: DeviceInfo?) {
        val ivDevice = helper.getView<ImageView>(R.id.iv_device)
        val ivDeviceSignal = helper.getView<ImageView>(R.id.iv_signal)
        val ivDeviceBattery = helper.getView<ImageView>(R.id.iv_battery)
        val deviceNameTxt = helper.getView<TextView>(R.id.tv_device_name)
        val tvSubSysName = helper.getView<TextView>(R.id.tv_subsystem_name)
        val ivZoneType = helper.getView<ImageView>(R.id.iv_zonetype)
        val ivAlwaysActive = helper.getView<ImageView>(R.id.iv_stay_arm)
        val ivAlarm = helper.getView<ImageView>(R.id.iv_alarm)
        val ivTamper = helper.getView<ImageView>(R.id.iv_tamper)
        val ivDoorStatus = helper.getView<ImageView>(R.id.iv_door_status)
        val rlContent = helper.getView<RelativeLayout>(R.id.rl_content)
        val ivPlay = helper.getView<ImageView>(R.id.iv_play)
        val ivPlayOld = helper.getView<ImageView>(R.id.iv_play_old)
        val ivSwitchOutput = helper.getView<ImageView>(R.id.iv_switch_output)
        val tvOutputStatus = helper.getView<ImageView>(R.id.tv_output_status)
        val lyExtraDevice = helper.getView<LinearLayout>(R.id.ly_extra_device)
        val ivSirenStatus = helper.getView<ImageView>(R.id.iv_siren_status)
        val deviceOffLineMsg = helper.getView<TextView>(R.id.tv_no_device)
        val vLine = helper.getView<View>(R.id.view_line)
        val ivVideoCheckBox = helper.getView<ImageView>(R.id.iv_video_check)
        val ivDivider = helper.getView<ImageView>(R.id.iv_divider)
        val ivBreakDown = helper.getView<ImageView>(R.id.iv_break_down)
        val ivPhoto = helper.getView<ImageView>(R.id.iv_take_photo)


        //最后一个设备时隐藏线
        if (helper.bindingAdapterPosition == data.size - 1) {
            vLine.visibility = View.GONE
            rlContent?.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
        } else {
            vLine.visibility = View.VISIBLE
            rlContent?.setBackgroundResource(R.color.alarm_color_FAF9FB)
        }

        // Any non-null deviceNo shows the tv_no_device view with the number put into the format
        // string; a null one hides it.
        if (device?.deviceNo != null) {
            deviceOffLineMsg.visibility = View.VISIBLE
            deviceOffLineMsg.text = context.getFormatString(
                R.string.ax_alarm_device_no_format, device.deviceNo!!
            )
        } else {
            deviceOffLineMsg.visibility = View.GONE
        }

        //设备类型
        val deviceModel = device?.model
        // A non-empty model is first resolved together with the colour; when that lookup fails,
        // the picture comes from detectorType or typeEnum and the door badge is hidden.
        if (!deviceModel.isNullOrEmpty()) {
            val extDeviceModel = ExtDeviceModelLookup.fromModelAndColor(device?.model, device?.color)
            if (extDeviceModel != null) {
                when (extDeviceModel) {
                    // For these two siren models the picture follows sirenColor, and it falls back
                    // to the model's own small image when the colour is unknown.
                    ExtDeviceModelEnum.DS_PS1_E_WE, ExtDeviceModelEnum.DS_PS1_E_WB -> {
                        val typeEnum = SirenColorLookup.fromColor(device?.sirenColor)
                        val resId = typeEnum?.normalImgId ?: extDeviceModel.smallImg
                        ivDevice.setImageResource(resId)
                    }

                    else -> {
                        // A connected camera replaces the model picture: the two PDQP15AM models
                        // get the 180° PIR-cam image and every other model gets the outdoor camera
                        // image.
                        if (device?.cameraConnected == true) {
                            when (extDeviceModel) {
                                ExtDeviceModelEnum.DS_PDQP15AM_LM_WE, ExtDeviceModelEnum.DS_PDQP15AM_LM_WB -> ivDevice.setImageResource(R.drawable.ax2_180_pircam_list_img)
                                else -> ivDevice.setImageResource(R.drawable.axiom2_device_list_outdoor_camera)
                            }
                        } else {
                            ivDevice.setImageResource(extDeviceModel.smallImg)
                        }
                    }
                }

                //磁保护状态更新
                if (device?.magnetOpenStatus == true) {
                    ivDoorStatus.visibility = View.VISIBLE
                    ivDoorStatus.setImageResource(R.drawable.ax_alarm_device_list_open_status)
                } else if (device?.magnetOpenStatus == false) {
                    ivDoorStatus.visibility = View.GONE
                } else if ((extDeviceModel == ExtDeviceModelEnum.DS_PDMCS_EG2_WE || extDeviceModel == ExtDeviceModelEnum.DS_PDMC_EG2_WE
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDMC_EG2_WE_B || extDeviceModel == ExtDeviceModelEnum.DS_PDMC_EG2_WB_B
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDMCK_EG2_WE || extDeviceModel == ExtDeviceModelEnum.DS_PDMCK_EG2_WB
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDMCS_EG2_WB || extDeviceModel == ExtDeviceModelEnum.DS_PDMC_EG2_WB
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDMCX_E_WE || extDeviceModel == ExtDeviceModelEnum.DS_PDMCX_E_WB
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDCM_EG2_WE || extDeviceModel == ExtDeviceModelEnum.DS_PDMCS_EG2_WE_B
                            || extDeviceModel == ExtDeviceModelEnum.DS_PDMCS_EG2_WB_B)
                    && (device?.status == ZoneStatus.TRIGGER.status || device?.status == ZoneStatus.BREAK_DOWN.status)
                ) {
                    ivDoorStatus.visibility = View.VISIBLE
                    ivDoorStatus.setImageResource(R.drawable.ax_alarm_device_list_open_status)
                } else if (device?.waterDetectorAlarm == "yes") {
                    ivDoorStatus.visibility = View.VISIBLE
                    ivDoorStatus.setImageResource(R.drawable.axiom2_status_water_leak_icon)
                } else {
                    ivDoorStatus.visibility = View.GONE
                }

                // This runs after the door badge block on purpose: a multi-transmitter overrides
                // both the picture and any door badge set above.
                if (device?.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type) {
                    if (device.detectorType != null) {
                        ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
                        ivDoorStatus.visibility = View.GONE
                    } else {
                        ivDevice.setImageResource(device.typeEnum!!.smallImgResId)
                        ivDoorStatus.visibility = View.GONE
                    }
                }
            } else if (device?.detectorType != null) {
                ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
                ivDoorStatus.visibility = View.GONE

            } else {
                ivDevice.setImageResource(device?.typeEnum!!.smallImgResId)
                ivDoorStatus.visibility = View.GONE
            }
        } else {
            // Without a model only magnetOpenStatus can show the door badge; the picture prefers
            // detectorType, then the wired image for wired devices, then the wireless image.
            if (device?.magnetOpenStatus == true) {
                ivDoorStatus.visibility = View.VISIBLE
                ivDoorStatus.setImageResource(R.drawable.ax_alarm_device_list_open_status)
            } else {
                ivDoorStatus.visibility = View.GONE
            }
            if (device?.detectorType != null) {
                ivDevice.setImageResource(device.detectorType!!.wiredSmallResId)
            } else if (device?.connectAttrib == "wired") {
                ivDevice.setImageResource(device.typeEnum!!.wiredSmallResId)
            } else {
                ivDevice.setImageResource(device?.typeEnum!!.smallImgResId)
            }
        }
        //设备名称
        deviceNameTxt.text =
            (device?.name ?: "").replace("\n", " ").replace("\r", " ")
        //子系统名称
        if ((!device?.subSysName.isNullOrEmpty()) || (!device?.subSysId.isNullOrEmpty())) {
            // INVISIBLE rather than GONE in the else branch keeps the subsystem line's space, so
            // row layouts line up whether or not a subsystem is known.
            tvSubSysName.visibility = View.VISIBLE
            // A null or empty subSysName falls back to the formatted name built from subSysId.
            val subName = device?.subSysName?.takeIf { it.isNotEmpty() } ?: mContext.getString(
                R.string.subsystem_name_format,
                device?.subSysId?.get(0)
            )
            tvSubSysName.text = subName
        } else {
            tvSubSysName.visibility = View.INVISIBLE
        }
        //无线信号
        if (device?.pollingOptionEnable == false) {
            // A disabled polling option shows the disconnect icon even when a signal value exists;
            // null polling falls through to the signal check.
            ivDeviceSignal.visibility = View.VISIBLE
            ivDeviceSignal.setImageResource(R.drawable.axeco_list_signal_disconnect)
        } else if (device?.signal != null) {
            ivDeviceSignal.visibility = View.VISIBLE
            ivDeviceSignal.setImageResource(SignalLevelConverter.toSignalLevel(device.signal!!).resId)
        } else {
            ivDeviceSignal.visibility = View.GONE
        }
        //电池信号
        if (device?.chargeValue != null) {
            // The numeric chargeValue is preferred over the charge string, and the batteryType
            // picks which converter maps it to an icon.
            ivDeviceBattery.visibility = View.VISIBLE
            if (device.batteryType == BatteryTypeEnum.RECHARGE.type) {
                ivDeviceBattery.setImageResource(
                    RechargeBatteryLevelConverter.toRechargeBatteryLevel(device.chargeValue!!).resId
                )
            } else {
                ivDeviceBattery.setImageResource(
                    BatteryLevelConverter.toBatteryLevel(device.chargeValue!!).resId
                )
            }
        } else if (device?.charge != null) {
            ivDeviceBattery.visibility = View.VISIBLE
            // Only "lowPower" maps to level 1; any other charge string shows level 5.
            if (device.charge == "lowPower") {
                ivDeviceBattery.setImageResource(BatteryLevelEnum.LEVEL_1.resId)
            } else {
                ivDeviceBattery.setImageResource(BatteryLevelEnum.LEVEL_5.resId)
            }
        } else {
            ivDeviceBattery.visibility = View.GONE
        }
        //是否报警
        if (device?.alarm == true) {
            ivAlarm.visibility = View.VISIBLE
        } else {
            ivAlarm.visibility = View.GONE
        }
        //布防
        if (device?.typeEnum == ExtDevType.Detector) {
            // Detectors always go through updateZoneIcon and show the stay-arm icon on bypass.
            // Other devices show it only when they are transmitters, and they get a zone badge
            // only as IPC zones.
            updateZoneIcon(ivZoneType!!, device.zoneType)
            if (device.bypass == true) {
                ivAlwaysActive.visibility = View.VISIBLE
            } else {
                ivAlwaysActive.visibility = View.GONE
            }
            if (device.tamperEvident == true) {
                ivTamper.visibility = View.VISIBLE
            } else {
                ivTamper.visibility = View.GONE
            }

        } else {
            if (device?.bypass == true && device.moduleType == AccessModuleTypeEnum.TRANSMITTER.type) {
                ivAlwaysActive.visibility = View.VISIBLE
            } else {
                ivAlwaysActive.visibility = View.GONE
            }
            if (device?.typeEnum == ExtDevType.IPCZone) {
                updateZoneIcon(ivZoneType!!, device.zoneType)
            } else {
                ivZoneType.visibility = View.GONE
            }
            if (device?.tamperEvident == true) {
                ivTamper.visibility = View.VISIBLE
            } else {
                ivTamper.visibility = View.GONE
            }
        }
        //离线设备更新透明度
        if (device?.status == "offline") {
            // Dims an offline row. Alpha is reset to 1 otherwise, because the row may be reused
            // for an online device.
            rlContent.alpha = 0.4f
        } else {
            rlContent.alpha = 1f
        }

        if (axiom2InnerService.getHCChannelType() == HCChannelType.NEXECUR) {
            // The negated clause is true when charge is "lowPower", batteryStatus is "miss" or
            // tamperEvident is true. A null chargeValue skips the numeric test, 20 shows the icon
            // and 21 does not.
            ivBreakDown!!.visibility =
                if (device?.status == "breakDown" || device?.status == "offline" || (device?.chargeValue != null
                            && device.chargeValue!! <= 20) || (!(device?.charge != "lowPower"
                            && device?.batteryStatus != "miss"
                            && device?.tamperEvident != true))
                ) // 故障、离线、电量不超过20、低电量、电池缺失或防拆时显示
                {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            ivBreakDown.visibility = View.GONE
        }
        // Only the first related channel is consulted, and it must have relator "app" and a
        // non-empty cameraSeq. Clearing the listener drops one left over from a recycled row.
        if (device?.relatedChanList.isNullOrEmpty() || device.relatedChanList!![0].RelatedChan?.relator != "app" || device.relatedChanList!![0].RelatedChan?.cameraSeq.isNullOrEmpty()
        ) {
            ivPlay.visibility = View.GONE
            ivPlayOld.visibility = View.GONE
            ivPlay.setOnClickListener(null)
        } else {
            // cameraSeq and the channel number parsed from relatedChan identify the camera that
            // getHCCamera looks up.
            val uuid = device.relatedChanList!![0].RelatedChan!!.cameraSeq
            val relatedChan =
                device.relatedChanList!![0].RelatedChan!!.relatedChan!!.toInt()
            val deviceInfoEx2 = axiom2Service.getHCCamera(uuid, relatedChan)
            // Play needs both a shared camera and live-view support. The old play icon becomes
            // INVISIBLE, not GONE, so it still holds its space next to the new one.
            // HCCameraInfo holds no shared flag: the camera's device record (getHCDeviceInfo) does.
            if (deviceInfoEx2 != null && axiom2Service.getHCDeviceInfo(deviceInfoEx2.deviceId)?.isSharedDevice() == true && axiom2Service.isSupportLiveView) {
                ivPlay.visibility = View.VISIBLE
                ivPlayOld.visibility = View.INVISIBLE
                // The dispatcher receives this adapter and the resolved camera record.
                ivPlay.setOnClickListener(ViewClickDispatcher2(12, this, deviceInfoEx2))
            } else {
                ivPlay.visibility = View.GONE
                ivPlayOld.visibility = View.GONE
                ivPlay.setOnClickListener(null)
            }
        }


        // The switch appears only for output devices that list the Manual scenario and are not
        // offline. outputStatus is preferred over status, and anything other than OFF draws the
        // switch as on.
        if (device?.typeEnum == ExtDevType.OutputModule || device?.typeEnum == ExtDevType.Output) {
            if (device.scenarioType?.contains(ScenarioTypeEnum.Manual.type) == true && device.status != "offline") {
                ivSwitchOutput.visibility = View.VISIBLE
                ivSwitchOutput.setOnClickListener(SubDeviceActionListener(this, device, 1))
                // For example, a null outputStatus with status "off" shows the off image.
                if ((device.outputStatus ?: device.status) == WirelessDeviceStatus.OFF.status) {
                    ivSwitchOutput.setImageResource(R.drawable.ax_alarm_ios_switch_off)
                } else {
                    ivSwitchOutput.setImageResource(R.drawable.ax_alarm_ios_switch_on)
                }
            } else {
                ivSwitchOutput.visibility = View.GONE
            }
        } else {
            ivSwitchOutput.visibility = View.GONE
        }
        // A separate read-only badge: ON and OFF map directly. Any other value shows off when
        // outputStatus is null, for example status "offline", and hides the badge when
        // outputStatus holds an unrecognised value.
        if (device?.typeEnum == ExtDevType.OutputModule || device?.typeEnum == ExtDevType.Output) {
            if ((device.outputStatus ?: device.status) == WirelessDeviceStatus.ON.status) {
                tvOutputStatus.visibility = View.VISIBLE
                tvOutputStatus.setImageResource(R.drawable.ax_alarm_ext_switch_on)
            } else if ((device.outputStatus ?: device.status) == WirelessDeviceStatus.OFF.status) {
                tvOutputStatus.visibility = View.VISIBLE
                tvOutputStatus.setImageResource(R.drawable.ax_alarm_ext_switch_off)
            } else {
                if (device.outputStatus == null) {
                    tvOutputStatus.visibility = View.VISIBLE
                    tvOutputStatus.setImageResource(R.drawable.ax_alarm_ext_switch_off)
                } else {
                    tvOutputStatus.visibility = View.GONE
                }
            }
        } else {
            tvOutputStatus.visibility = View.GONE
        }

        // The extra-device entry shows for a multi-transmitter module, when isSupportAddType is
        // true, or when the lookup for moduleType reports supportExtDevice.
        if (device?.moduleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type || device?.isSupportAddType == true || AccessModuleTypeLookup.fromType(
                device?.moduleType
            )?.supportExtDevice == true
        ) {
            lyExtraDevice.visibility = View.VISIBLE
            // The listener carries this adapter and the device; the else branch clears it so a
            // recycled row loses the action.
            lyExtraDevice.setOnClickListener(SubDeviceActionListener(this, device!!, 0))
        } else {
            lyExtraDevice.visibility = View.GONE
            lyExtraDevice.setOnClickListener(null)
        }
        // Only wired sirens show an on or off state icon, and any other status hides it.
        if (device?.typeEnum == ExtDevType.Siren && device.connectAttrib == "wired") {
            if (device.status == WirelessDeviceStatus.OFF.status) {
                ivSirenStatus.setImageResource(R.drawable.ax_alarm_siren_close)
                ivSirenStatus.visibility = View.VISIBLE
            } else if (device.status == WirelessDeviceStatus.ON.status) {
                ivSirenStatus.setImageResource(R.drawable.ax_alarm_siren_open)
                ivSirenStatus.visibility = View.VISIBLE
            } else {
                ivSirenStatus.visibility = View.GONE
            }
        } else {
            ivSirenStatus.visibility = View.GONE
        }
        // This sets the video-check view that the divider test at the end of convert reads back,
        // so it has to run before that test.
        helper.setGone(
            R.id.iv_video_check,
            device?.videoRecheckStatus == WirelessDeviceStatus.ON.status
        )
        // Photo actions appear only when appType is 1 and the device is not offline.
        // PIR-cam detectors always qualify. The 180° panoramic and outdoor detectors qualify only
        // when cameraConnected is true.
        if (ServiceLocator.getService(Axiom2Service::class.java).appType == 1) {
            if (device?.status == "offline") {
                ivPhoto.visibility = View.GONE
            } else {
                // Both photo branches hand the host and the device to DeviceClickListener, with a
                // last argument of 0 here and 1 for the other two detector types.
                if(device?.detectorType==DetectorType.PIRCAM_DETECTOR){
                    ivPhoto.visibility = View.VISIBLE
                    ivPhoto.setOnClickListener(DeviceClickListener(deviceCallback, device, 0))
                }else if((device?.detectorType==DetectorType.WIRELESS_180_PANORAMIC_DETECTOR
                            ||device?.detectorType==DetectorType.WIRELESS_OUTDOOR_DETECTOR)&&device.cameraConnected==true){
                    ivPhoto.visibility = View.VISIBLE
                    ivPhoto.setOnClickListener(DeviceClickListener(deviceCallback, device, 1))
                }else{
                    ivPhoto.visibility = View.GONE
                }
            }


        } else {
            ivPhoto.visibility = View.GONE
        }
        // Has to stay last because it reads back visibility set earlier: if any of the siren,
        // zone, door, output or video-check badges is showing, for example only the output status,
        // the divider appears.
        ivDivider?.visibility =
            if (ivSirenStatus?.isVisible == true || ivZoneType?.isVisible == true || ivDoorStatus?.isVisible == true || (tvOutputStatus?.isVisible == true) || ivVideoCheckBox?.isVisible == true) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Maps a zone type string to the zone badge. Delay gets the entry-delay icon, the seven
         * listed always-on types share one icon, and non-alarm gets the blocked icon. Unknown,
         * null or empty values hide the badge.
         */
        internal fun updateZoneIcon(ivZoneType: ImageView, zoneType: String?) {
            if (!zoneType.isNullOrEmpty()) {
                val type = zoneType
                when (type) {
                    ZoneType.DELAY.value -> {
                        ivZoneType.visibility = View.VISIBLE
                        ivZoneType.setImageResource(R.drawable.ax_alarm_device_entry_delay)
                    }

                    ZoneType.TWO_FOUR_NO_SOUND.value, ZoneType.EMERGENCY.value, ZoneType.MEDICAL.value, ZoneType.FIRE.value, ZoneType.GAS.value, ZoneType.TIMEOUT.value, ZoneType.TWO_FOUR.value -> {
                        ivZoneType.visibility = View.VISIBLE
                        ivZoneType.setImageResource(R.drawable.ax_alarm_device_always_active)
                    }

                    ZoneType.NON_ALARM.value -> {
                        ivZoneType.visibility = View.VISIBLE
                        ivZoneType.setImageResource(R.drawable.axiom2_status_blocked)
                    }

                    else -> {
                        ivZoneType.visibility = View.GONE
                    }
                }
            } else {
                ivZoneType.visibility = View.GONE
            }
        }
    }
}
