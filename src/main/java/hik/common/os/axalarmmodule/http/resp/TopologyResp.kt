/*
 * Each available-ID list may be null or empty, and childNodeInfo pairs a child node string with
 * its rc.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 主机拓扑：可用的防区号、继电器号、警号通道号、通道号，及各子节点(子节点序列号与资源类别)
 */
class TopologyResp : BasePropResp() {
    var availableZoneID: List<Int>? = null
    var availableRelayID: List<Int>? = null
    var availableSirenID: List<Int>? = null
    var availableChannelID: List<Int>? = null
    var childNodeInfo: List<ChildNodeInfo>? = null

    class ChildNodeInfo {
        var childNode: String? = null
        var rc: String? = null
    }
}
