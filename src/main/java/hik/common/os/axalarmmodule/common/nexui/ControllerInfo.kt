/*
 * Holds the display state of one controller card (enabled flag, selection status, name, image and
 * colour resource values, subsystem status text and colours, type, device id and an extra map) and
 * carries it across Android parcels. writeToParcel and readFromParcel handle the same nineteen
 * fields in the same order, so adding or moving a field means changing both together. The CREATOR
 * companion rebuilds instances through the private Parcel constructor, and
 * getControllerDefaultInfo builds a fresh unselected card. The class reports the Alarm item type
 * to both the Control and Subsystem list interfaces, whatever its type field holds.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.os.Parcel
import android.os.Parcelable

import hik.common.os.axalarmmodule.api.model.Control
import hik.common.os.axalarmmodule.api.model.ControllerItemType
import hik.common.os.axalarmmodule.api.model.ControllerSubsystemItemType
import hik.common.os.axalarmmodule.api.model.Subsystem

import java.util.HashMap

/**
 * Every property is nullable and has a default, so the no-arg constructor gives a card that is
 * enabled and Unselect, with an empty id and every other field null.
 */
open class ControllerInfo() : Parcelable, Control.ListItem, Subsystem.ListItem {
    var id: String? = ""
    var isEnable: Boolean? = true
    var cardStatus: ControllerInfoStatus? = ControllerInfoStatus.Unselect
    var name: String? = null
    var unselectImg: Int? = null
    var selectImg: Int? = null
    var unSelectBgColor: Int? = null
    var themeBgColor: Int? = null
    var selectBgColor: Int? = null
    var themeTextColor: Int? = null
    var selectTextColor: Int? = null
    var unSelectTextColor: Int? = null
    var subSystemStatus: String? = null
    var subStatusTextColor: Int? = null
    var subStatusBgColor: Int? = null
    var type: String? = null
    var deviceId: String? = null
    var showMoreIcon : Boolean? = null
    var ext:Map<String,Any>? = null

    // 实现ListItem接口获取ItemType
    override val itemType: ControllerItemType get() {
        // Fixed value: the card is always listed as Alarm, regardless of type or ext.
        return ControllerItemType.Alarm
    }

    override fun getSubsystemItemType(): ControllerSubsystemItemType {
        return ControllerSubsystemItemType.Alarm
    }

    /**
     * Only reached from CREATOR.createFromParcel; it starts from the defaults above and then
     * overwrites every field from the parcel.
     */
    private constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readFromParcel(source: Parcel) {
        id = source.readString()
        // readValue reads back the type tag that writeValue stored, so a null written on the
        // sending side comes back as null, and the as? casts turn a value of any other type into
        // null instead of throwing.
        isEnable = source.readValue(Boolean::class.java.classLoader) as? Boolean
        cardStatus = source.readValue(ControllerInfoStatus::class.java.classLoader) as ControllerInfoStatus
        name = source.readString()
        unselectImg = source.readValue(Int::class.java.classLoader) as? Int
        selectImg = source.readValue(Int::class.java.classLoader) as? Int
        unSelectBgColor = source.readValue(Int::class.java.classLoader) as? Int
        themeBgColor = source.readValue(Int::class.java.classLoader) as? Int
        selectBgColor = source.readValue(Int::class.java.classLoader) as? Int
        themeTextColor = source.readValue(Int::class.java.classLoader) as? Int
        selectTextColor = source.readValue(Int::class.java.classLoader) as? Int
        unSelectTextColor = source.readValue(Int::class.java.classLoader) as? Int
        subSystemStatus = source.readString()
        subStatusTextColor = source.readValue(Int::class.java.classLoader) as? Int
        subStatusBgColor = source.readValue(Int::class.java.classLoader) as? Int
        type = source.readString()
        deviceId = source.readString()
        showMoreIcon = source.readValue(Boolean::class.java.classLoader) as? Boolean
        // The map is read back as a HashMap whatever Map implementation was written, and the as?
        // cast gives null if the value read is not one.
        ext = source.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, Any>
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Strings use writeString and the other fields use writeValue so that null is preserved;
     * readFromParcel must use the matching call at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(isEnable)
        parcel.writeValue(cardStatus)
        parcel.writeString(name)
        parcel.writeValue(unselectImg)
        parcel.writeValue(selectImg)
        parcel.writeValue(unSelectBgColor)
        parcel.writeValue(themeBgColor)
        parcel.writeValue(selectBgColor)
        parcel.writeValue(themeTextColor)
        parcel.writeValue(selectTextColor)
        parcel.writeValue(unSelectTextColor)
        parcel.writeString(subSystemStatus)
        parcel.writeValue(subStatusTextColor)
        parcel.writeValue(subStatusBgColor)
        parcel.writeString(type)
        parcel.writeString(deviceId)
        parcel.writeValue(showMoreIcon)
        parcel.writeMap(ext)
    }

    companion object CREATOR : Parcelable.Creator<ControllerInfo> {
        override fun createFromParcel(parcel: Parcel): ControllerInfo {
            return ControllerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ControllerInfo?> {
            // Used by the Parcelable framework to build typed arrays; every slot starts as null.
            return arrayOfNulls(size)
        }

        /**
         * Builds an enabled, unselected card; unSelectBgImg and selectBgImg are stored in the
         * background colour fields, while the theme and text colours, subSystemStatus and
         * showMoreIcon stay null.
         */
        fun getControllerDefaultInfo(
            id:String,
            name:String,
            unselectImg:Int,
            selectImg:Int?,
            unSelectBgImg: Int?,
            selectBgImg:Int?,
            type:String,
            deviceId:String,
            ext:Map<String,Any>?
        ):ControllerInfo{
            return ControllerInfo().apply {
                this.id = id
                this.isEnable = true
                this.cardStatus = ControllerInfoStatus.Unselect
                this.name = name
                this.unselectImg = unselectImg
                this.selectImg = selectImg
                this.unSelectBgColor = unSelectBgImg
                this.selectBgColor = selectBgImg
                this.type = type
                this.deviceId = deviceId
                this.ext = ext

            }
        }
    }
}
