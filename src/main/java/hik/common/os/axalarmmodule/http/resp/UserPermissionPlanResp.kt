/*
 * Holds a user's permission plan: a weekly schedule of time segments plus holiday exception
 * ranges. It can be written to an Android Parcel and rebuilt from one. A Parcel carries no field
 * names, so each class's Parcel constructor must read its fields in exactly the order its
 * writeToParcel writes them. The plan writes its two lists with writeTypedList and rebuilds them
 * through WeekPlanDTO.CREATOR and HolidayExceptionDTO.CREATOR. Each WeekPlanDTO nests its
 * TimeSegmentDTO with writeParcelable. Nothing inherited from BasePropResp is written or read
 * here.
 */
package hik.common.os.axalarmmodule.http.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 查询用户对应时间段计划
 */
class UserPermissionPlanResp() : BasePropResp(), Parcelable {

    var planID: Int? = null                                 // 计划ID
    var planName: String? = null                            // 计划名称
    var weekPlanEnable: Boolean? = null                     // 周计划是否启用
    var holidayExceptionEnable: Boolean? = null             // 假日（节假日）例外计划是否启用
    var weekPlanCfg: List<WeekPlanDTO>? = null              // 周计划参数
    var holidayException: List<HolidayExceptionDTO>? = null // 节假日计划参数

    class WeekPlanDTO() : Parcelable {
        var week: Int? = null                // 星期
        var id: Int? = null                  // 计划ID
        var enabled: Boolean? = null         // 计划是否启用
        var timeSegment: TimeSegmentDTO? = null // 计划时间段参数

        /**
         * Read order must match writeToParcel: week, id, enabled, timeSegment.
         */
        constructor(parcel: Parcel) : this() {
            // writeValue stores a type tag before the value, so a null Int comes back as null; the
            // safe cast turns an unexpected type into null instead of throwing.
            week = parcel.readValue(Int::class.java.classLoader) as? Int
            id = parcel.readValue(Int::class.java.classLoader) as? Int
            enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            // readParcelable reads the class name that writeParcelable stored and builds the
            // object through that class's CREATOR; a null timeSegment comes back as null.
            timeSegment = parcel.readParcelable(TimeSegmentDTO::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(week)
            parcel.writeValue(id)
            parcel.writeValue(enabled)
            // Nested objects go last, matching the read order in the Parcel constructor above.
            parcel.writeParcelable(timeSegment, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * The framework looks up a static field named CREATOR, which this named companion
         * provides; renaming it would break unparceling.
         */
        companion object CREATOR : Parcelable.Creator<WeekPlanDTO> {
            override fun createFromParcel(parcel: Parcel): WeekPlanDTO = WeekPlanDTO(parcel)

            /**
             * Returns an array of size slots, all null, for the framework to fill.
             */
            override fun newArray(size: Int): Array<WeekPlanDTO?> = arrayOfNulls(size)
        }
    }

    class TimeSegmentDTO() : Parcelable {
        var beginTime: String? = null   // 有效计划时间段开始时间
        var endTime: String? = null     // 有效计划时间段结束时间
        var deviceControl: Boolean? = null // 设备控制是否启用

        /**
         * Reads beginTime, endTime, then deviceControl, mirroring writeToParcel below.
         */
        constructor(parcel: Parcel) : this() {
            beginTime = parcel.readString()
            endTime = parcel.readString()
            // Boolean goes through writeValue and readValue so that null stays distinct from
            // false.
            deviceControl = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(beginTime)
            parcel.writeString(endTime)
            parcel.writeValue(deviceControl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TimeSegmentDTO> {
            override fun createFromParcel(parcel: Parcel): TimeSegmentDTO = TimeSegmentDTO(parcel)

            override fun newArray(size: Int): Array<TimeSegmentDTO?> = arrayOfNulls(size)
        }
    }

    class HolidayExceptionDTO() : Parcelable {
        var startHoliday: String? = null // 例外开始时间
        var stopHoliday: String? = null  // 例外结束时间

        /**
         * Reads startHoliday then stopHoliday; writeString marks nulls, so a null string comes
         * back as null.
         */
        constructor(parcel: Parcel) : this() {
            startHoliday = parcel.readString()
            stopHoliday = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startHoliday)
            parcel.writeString(stopHoliday)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HolidayExceptionDTO> {
            override fun createFromParcel(parcel: Parcel): HolidayExceptionDTO = HolidayExceptionDTO(parcel)

            override fun newArray(size: Int): Array<HolidayExceptionDTO?> = arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel: planID, planName, the two flags, then the week list
     * and the holiday list.
     */
    constructor(parcel: Parcel) : this() {
        planID = parcel.readValue(Int::class.java.classLoader) as? Int
        planName = parcel.readString()
        weekPlanEnable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        holidayExceptionEnable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Returns null if a null list was written; otherwise it rebuilds each element with the
        // given CREATOR into a new ArrayList.
        weekPlanCfg = parcel.createTypedArrayList(WeekPlanDTO.CREATOR)
        holidayException = parcel.createTypedArrayList(HolidayExceptionDTO.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(planID)
        parcel.writeString(planName)
        parcel.writeValue(weekPlanEnable)
        parcel.writeValue(holidayExceptionEnable)
        // writeTypedList writes the size and then each element's fields without a class name,
        // which is why the reader must supply the matching CREATOR.
        parcel.writeTypedList(weekPlanCfg)
        parcel.writeTypedList(holidayException)
    }

    /**
     * Zero means the plan holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPermissionPlanResp> {
        override fun createFromParcel(parcel: Parcel): UserPermissionPlanResp = UserPermissionPlanResp(parcel)

        override fun newArray(size: Int): Array<UserPermissionPlanResp?> = arrayOfNulls(size)
    }
}
