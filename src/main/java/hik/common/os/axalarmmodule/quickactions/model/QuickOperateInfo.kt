/*
 * Holds one entry of the quick-action grid: a section title, a room, a scene or a relay.
 * layoutType and operateType tell the kinds apart, and spanSize sets how wide the entry is. The
 * generate methods each build a fresh entry of one kind and leave the receiver untouched. The
 * class is passed between Android components as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep exactly the same field order.
 */
package hik.common.os.axalarmmodule.quickactions.model

import android.os.Parcel
import android.os.Parcelable

class QuickOperateInfo() : Parcelable {
    /**
     * Takes one of the companion constants TITLE to TITLE_RELAY; a plain no-arg instance starts as
     * a room-style entry.
     */
    var layoutType = TITLE_IMG // 备用变量，用于从adapter中取引用类型，进行不同内容类型的渲染。
    var title: String? = null
    var subId: String? = null
    var subName: String? = null
    var picture: String? = null
    var isChecked = false
    var operateType: String? = null // room：区域内所有设备  scene：场景  relay：继电器
    var spanSize = 1 // 决定是否需要占满一行
    var sortId: Int? = null // 手动排序id
    var manualType // 手动类型，是布防还是布撤防
            : String? = null
    var parentId: String? = null // 继电器所属ESS设备、控制面板、NVR设备、报警接收机子系统id
    var subSystems: List<Int>? = null
    var subSystemsName: String? = null
    var relayQuickOperateEnable = true // 继电器快捷操作权限
    var relayPatentType: String? = null // 继电器所属设备类型
    var linkageAllSubSystems: Boolean? = null  // 继电器是否应用所有子系统

    /**
     * Reads fields in the same order writeToParcel writes them; adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        subId = parcel.readString()
        subName = parcel.readString()
        picture = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
        operateType = parcel.readString()
        layoutType = parcel.readInt()
        spanSize = parcel.readInt()
        // Always comes back non-null, because a null sortId is written as 0.
        sortId = parcel.readInt()
        manualType = parcel.readString()
        parentId = parcel.readString()
        // The list is read into a new mutable list rather than kept as written.
        this.subSystems =  mutableListOf<Int>().apply {
            parcel.readList(this, Int::class.java.classLoader)
        }
        subSystemsName = parcel.readString()
        relayQuickOperateEnable = parcel.readByte() != 0.toByte()
        relayPatentType = parcel.readString()
        // A null linkageAllSubSystems is written as 0, so it comes back as false, not null.
        linkageAllSubSystems = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans travel as single bytes (1 or 0), and nullable Int and Boolean fields are flattened
     * to non-null values here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subId)
            writeString(subName)
            writeString(picture)
            writeByte(if (isChecked) 1 else 0)
            writeString(operateType)
            writeInt(layoutType)
            writeInt(spanSize)
            writeInt(sortId ?: 0)
            writeString(manualType)
            writeString(parentId)
            writeList(subSystems)
            writeString(subSystemsName)
            writeByte(if (relayQuickOperateEnable) 1 else 0)
            writeString(relayPatentType)
            writeByte(if (linkageAllSubSystems == true) 1 else 0)
        }
    }

    /**
     * 生成房间快捷操作模型
     * */
    fun generateRoomItem(id: String?, subName: String?): QuickOperateInfo {
        // Builds a new instance; the receiver is only used to reach this method, so callers can
        // use any instance, e.g. QuickOperateInfo().generateRoomItem(id, name).
        val quickOperateInfo = QuickOperateInfo()
        quickOperateInfo.layoutType = TITLE_IMG
        quickOperateInfo.subId = id
        quickOperateInfo.subName = subName
        quickOperateInfo.operateType = "room"
        quickOperateInfo.spanSize = 1
        return quickOperateInfo
    }

    /**
     * 生成场景快捷操作模型
     * */
    fun generateSceneItem(id: String?, subName: String?, manualType: String?): QuickOperateInfo {
        val quickOperateInfo = QuickOperateInfo()
        // Scene entries also carry manualType, which room entries leave null.
        quickOperateInfo.layoutType = TITLE_SCENE
        quickOperateInfo.subId = id
        quickOperateInfo.subName = subName
        quickOperateInfo.manualType = manualType
        quickOperateInfo.operateType = "scene"
        quickOperateInfo.spanSize = 1
        return quickOperateInfo
    }

    /**
     * 生成继电器快捷操作项
     */
    fun generateRelayItem(
        id: String?,
        subName: String?,
        parentId: String?,
        subSystems: List<Int>?,
        subSystemsName: String?,
        relayPatentType: String?,
        linkageAllSubSystems: Boolean?
    ): QuickOperateInfo {
        val item = QuickOperateInfo()
        item.layoutType = TITLE_RELAY
        item.subId = id
        item.subName = subName
        item.parentId = parentId
        // Relays also carry parentId and the subsystem fields, which the other generators leave at
        // their defaults.
        item.operateType = "relay"
        item.spanSize = 1
        item.subSystems = subSystems
        item.subSystemsName = subSystemsName
        item.relayQuickOperateEnable = true // 默认有权限
        item.isChecked = false
        item.relayPatentType = relayPatentType
        item.linkageAllSubSystems = linkageAllSubSystems
        return item
    }

    /**
     * 生成标题快捷操作模型
     * */
    fun generateTitleItem(title: String?): QuickOperateInfo {
        val quickOperateInfo = QuickOperateInfo()
        quickOperateInfo.layoutType = TITLE
        quickOperateInfo.title = title
        // Span 2 against span 1 for every other kind, so a title takes the width of two grid
        // cells.
        quickOperateInfo.spanSize = 2
        return quickOperateInfo
    }

    /**
     * Naming the companion CREATOR lets Android find it as the Parcelable creator. It also holds
     * the layoutType constants.
     */
    companion object CREATOR : Parcelable.Creator<QuickOperateInfo> {
        const val TITLE = 1
        const val TITLE_IMG = 2
        const val TITLE_SCENE = 3
        const val TITLE_RELAY = 4

        override fun createFromParcel(parcel: Parcel): QuickOperateInfo {
            return QuickOperateInfo(parcel)
        }

        override fun newArray(size: Int): Array<QuickOperateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
