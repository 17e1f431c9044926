/*
 * Declares the item type of a batch shadow query; the outer class has no fields of its own.
 */
package hik.common.os.axalarmmodule.http.req.ys

/**
 * 批量查询设备影子属性响应
 */
class MultiPropShadowResp {

    /**
     * 一条影子属性：value 为属性 JSON，data 为按 domainId、propId 解析后的对象
     */
    class PropShadowItem {
        var resourceCategory: String? = null
        var propId: String? = null
        var localIndex: String? = null
        var deviceSerial: String? = null
        var domainId: String? = null
        var value: String? = null
        var timestamp: Long? = null
        /**
         * Typed Any, so readers must cast it to the class they expect; toPropShadowItem leaves it
         * null.
         */
        var data: Any? = null
    }
}
