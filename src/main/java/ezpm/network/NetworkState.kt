/*
 * Mutable description of one detected network, with type codes 0 to 3 set by
 * NetworkManager.buildNetworkState and -1 only in a default-built instance.
 */
package ezpm.network

data class NetworkState(
    var isAvailable: Boolean = false,
    var type: Int = -1,
    var subType: Int = 0,
    var subTypeName: String = "",
    var isp: Int = 0,
    var id: String = ""
) {
    override fun toString(): String =
        "(isAvailable=$isAvailable, type=$type, subType=$subType, subTypeName='$subTypeName', isp=$isp, id='$id')"
}
