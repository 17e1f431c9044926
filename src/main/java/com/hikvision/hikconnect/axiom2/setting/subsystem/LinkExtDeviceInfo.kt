/*
 * Holds one external device's link to a subsystem as a Parcelable, filled from a DeviceInfo by
 * updateFrom. updateFrom copies most fields only when the source value is non-null, so earlier
 * values survive missing data. writeToParcel writes the fields in a fixed order, and the Parcel
 * rules require CREATOR to read them back in that same order.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.subsystem.LinkExtDeviceInfoCreator

class LinkExtDeviceInfo : Parcelable {
    var deviceId: Int? = null
    var name: String = ""

    var smallImgResId: Int? = null

    var subSysName: String = ""
    var enabled: Boolean = false
    /**
     * Starts true; only a status of exactly "offline" makes it false.
     */
    var online: Boolean = true
    var enabledFlag = false
    var accessModuleType: String? = null
    var relatedAccessModuleId: Int? = null

    /**
     * Starts true, and updateFrom can only clear it, never set it back.
     */
    var subSysExclusive: Boolean = true

    var devType: ExtDevType? = null

    var outputId: Int? = null

    var subSysIds: ArrayList<Int>? = null

    fun updateFrom(info: DeviceInfo, devType: ExtDevType?, enabledFlag: Boolean, subSysNo: Int) {
        info.outputId?.let {
            this.outputId = it.toInt()
        }
        this.deviceId = info.id
        // Without an access module type the image comes from the model lookup; otherwise from the
        // detector type, falling back to typeEnum.
        this.smallImgResId = if (info.accessModuleType == null) {
            ExtDeviceModelEnum.findByModel(info.model)?.smallImg
        } else {
            info.detectorType?.wiredSmallResId ?: info.typeEnum.wiredSmallResId
        }
        info.name?.let {
            this.name = it
        }
        info.subSysName?.let {
            this.subSysName = it
        }
        // A null devType argument keeps the value already stored.
        this.devType = devType ?: this.devType
        // Both flags take the same argument on every update.
        this.enabled = enabledFlag
        this.enabledFlag = enabledFlag
        info.accessModuleType?.let {
            this.accessModuleType = it
        }
        info.relatedAccessModuleID?.let {
            this.relatedAccessModuleId = it.toInt()
        }
        info.status?.let {
            this.online = it != "offline"
        }
        // cleared when the device sits only in this subsystem (card readers and keypads excepted) or has no subsystem list
        info.subSysId?.let { subSysIds ->
            if (subSysIds.size == 1 && subSysIds.contains(subSysNo) && devType != ExtDevType.CardReader && devType != ExtDevType.KeyPad) {
                this.subSysExclusive = false
            }
        } ?: run {
            this.subSysExclusive = false
        }

        info.subSysId?.let {
            // Elements are copied into a new list, so later changes to the source list do not
            // reach this object.
            this.subSysIds = arrayListOf<Int>().apply {
                addAll(it)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps null for the nullable Int fields.
        parcel.writeValue(deviceId)
        parcel.writeString(name)
        parcel.writeValue(smallImgResId)
        parcel.writeString(subSysName)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (online) 1 else 0)
        parcel.writeByte(if (enabledFlag) 1 else 0)
        parcel.writeString(accessModuleType)
        parcel.writeValue(relatedAccessModuleId)
        parcel.writeByte(if (subSysExclusive) 1 else 0)
        // A null devType is written as -1, otherwise its ordinal, so reordering ExtDevType changes
        // what a stored value means.
        parcel.writeInt(devType?.ordinal ?: -1)
        parcel.writeValue(outputId)
        parcel.writeList(subSysIds)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = LinkExtDeviceInfoCreator()
    }
}
