/*
 * Binds each DeviceInfo in a reorderable list to one row of external-device status: picture, door
 * or water state, name, subsystem, number, signal, battery, alarm, zone type, bypass, tamper,
 * siren and output state. The base adapter calls convert once per visible row. Each status view is
 * given an explicit visibility on every path, because rows are reused for other items. The
 * listMode fixed at construction switches between a sort mode with a drag handle and a normal mode
 * with a camera live-view button and an output switch that reports taps to the
 * OutputSwitchListener. The divider is decided last, from the icon visibilities the earlier steps
 * leave behind.
 */
package com.hikvision.hikconnect.axiom2.extdev.adapter

import app.enums.SignalLevelConverter
import app.enums.BatteryLevelConverter
import app.enums.RechargeBatteryLevelConverter

import app.enums.SirenColorLookup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.BatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.BatteryTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.RechargeBatteryLevelEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.constant.SignalLevelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneStatus
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import app.base.markers.OutputSwitchListener
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.base.union.getFormatString

/**
 * The list is the backing data for the row layout. The context formats the device-number text and
 * starts live view. A listMode of 1 selects sort mode, and any other value selects normal mode.
 * Taps on the output switch are passed to wiredExtDevActivity.
 */
class ExtDevSortAdapter(list: List<DeviceInfo>, context: BaseActivity, private val listMode: Int, wiredExtDevActivity: OutputSwitchListener) : BaseItemDraggableAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device_axiom2_sort_component, list) {

    private val baseActivity: BaseActivity = context

    private val wiredExtDevActivity: OutputSwitchListener = wiredExtDevActivity

    /**
     * Looked up once per adapter and cast. It is used only in normal mode, to resolve the related
     * camera, read that camera's device record, check live-view support and open live view.
     */
    private val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service

