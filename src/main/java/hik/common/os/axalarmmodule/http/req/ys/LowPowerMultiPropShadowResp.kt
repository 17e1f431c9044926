/*
 * Holds pending property-shadow tasks for low-power devices. Each task can be turned into a
 * MultiPropShadowResp.PropShadowItem, which copies its location fields.
 */
package hik.common.os.axalarmmodule.http.req.ys

/**
 * 低功耗设备待下发的影子属性任务
 */
class LowPowerMultiPropShadowResp {
    var dataList: List<LowPowerPropShadowItem>? = null

    /**
     * 一条待下发的属性：value 为下发的属性 JSON，createTime 为任务创建时间
     */
    class LowPowerPropShadowItem {
        var resourceCategory: String? = null
        var domainId: String? = null
        var propId: String? = null
        var localIndex: String? = null
        var deviceSerial: String? = null
        var taskId: String? = null
        var value: String? = null
        var createTime: Long? = null
        var additionInfo: String? = null

        /**
         * 以本条任务为准生成影子属性，属性值为 value，时间为任务创建时间
         */
        fun toPropShadowItem(value: String?): MultiPropShadowResp.PropShadowItem =
            MultiPropShadowResp.PropShadowItem().also {
                it.resourceCategory = resourceCategory
                it.domainId = domainId
                it.propId = propId
                it.localIndex = localIndex
                it.deviceSerial = deviceSerial
                // The parameter named value hides this task's own value field, so the result
                // carries whatever the caller passes in. taskId and additionInfo are not copied.
                it.value = value
                // The timestamp comes from the task's creation time, so a null createTime gives a
                // null timestamp.
                it.timestamp = createTime
            }
    }
}
