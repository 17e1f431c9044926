/*
 * Single zone basic-info capability; properties parse as SingleZoneBasicInfoObj, with the
 * zone-name entry, the linked-subsystem limit and the IPC detector schema.
 */
package hik.common.os.axalarmmodule.http.cap.zone

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 单个防区基本信息能力：防区名称长度、可联动子系统数、IPC 探测器关联类型
 */
class SingleZoneBasicInfoCap : BaseOTAPCap<SingleZoneBasicInfoCap.SingleZoneBasicInfoObj>() {

    class SingleZoneBasicInfoObj {
        var zoneName: PropertiesCommonCap? = null
        /**
         * A bare wrapper: maxItems, the count of linkable subsystems, is its only declared field.
         */
        var linkageSubSystems: LinkageSubSystemBean? = null

        /**
         * Gson reads the JSON key "IPCDetector" here; the property name alone would not match it.
         */
        @SerializedName("IPCDetector")
        var iPCDetector: BaseOTAPCap<IPCDetectorObj>? = null
    }

    class LinkageSubSystemBean {
        var maxItems: Int? = null
    }

    class IPCDetectorObj {
        var relatedType: PropertiesCommonCap? = null
    }
}