    /**
     * The item is nullable, so most reads use safe calls. The steps run in a fixed order: the
     * picture and door icon first, then text, signal, battery, alarm, zone and tamper, siren,
     * mode-specific controls, and finally the divider.
     */
    override fun convert(helper: BaseViewHolder, item: DeviceInfo?) {
        val iv_device =
                helper.getView<ImageView>(R.id.iv_device)
        val tv_device_name =
                helper.getView<TextView>(R.id.tv_device_name)
        val tv_subsystem_name =
                helper.getView<TextView>(R.id.tv_subsystem_name)
        val iv_signal =
                helper.getView<ImageView>(R.id.iv_signal)
        val iv_battery =
                helper.getView<ImageView>(R.id.iv_battery)
        val iv_assign_zone =
                helper.getView<ImageView>(R.id.iv_zonetype)
        val iv_stay_arm =
                helper.getView<ImageView>(R.id.iv_stay_arm)
        val iv_alarm =
                helper.getView<ImageView>(R.id.iv_alarm)
        val iv_tamper =
                helper.getView<ImageView>(R.id.iv_tamper)
        val iv_door_status =
                helper.getView<ImageView>(R.id.iv_door_status)
        val tv_output_status =
                helper.getView<ImageView>(R.id.tv_output_status)
        val iv_siren_status =
                helper.getView<ImageView>(R.id.iv_siren_status)
        val tv_no_device =
                helper.getView<TextView>(R.id.tv_no_device)
        val iv_drag =
                helper.getView<ImageView>(R.id.iv_drag)
        val iv_play =
                helper.getView<ImageView>(R.id.iv_play)
        val iv_switch_output =
                helper.getView<ImageView>(R.id.iv_switch_output)
        val dviderView = helper.getView<ImageView>(R.id.iv_divider)
        val videoIcon = helper.getView<ImageView>(R.id.iv_video_check)

        // A known model decides the picture first. With a null or empty model, the picture comes
        // from detectorType or typeEnum instead.
        if (item?.model?.isNotEmpty() == true) {
            val extDeviceModelEnum = ExtDeviceModelEnum.findByModel(item.model)
            if (extDeviceModelEnum != null) {
                // For these two siren models the picture follows sirenColor. If fromColor finds no
                // match, the model's own small image is used.
                if (extDeviceModelEnum == ExtDeviceModelEnum.DS_PS1_E_WE || extDeviceModelEnum == ExtDeviceModelEnum.DS_PS1_E_WB) {
                    val irenColorEnum = SirenColorLookup.fromColor(item.sirenColor)
                    iv_device.setImageResource(irenColorEnum?.normalImgId ?: extDeviceModelEnum.smallImg)
                } else if (item?.cameraConnected == true) {
                    if (extDeviceModelEnum == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB) {
                        iv_device.setImageResource(R.drawable.ax2_180_pircam_list_img)
                    } else {
                        iv_device.setImageResource(R.drawable.axiom2_device_list_outdoor_camera)
                    }

                } else {
                    iv_device.setImageResource(extDeviceModelEnum.smallImg)
                }

                // A reported magnet state takes precedence: true shows the open icon and false
                // hides it. Only when it is null do the listed contact models show the open icon
                // for a TRIGGER or BREAK_DOWN status, and after that a water alarm of "yes" shows
                // the leak icon. For example, a listed model with a null magnet state and a
                // TRIGGER status shows the open icon.
                if (item?.magnetOpenStatus == true) {
                    iv_door_status.visibility = View.VISIBLE
                    iv_door_status.setImageResource(R.drawable.ax_alarm_device_list_open_status)

                } else if(item?.magnetOpenStatus == false) {
                    iv_door_status.visibility = View.GONE
                }
                else if((extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCS_EG2_WE
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMC_EG2_WE
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMC_EG2_WE_B
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMC_EG2_WB_B
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCK_EG2_WE
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCK_EG2_WB
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCS_EG2_WB
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMC_EG2_WB
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCX_E_WE
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCX_E_WB
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDCM_EG2_WE
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCS_EG2_WE_B
                        || extDeviceModelEnum == ExtDeviceModelEnum.DS_PDMCS_EG2_WB_B )
                        && (item.status == ZoneStatus.TRIGGER.status ||
                            item.status == ZoneStatus.BREAK_DOWN.status))  {
                    iv_door_status.visibility = View.VISIBLE
                    iv_door_status.setImageResource(R.drawable.ax_alarm_device_list_open_status)

                }else if(item.waterDetectorAlarm == "yes"){
                    iv_door_status.visibility = View.VISIBLE
                    iv_door_status.setImageResource(R.drawable.axiom2_status_water_leak_icon)
                }
                else {
                    iv_door_status.visibility = View.GONE
                }
                //无线扩展模块接入有线探测器时，显示有线探测器图标
                if(item.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type){
                    if(item.detectorType != null){
                        iv_device.setImageResource(item.detectorType?.wiredSmallResId!!)
                        iv_door_status.visibility = View.GONE
                    } else {
                        iv_device.setImageResource(item.typeEnum?.smallImgResId!!)
                        iv_door_status.visibility = View.GONE
                    }
                }
            } else {
                // A model that findByModel does not recognise falls back the same way:
                // detectorType's wired image first, otherwise typeEnum's small image, and the door
                // icon is always hidden.
                if(item?.detectorType != null){
                    iv_device.setImageResource(item.detectorType?.wiredSmallResId!!)
                    iv_door_status.visibility = View.GONE
                } else {
                    iv_device.setImageResource(item?.typeEnum?.smallImgResId!!)
                    iv_door_status.visibility = View.GONE
                }
            }
        } else {
            // Without a model, only a magnet state of true shows the open icon; both null and
            // false hide it.
            if (item?.magnetOpenStatus == true) {
                iv_door_status.visibility = View.VISIBLE
                iv_door_status.setImageResource(R.drawable.ax_alarm_device_list_open_status)
            } else {
                iv_door_status.visibility = View.GONE
            }

            // The order of checks here is detectorType first, then "wired" connectAttrib using
            // typeEnum's wired image, and otherwise typeEnum's wireless small image.
            if (item?.detectorType != null) {
                iv_device.setImageResource(item.detectorType?.wiredSmallResId!!)
            } else if (item?.connectAttrib == "wired") {
                iv_device.setImageResource(item.typeEnum?.wiredSmallResId!!)
            } else {
                iv_device.setImageResource(item?.typeEnum?.smallImgResId!!)
            }

        }

        // Line breaks become spaces so the name stays on one line, and a null name shows as empty
        // text.
        tv_device_name.text = ((item?.name) ?: "").replace("\n", " ").replace("\r", " ")

        val subName = item?.subSysName

        // The label is hidden as INVISIBLE rather than GONE, so it keeps its space. This happens
        // only when the name and the id list are both null or empty. For example, a subSysName of
        // "" with a subSysId of ["2"] shows the format string filled with "2".
        if (subName.isNullOrEmpty() && item?.subSysId.isNullOrEmpty()) {
            tv_subsystem_name.visibility = View.INVISIBLE
        } else {
            tv_subsystem_name.visibility = View.VISIBLE
            // When the name is null or empty, the text is built from the first element of subSysId.
            tv_subsystem_name.text = subName?.takeIf { it.isNotEmpty() }
                    ?: mContext.getString(R.string.subsystem_name_format, item?.subSysId?.get(0))
        }

        // The number label appears only when deviceNo is set, and its text comes from a format
        // string resource.
        if (item?.deviceNo != null) {
            tv_no_device.visibility = View.VISIBLE
            tv_no_device.text = baseActivity.getFormatString(R.string.ax_alarm_device_no_format, item.deviceNo!!);

        } else {
            tv_no_device.visibility = View.GONE
        }

        val signal = item?.signal
        // A polling option of false shows the disconnect icon whatever the signal value is. A null
        // polling option is not false, so in that case the signal value is used.
        if (item?.pollingOptionEnable == false) {
            iv_signal.visibility = View.VISIBLE;
            iv_signal.setImageResource(R.drawable.axeco_list_signal_disconnect);
        } else if(signal != null) {
            iv_signal.visibility = View.VISIBLE
            iv_signal.setImageResource(SignalLevelConverter.toSignalLevel(signal).resId)
        } else {
            iv_signal.visibility = View.GONE
        }

        // A numeric chargeValue is preferred, and batteryType picks the rechargeable or the
        // ordinary converter. With only the text charge, "lowPower" maps to LEVEL_1 and any other
        // string maps to LEVEL_5. With neither value the icon is hidden.
        if (item?.chargeValue != null) {
            iv_battery.visibility = View.VISIBLE
            if (item.batteryType == BatteryTypeEnum.RECHARGE.type) {
                iv_battery.setImageResource(RechargeBatteryLevelConverter.toRechargeBatteryLevel(item.chargeValue!!).resId)
            } else {
                iv_battery.setImageResource(BatteryLevelConverter.toBatteryLevel(item.chargeValue!!).resId)
            }

        } else if(item?.charge != null) {
            iv_battery.visibility = View.VISIBLE
            if(item.charge == "lowPower"){
                iv_battery.setImageResource(BatteryLevelEnum.LEVEL_1.resId)
            } else {
                iv_battery.setImageResource(BatteryLevelEnum.LEVEL_5.resId)
            }
        } else {
            iv_battery.visibility = View.GONE
        }

        if (item?.alarm == true) {
            iv_alarm.visibility = View.VISIBLE
        } else {
            iv_alarm.visibility = View.GONE;
        }

        // Detectors always go through setZoneTypeImage, and their bypass and tamper flags are
        // shown directly.
        if (item?.typeEnum == ExtDevType.Detector) {
            setZoneTypeImage(iv_assign_zone!!, item.zoneType)
            if (item.bypass == true) {
                iv_stay_arm.visibility = View.VISIBLE
            } else {
                iv_stay_arm.visibility = View.GONE
            }

            if (item.tamperEvident == true) {
                iv_tamper.visibility = View.VISIBLE
            } else {
                iv_tamper.visibility = View.GONE
            }


        } else {
            //旁路标志：非探测器时只在发射器模块上显示
            if (item?.bypass == true && item.moduleType == AccessModuleTypeEnum.TRANSMITTER.type) {
                iv_stay_arm.visibility = View.VISIBLE
            } else {
                iv_stay_arm.visibility = View.GONE
            }

            // IP camera zones share the zone-type icon. Every other non-detector type hides it.
            if (item?.typeEnum == ExtDevType.IPCZone) {
                setZoneTypeImage(iv_assign_zone!!, item.zoneType)
            } else {
                iv_assign_zone.visibility = View.GONE
            }

            if (item?.tamperEvident == true) {
                iv_tamper.visibility = View.VISIBLE
            } else {
                iv_tamper.visibility = View.GONE
            }
        }
        // A siren state icon appears only for wired sirens whose status exactly equals the OFF or
        // ON status string. Any other status hides it.
        if (item?.typeEnum == ExtDevType.Siren && item.connectAttrib == "wired") {
            if (item.status == WirelessDeviceStatus.OFF.status) {
                iv_siren_status.setImageResource(R.drawable.ax_alarm_siren_close)
                iv_siren_status.visibility = View.VISIBLE
            } else if (item.status == WirelessDeviceStatus.ON.status) {
                iv_siren_status.setImageResource(R.drawable.ax_alarm_siren_open)
                iv_siren_status.visibility = View.VISIBLE
            } else {
                iv_siren_status.visibility = View.GONE
            }
        } else {
            iv_siren_status.visibility = View.GONE
        }
        // The video-check icon is shown only when videoRecheckStatus equals the ON status string.
        helper.setVisible(R.id.iv_video_check, item?.videoRecheckStatus == WirelessDeviceStatus.ON.status)

        // Sort mode shows only the drag handle and hides the play button and both output views.
        if (listMode == 1) {
            iv_drag.visibility = View.VISIBLE
            iv_play.visibility = View.GONE
            tv_output_status.visibility = View.GONE;
            iv_switch_output.visibility = View.GONE;
        } else {
            iv_drag.visibility = View.GONE
            // Only the first related channel is examined. It must name "app" as relator and carry
            // a non-empty cameraSeq before a camera is looked up.
            if (!item?.relatedChanList.isNullOrEmpty()
                    && item?.relatedChanList!![0].RelatedChan?.relator == "app"
                    && item.relatedChanList!![0]?.RelatedChan?.cameraSeq?.isNotEmpty() == true) {
                // The related channel string is parsed with toInt, so a non-numeric value throws
                // NumberFormatException here.
                val hikCamera = axiom2Service.getHCCamera(item.relatedChanList!![0].RelatedChan.cameraSeq, item.relatedChanList!![0].RelatedChan.relatedChan.toInt())
                // The play button needs both a shared camera and live-view support. Otherwise the
                // listener is cleared, so a recycled row cannot start the previous item's camera.
                // HCCameraInfo holds no shared flag: the camera's device record (getHCDeviceInfo) does.
                if (hikCamera != null && axiom2Service.getHCDeviceInfo(hikCamera.deviceId)?.isSharedDevice() == true && axiom2Service.isSupportLiveView) {
                    iv_play.visibility = View.VISIBLE
                    // The camera's live view: its serial and the related channel it was found by.
                    val channelNo = item.relatedChanList!![0].RelatedChan.relatedChan.toInt()
                    iv_play.setOnClickListener { axiom2Service.gotoLiveView(baseActivity, hikCamera.deviceId, channelNo) }
                } else {
                    iv_play.visibility = View.GONE
                    iv_play.setOnClickListener(null)
                }
            } else {
                iv_play.visibility = View.GONE
                iv_play.setOnClickListener(null)
            }


            // The switch appears only for outputs and output modules whose scenarioType contains
            // Manual and whose status is not "offline".
            if (item?.typeEnum == ExtDevType.OutputModule || item?.typeEnum == ExtDevType.Output) {
                if (item.scenarioType?.contains(ScenarioTypeEnum.Manual.type) == true && item.status != "offline") {
                    iv_switch_output.visibility = View.VISIBLE
                    // The lambda captures this item, so a tap hands the bound DeviceInfo to the
                    // listener. Changing the output state is left to the listener.
                    iv_switch_output.setOnClickListener { wiredExtDevActivity.onOutputSwitch(item) }
                    // outputStatus is preferred and falls back to status when null. Any value
                    // other than OFF shows the on image, so an unknown value appears as on.
                    if ((item.outputStatus
                                    ?: item.status) == WirelessDeviceStatus.OFF.status) {
                        iv_switch_output.setImageResource(R.drawable.ax_alarm_ios_switch_off)
                    } else {
                        iv_switch_output.setImageResource(R.drawable.ax_alarm_ios_switch_on)
                    }
                } else {
                    iv_switch_output.visibility = View.GONE
                }

            } else {
                iv_switch_output.visibility = View.GONE
            }
            // Unlike the switch image, this indicator appears only for an exact ON or OFF. For
            // example, a null outputStatus with a status of "offline" hides it.
            if (item?.typeEnum == ExtDevType.OutputModule || item?.typeEnum == ExtDevType.Output) {
                if ((item.outputStatus
                                ?: item.status) == WirelessDeviceStatus.ON.status) {
                    tv_output_status.visibility = View.VISIBLE;
                    tv_output_status.setImageResource(R.drawable.ax_alarm_ext_switch_on)
                } else if ((item.outputStatus
                                ?: item.status) == WirelessDeviceStatus.OFF.status) {
                    tv_output_status.visibility = View.VISIBLE;
                    tv_output_status.setImageResource(R.drawable.ax_alarm_ext_switch_off)
                } else {
                    tv_output_status.visibility = View.GONE;
                }
            } else {
                tv_output_status.visibility = View.GONE;
            }

        }

        // This must run after every step above, because it reads the visibility those steps set.
        // The divider shows if any siren, zone, door, output-status or video icon is visible.
        dviderView?.visibility = if (iv_siren_status?.visibility == View.VISIBLE
                || iv_assign_zone?.visibility == View.VISIBLE
                || iv_door_status?.visibility == View.VISIBLE
                || tv_output_status?.visibility == View.VISIBLE
                || videoIcon?.visibility == View.VISIBLE
                || iv_siren_status?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }


    companion object {
        /**
         * Kept in the companion so it can be called without an adapter instance. Values are
         * matched exactly against the ZoneType strings: null or empty hides the icon, and delay
         * shows the entry-delay icon. The seven listed always-active types share one icon,
         * non-alarm shows the blocked icon, and any unmatched value hides the icon.
         */
        fun setZoneTypeImage(iv_assign_zone: ImageView, zoneType: String?) {
            if (zoneType.isNullOrEmpty()) {
                iv_assign_zone.visibility = View.GONE
            } else if (zoneType == ZoneType.DELAY.value) {
                iv_assign_zone.visibility = View.VISIBLE
                iv_assign_zone.setImageResource(R.drawable.ax_alarm_device_entry_delay)
            } else if (zoneType == ZoneType.TWO_FOUR_NO_SOUND.value
                    || zoneType == ZoneType.EMERGENCY.value
                    || zoneType == ZoneType.MEDICAL.value
                    || zoneType == ZoneType.FIRE.value
                    || zoneType == ZoneType.GAS.value
                    || zoneType == ZoneType.TIMEOUT.value
                    || zoneType == ZoneType.TWO_FOUR.value) {
                iv_assign_zone.visibility = View.VISIBLE
                iv_assign_zone.setImageResource(R.drawable.ax_alarm_device_always_active)
            } else if (zoneType == ZoneType.NON_ALARM.value) {
                iv_assign_zone.visibility = View.VISIBLE
                iv_assign_zone.setImageResource(R.drawable.axiom2_status_blocked)
            } else {
                iv_assign_zone.visibility = View.GONE
            }
        }
    }
}
