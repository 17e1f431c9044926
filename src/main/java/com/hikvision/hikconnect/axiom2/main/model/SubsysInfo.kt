/*
 * Holds one subsystem's state for the list screens: a data class filled from JSON, with unknown
 * fields ignored, plus flags for edit-mode selection, scene or relay entries and linkage data.
 * compare reports whether any of six shown fields differ. The two update overloads merge newer
 * values into this object in place, and skip nulls so that missing fields keep their old values.
 * The nested bean is Parcelable: writeToParcel writes devId and then childDevList, and reading is
 * handed to SubsysInfoCreator, which must read them in that same order.
 */
package com.hikvision.hikconnect.axiom2.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO.LinkageZoneInfoBean
import app.enums.SubStatusLookup

/**
 * 子系统实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class SubsysInfo(
    var id:Int,
    var status:SubStatusEnum?,
    var name:String?,
    var alarm:Boolean?=false,
    var picture:String?=null,
    var checkMode:Boolean=false,        //是否处于编辑模式
    var isChecked:Boolean=false,         //是否被选中

    var dbId:Int?=null,
    val deviceId:String?=null,
    val isOTAP:Boolean=false,

    //子系统关联的场景或者分区列表
    var sceneLinkedSubSysList:List<Int>? = null,

    var manualType: String? = null,
    var dataType:Int=1,                 // 1-普通的子系统，2-场景，3-relay子系统， 4: dual relay
    var relayId:String? =null ,       //包含载波搜索到的relay子系统id，
    var parentId:String?=null,        //对应载波搜索到的relay的父节点
    var relayStatus:String? = null,
    var relaySwitchStatus:String? =null,
    var relaySubSysName:String?=null,
    val model:String? =null,
    var deviceCount:Int? =null ,   // deviceCount : 如果是relay子系统,并且包含越狱设备   1： 包含普通设备   0：包含载波设备   -1：未知
    // 是否为低功耗模式
    var isLowPowerMode:Boolean = false,
    // 分区启用状态，第三方子系统没有启用状态
    var enabled:Boolean? = null,
    /**
     *  分区关联信息
     */
    var linkageZoneInfo: LinkageZoneInfoBean? =null,
    var linkageChildDevInfo: MutableList<LinkageChildDevInfoBean>? = null,
    var lateWarningEnable:Boolean? = null,
    var lateWarning:String? = null,

    ) {

    /**
     * These values are the codes stored in dataType.
     */
    companion object{
        const val TYPE_SUB_SYS = 1
        const val TYPE_SCENE = 2

        const val TYPE_RELAY : Int = 3  //包含载波搜索到的relay子系统

        const val TYPE_DUAL_RELAY : Int = 4

    }

    //true 表示子系统信息有变化
    fun compare(sysInfo: SubsysInfo) = id != sysInfo.id
            || status != sysInfo.status
            || name != sysInfo.name
            || alarm != sysInfo.alarm
            || picture != sysInfo.picture
            || deviceCount != sysInfo.deviceCount


    //更新子系统信息
    fun update(subsys: SubSysStatusResp) {
        // A null arming value leaves the current status unchanged. A present value is mapped to
        // the enum through SubStatusLookup.
        subsys.arming?.let {
            status = SubStatusLookup.fromStatus(it)
        }
        subsys.name?.let {
            name = it
        }
        subsys.alarm?.let {
            alarm = it
        }
    }

    //更新子系统信息
    fun update(sysInfo: SubsysInfo) {
        // id is always overwritten. The other fields are copied only when they are non-null, so a
        // null in sysInfo never clears a stored value. Fields outside compare's set, such as
        // dataType or the relay fields, are not touched.
        id = sysInfo.id
        sysInfo.status?.let {
            status = it
        }
        sysInfo.name?.let {
            name = it
        }
        sysInfo.alarm?.let {
            alarm = it
        }
        sysInfo.picture?.let {
            picture = it
        }
        // deviceCount is merged here, so update covers the same six fields that compare checks.
        sysInfo.deviceCount?.let {
            deviceCount = it
        }
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    class LinkageChildDevInfoBean: Parcelable {
        var devId: String?=null
        var childDevList =  ArrayList<Any>()

        /**
         * The object is named CREATOR because Android looks up a static field with that name to
         * rebuild parcels.
         */
        companion object CREATOR : Parcelable.Creator<LinkageChildDevInfoBean> {
            override fun createFromParcel(parcel: Parcel): LinkageChildDevInfoBean {
                return SubsysInfoCreator().createFromParcel(parcel)
            }

            override fun newArray(size: Int): Array<LinkageChildDevInfoBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returning 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(devId)
            // writeList stores each element with its type, so childDevList may only hold values
            // that Parcel can write. Any other value throws at runtime.
            parcel.writeList(childDevList)
        }

    }

}
