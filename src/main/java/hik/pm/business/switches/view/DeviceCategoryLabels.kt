package hik.pm.business.switches.view

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.DeviceCategory

/**
 * The topology's category names: the strings that DeviceTypeUtils.getDeviceTypeName gives the
 * site device category of the same code when no sub-type narrows it.
 */
object DeviceCategoryLabels {

    fun interface LabelMapper {
        fun labelOf(category: DeviceCategory): String
    }

    fun interface LabelFormatter {
        fun format(category: DeviceCategory): String
    }

    /** The group-device popup's title and the legend's text. */
    @JvmField
    val labelMapper = LabelMapper { category -> Utils.getApp().getString(labelRes(category)) }

    /** The name of a category node in the graph: the category's label. */
    @JvmField
    val formatter = LabelFormatter { category -> labelMapper.labelOf(category) }

    @StringRes
    private fun labelRes(category: DeviceCategory): Int = when (category) {
        DeviceCategory.IPC -> R.string.kOSCVGIPC
        DeviceCategory.NVR_OR_DVR -> R.string.kOSCVGDVROrNVR
        DeviceCategory.ALARM_HOST -> R.string.hpp_alarm_host_device_name
        DeviceCategory.INTERCOM -> R.string.kOSCVGIntercomDevice
        DeviceCategory.ACCESS_CONTROL -> R.string.kOSCVGAccessControlDevice
        DeviceCategory.BALL_MACHINE -> R.string.kOSCVGBallMachine
        DeviceCategory.DOOR_BELL -> R.string.kOSCVGDoorbell
        DeviceCategory.STORAGE_BOX -> R.string.kOSCVGStorageBox
        DeviceCategory.THERMAL_CAMERA -> R.string.kOSCVGThermalCamera
        DeviceCategory.SWITCH -> R.string.kOSCVGSwitch
        DeviceCategory.Other -> R.string.ep_points_others
        DeviceCategory.UNKNOWN -> R.string.kOSCVGUnknown
    }
}
