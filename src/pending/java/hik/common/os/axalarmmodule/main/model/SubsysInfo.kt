package hik.common.os.axalarmmodule.main.model

import android.os.Parcel
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import kotlin.Triple

/**
 * 防区使能
 */
internal fun SingleSubsystemBasicDTO.LinkageZoneInfoBean.copyBean(): SingleSubsystemBasicDTO.LinkageZoneInfoBean =
    SingleSubsystemBasicDTO.LinkageZoneInfoBean().also {
        // Fresh lists, so editing the copy leaves the source unchanged; a null list stays null.
        it.linkageZones = linkageZones?.toMutableList()
        it.supportLinkageZones = supportLinkageZones?.toMutableList()
    }

/**
 * 将list转为tripe list
 */
internal fun List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?.toCompareList(): List<Triple<String, List<String>?, List<String>?>>? =
    this?.map { Triple(it.moduleType, it.linkageChildDevIDs, it.supportLinkageChildDevIDs) }

/**
 * A 1 or 0 flag comes first; a reader must check it and read the two int arrays only after a 1, in
 * this order.
 */
internal fun Parcel.writeLinkageZoneInfo(linkageZoneInfo: SingleSubsystemBasicDTO.LinkageZoneInfoBean?) {
    if (linkageZoneInfo == null) {
        writeInt(0)
    } else {
        writeInt(1);
        // A null list becomes a null array, which the reader must also accept.
        writeIntArray(linkageZoneInfo.linkageZones?.toIntArray())
        writeIntArray(linkageZoneInfo.supportLinkageZones?.toIntArray())
    }
}

/**
 * 子设备防区通道使能
 */
internal fun SingleSubsystemBasicDTO.LinkageChildDevInfoBean.copyBean(): SingleSubsystemBasicDTO.LinkageChildDevInfoBean =
    SingleSubsystemBasicDTO.LinkageChildDevInfoBean().also {
        // The string is shared and only the lists are copied.
        it.moduleType = moduleType
        it.linkageChildDevIDs = linkageChildDevIDs?.toMutableList()
        it.supportLinkageChildDevIDs = supportLinkageChildDevIDs?.toMutableList()
    }
