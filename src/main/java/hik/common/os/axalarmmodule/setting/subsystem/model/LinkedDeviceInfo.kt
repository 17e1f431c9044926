/*
 * Row model for a subsystem's linkable-device list: a row holds either a category title or one
 * device's display fields. convert copies a device's fields into the row and returns it for
 * chaining. generateCategoryTitleInfo builds a title row. layoutType tells which of the two field
 * sets a row uses.
 */
package hik.common.os.axalarmmodule.setting.subsystem.model

import android.content.Context
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * 子系统可关联设备列表的一行：分类标题（layoutType = 1）或设备（layoutType = 2）
 */
class LinkedDeviceInfo {
    /**
     * Defaults to a device row, so an instance built with the constructor counts as a device until
     * a title is set.
     */
    var layoutType: Int = LAYOUT_TYPE_DEVICE

    // 分类标题
    var categoryTitle: String? = null
    /**
     * Null when generateCategoryTitleInfo is called without a tip.
     */
    var categoryTip: String? = null

    // 设备
    var isChecked: Boolean = false
    var seq: String? = null
    var zoneId: String? = null
    var devType: ExtDevType? = null
    var model: String? = null
    var name: String? = null
    var deviceNo: Int? = null
    var subSystemNames: String? = null
    var onlineStatus: String? = null
    var signalIntensityLevel: Int? = null
    var magnetOpenStatus: String? = null
    var batteryValue: Int? = null
    var batteryStatus: String? = null
    var tamper: Boolean? = null
    var alarm: Boolean? = null
    var faultNum: Int? = null
    var deactivationMode: String? = null
    var zoneType: String? = null
    var enterDelayTime: Int? = null
    var exitDelayTime: Int? = null

    /**
     * Fills this row from the device. A device without a name gets its type's default name with
     * its device number.
     */
    fun convert(extDeviceInfo: ExtDeviceInfo, context: Context): LinkedDeviceInfo {
        // Set again here, so a title row passed through convert becomes a device row.
        layoutType = LAYOUT_TYPE_DEVICE
        seq = extDeviceInfo.seq
        zoneId = extDeviceInfo.zoneId
        devType = extDeviceInfo.devType
        model = extDeviceInfo.model
        deviceNo = extDeviceInfo.deviceNo
        // An empty name counts as missing. Example: name "" with deviceNo 3 takes the type's
        // default name built with 3. With neither a name nor a number, name stays null.
        name = extDeviceInfo.name.takeUnless { it.isNullOrEmpty() }
            ?: extDeviceInfo.deviceNo?.let { ExtDevType.getDefaultName(extDeviceInfo.devType, it, context) }
        subSystemNames = extDeviceInfo.subSystemName
        onlineStatus = extDeviceInfo.onlineStatus
        signalIntensityLevel = extDeviceInfo.signalIntensityLevel
        magnetOpenStatus = extDeviceInfo.magnetOpenStatus
        batteryValue = extDeviceInfo.batteryValue
        batteryStatus = extDeviceInfo.batteryStatus
        // The source fields are renamed here: tamperStatus, alarmStatus and faultNumber become
        // tamper, alarm and faultNum.
        tamper = extDeviceInfo.tamperStatus
        alarm = extDeviceInfo.alarmStatus
        faultNum = extDeviceInfo.faultNumber
        deactivationMode = extDeviceInfo.deactivationMode
        zoneType = extDeviceInfo.zoneType
        enterDelayTime = extDeviceInfo.enterDelayTime
        exitDelayTime = extDeviceInfo.exitDelayTime
        return this
    }

    companion object {
        const val LAYOUT_TYPE_TITLE = 1
        const val LAYOUT_TYPE_DEVICE = 2

        /**
         * Only the title fields are set; every device field of a title row keeps its default.
         */
        fun generateCategoryTitleInfo(title: String, tip: String? = null): LinkedDeviceInfo =
            LinkedDeviceInfo().apply {
                layoutType = LAYOUT_TYPE_TITLE
                categoryTitle = title
                categoryTip = tip
            }
    }
}
