/*
 * Holds one subsystem's settings as parsed by Jackson, which ignores unknown JSON fields. The
 * settings are its id, enabled flag, name, linked and linkable zones, linked child devices per
 * module type, and the arming delay. The child-device bean can also travel through an Android
 * Parcel, where it is written and read field by field in a fixed order.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.common.os.axalarmmodule.http.resp.BasePropResp

@JsonIgnoreProperties(ignoreUnknown = true)
class SingleSubsystemBasicDTO : BasePropResp() {

    var subsystemId:Int ?= null
    var enabled:Boolean ?= null
    var name:String?= null
    @JsonIgnoreProperties(ignoreUnknown = true)
    class LinkageZoneInfoBean {

        var linkageZones: MutableList<Int>?=null//已联动防区
        var supportLinkageZones: List<Int>?=null//支持联动防区

    }

    var linkageZoneInfo: LinkageZoneInfoBean?=null
    @JsonIgnoreProperties(ignoreUnknown = true)
    class LinkageChildDevInfoBean() : Parcelable {

        var moduleType: String?=null
        var linkageChildDevIDs: MutableList<String>?=null
        var supportLinkageChildDevIDs: List<String>?=null

        /**
         * Reads fields in the same order writeToParcel writes them. A null linkageChildDevIDs
         * comes back as an empty list, while a null supportLinkageChildDevIDs stays null.
         */
        constructor(parcel: Parcel) : this() {
            moduleType = parcel.readString()
            linkageChildDevIDs = arrayListOf<String>().also { parcel.readList(it, String::class.java.classLoader) }
            supportLinkageChildDevIDs = parcel.createStringArrayList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(moduleType)
            parcel.writeList(linkageChildDevIDs)
            parcel.writeStringList(supportLinkageChildDevIDs)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android framework can find it when rebuilding beans from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<LinkageChildDevInfoBean> {
            override fun createFromParcel(parcel: Parcel): LinkageChildDevInfoBean {
                return LinkageChildDevInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<LinkageChildDevInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    var linkageChildDevInfo: MutableList<LinkageChildDevInfoBean>? = null
    var lateWarning: String? = null//延时时间
    var lateWarningEnable: Boolean? = null//是否开启布防延时

}
