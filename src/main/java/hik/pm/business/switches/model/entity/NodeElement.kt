/*
 * Describes one node by its device identity, its own port and its parent's port. Its status, line,
 * link type and health fields are mutable and can be updated after creation.
 */
package hik.pm.business.switches.model.entity

data class NodeElement(val id: String,
                       val deviceSerial: String,
                       val deviceName: String,
                       val ip: String,
                       val isVirtual: Boolean,
                       val deviceCategory: DeviceCategory,
                       val portNo: Int,
                       val parentPortNo: Int,
                       val hasConfigPermission: Boolean?,
                       var parentPortStatus: Int,
                       var deviceStatus: DeviceStatus = NodeElement.DeviceStatus.NORMAL,
                       var lineStatus: LineStatus = LineStatus.UNKNOWN,
                       var linkType:LinkType = LinkType.ELECTRICAL,
                       var healthyStatus:Boolean = false) {

    companion object {
        const val INVALID_PORT = -1
    }

    enum class DeviceStatus {
        NOT_IN_SITE, NORMAL, ABNORMAL, OFF_LINE
    }

    enum class LineStatus {
        UNKNOWN,
        /**
         * 连接正常。
         */
        NORMAL,
        /**
         * 掉线。
         */
        LOST,
        /**
         * 繁忙。
         */
        BUSY,
        /**
         * 阻塞。
         */
        BLOCKING}

    enum class LinkType(){
        ELECTRICAL,
        OPTICAL
    }

    /**
     * Joins the two values with no separator, so id "1" with serial "23" and id "12" with serial
     * "3" both give "123". Both inputs are val, so the key never goes stale. Being a body
     * property, it is left out of the data class's equals, hashCode and copy parameters.
     */
    val key: String = "$id$deviceSerial"

}
