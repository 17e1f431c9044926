package hik.common.os.axalarmmodule.setting.user.model

import android.os.Parcel
import android.os.Parcelable

import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum.PushDetailTypeEnum

/**
 *的详细推送事件实体信息
 *
 */
data class NotificationDetailPushItemInfo(
        //类型
        var type: PushDetailTypeEnum? = null,

        //开关状态
        var checked: Boolean = false,

        //布防时间相关
        /*
        * 这个值可能是时间索引也可能是分钟数
        * */
        var selectTime: Int? = null,
        var enable: Boolean = true
): Parcelable {

    /**
     * Reads values in the order writeToParcel writes them: type ordinal, checked, selectTime,
     * enable. A negative ordinal stands for a null type; any other ordinal outside
     * PushDetailTypeEnum.values() throws.
     */
    constructor(parcel: Parcel) : this(

            parcel.readInt().let { if (it < 0) null else PushDetailTypeEnum.values()[it] },
            parcel.readInt() != 0,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readInt() == 1
    )

    /**
     * Builds a new instance, so changing the copy's vars leaves this one as it was.
     */
    fun copy(): NotificationDetailPushItemInfo {
        return NotificationDetailPushItemInfo().also {
            it.type = type
            it.checked = checked
            it.selectTime = selectTime
            it.enable = enable
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotificationDetailPushItemInfo) return false

        if (type != other.type) return false
        if (checked != other.checked) return false
        if (selectTime != other.selectTime) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + checked.hashCode()
        // A null selectTime hashes like 0.
        result = 31 * result + (selectTime ?: 0)
        result = 31 * result + enable.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null type is written as ordinal -1, so it is read back as null.
        parcel.writeInt(type?.ordinal ?: -1)
        parcel.writeByte(if (checked) 1 else 0)
        // selectTime is written as a value, so a null selectTime is read back as null.
        parcel.writeValue(selectTime)
        parcel.writeInt(if (enable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationDetailPushItemInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationDetailPushItemInfo {
            return NotificationDetailPushItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDetailPushItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
