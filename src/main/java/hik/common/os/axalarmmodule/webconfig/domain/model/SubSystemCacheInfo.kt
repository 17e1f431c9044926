/*
 * Holds a cached copy of one subsystem's settings, including its linked zones and linked child
 * devices. The companion functions of the two nested types build those parts from the matching
 * beans of SingleSubsystemBasicDTO, field by field. Gson reads the "ID" key into id.
 */
package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO

@Keep
data class SubSystemCacheInfo(
    /** 子系统序号 */
    @SerializedName("ID") val id: Int?,
    /** 子系统是否使能 */
    val enabled: Boolean?,
    /** 子系统名称 */
    val name: String?,
    /** 子系统布撤防搭配防区信息 */
    val linkageZoneInfo: LinkageZoneInfo?,
    /** 子系统虚拟防区使能 */
    val lateWarningEnable: Boolean?,
    /** 子系统虚拟防区延时 */
    val lateWarning: String?,
    /** 子系统布撤防搭配子防区信息 */
    val linkageChildDevInfo: List<LinkageChildDevInfo>?,
) {

    @Keep
    data class LinkageZoneInfo(
        /** 关联防区列表 */
        val linkageZones: List<Int>?,
        /** 支持关联的防区列表 */
        val supportLinkageZones: List<Int>?
    ) {
        companion object {
            /**
             * A null bean still gives a LinkageZoneInfo, with both lists null, so callers never
             * get null back.
             */
            fun convertLinkageZoneInfo(linkageZoneInfoBean: SingleSubsystemBasicDTO.LinkageZoneInfoBean?): LinkageZoneInfo {
                return LinkageZoneInfo(
                    linkageZoneInfoBean?.linkageZones,
                    linkageZoneInfoBean?.supportLinkageZones
                )
            }
        }

    }


    @Keep
    data class LinkageChildDevInfo(
        // 模块类型，可选
        val moduleType: String?,
        // 关联子设备编号列表，可选
        val linkageChildDevIDs: List<String>?,
        // 支持关联的子设备编号列表，可选
        val supportLinkageChildDevIDs: List<String>?
    ) {
        companion object {
            /**
             * A null or empty bean list gives an empty list, not null. Otherwise it makes one
             * entry per bean, in the same order.
             */
            fun convertLinkageChildDevInfo(linkageChildDevInfoBeans: List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?): List<LinkageChildDevInfo> {
                val linkageChildDevInfos = mutableListOf<LinkageChildDevInfo>()
                linkageChildDevInfoBeans?.forEach {
                    linkageChildDevInfos.add(
                        LinkageChildDevInfo(
                            it.moduleType,
                            it.linkageChildDevIDs,
                            it.supportLinkageChildDevIDs
                        )
                    )
                }
                return linkageChildDevInfos
            }
        }
    }
}
