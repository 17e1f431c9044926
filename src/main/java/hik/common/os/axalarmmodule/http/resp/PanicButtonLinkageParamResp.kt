/*
 * Holds the decoded reply of the panic button settings query. Gson fills each field from the JSON
 * key named in its SerializedName, and a key missing from the reply leaves that field at its null
 * default. The nested classes are the element types of the object lists, while triggerMode stays a
 * plain list of integers. Keep on each class stops code shrinking from renaming or removing the
 * classes Gson builds by reflection.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 紧急按钮设置 查询接口 resp
 */
@Keep
data class PanicButtonLinkageParamResp(
        /**
         * 防误按模式
         */
        @SerializedName("accidentalPressProtection")
        var accidentalPressProtection: String? = null,
        /**
         * 报警模式
         */
        @SerializedName("alarmMode")
        var alarmMode: String? = null,

        /**
         * 报警确认时间间隔
         */
        @SerializedName("confirmAlarmInterval")
        var confirmAlarmInterval: Int? = null,
        /**
         * 心跳间隔
         */
        @SerializedName("heartBeatInterval")
        var heartBeatInterval: Int? = null,
        /**
         * 心跳丢失
         */
        @SerializedName("heartbeatLoss")
        var heartbeatLoss: Int? = null,
        /**
         * 联动对象
         */
        @SerializedName("linkageRelays")
        var linkageRelays: List<LinkageRelay>? = null,
        /**
         * 紧急按钮的类型
         */
        @SerializedName("panicButtonType")
        var panicButtonType: String? = null,

        /**
         * 轮询选项是否开启
         */
        @SerializedName("pollingOptionEnabled")
        var pollingOptionEnabled: Boolean? = null,
        /**
         * 关联资源信息
         */
        @SerializedName("relatedResourceInfo")
        var relatedResourceInfo: List<RelatedResourceInfo>? = null,
        /**
         * 当前设备支持的联动对象
         */
        @SerializedName("supportLinkageRelays")
        var supportLinkageRelays: List<SupportLinkageRelay>? = null,
        /**
         * 触发方式
         */
        @SerializedName("triggerMode")
        var triggerMode: List<Int>? = null,
        /**
         * 工作模式
         */
        @SerializedName("workMode")
        var workMode: String? = null
) : BasePropResp() {
        /**
         * One entry of linkageRelays. It carries only a child device ID, which stays null when the
         * entry has no childDevID key.
         */
        @Keep
        data class LinkageRelay(
                /**
                 * 子设备ID
                 */
                @SerializedName("childDevID")
                var childDevID: String? = null
        )

        /**
         * One entry of relatedResourceInfo, pairing an index with an rc value. Both can be null,
         * and nothing here checks that indexes are unique or ordered.
         */
        @Keep
        data class RelatedResourceInfo(
                /**
                 * 索引
                 */
                @SerializedName("index")
                var index: Int? = null,
                /**
                 * 资源编号
                 */
                @SerializedName("rc")
                var rc: String? = null
        )

        /**
         * One entry of supportLinkageRelays. It has the same shape as LinkageRelay but is a
         * separate class, so a list of one cannot be assigned to the other without mapping each
         * entry.
         */
        @Keep
        data class SupportLinkageRelay(
                /**
                 * 子设备ID
                 */
                @SerializedName("childDevID")
                var childDevID: String? = null
        )
}
