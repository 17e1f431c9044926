/*
 * Holds one reading of the device's network (kind, subtype, id, addresses and location-permission
 * flag) in mutable fields with value equality, so two readings can be compared to detect a change.
 * copyOf takes a field-by-field snapshot before the live object is changed in place.
 */
package ezpm.network

class NetworkInfo2 {
    var locationPermission: Boolean = true
    var isAvailable: Boolean = false
    /**
     * -1 is the unset default; NetworkStatusMonitor.getNetworkInfo stores 1 for Wi-Fi, 2 for
     * mobile, 3 for ethernet and 0 for anything else.
     */
    var type: Int = -1
    var subType: Int = 0
    var subTypeName: String = ""
    var id: String = ""
    var ip: String = ""
    var netMask: String = ""
    var gateway: String = ""

    /**
     * Always 0 and left out of equals; it enters hashCode only as a constant, so equal objects
     * still hash alike.
     */
    val wifiRssi = 0
    constructor(
        locationPermission: Boolean = true,
        isAvailable: Boolean = false,
        type: Int = -1,
        subType: Int = 0,
        subTypeName: String = "",
        id: String = "",
        ip: String = "",
        netMask: String = "",
        gateway: String = ""
    ) {
        this.locationPermission = locationPermission
        this.isAvailable = isAvailable
        this.type = type
        this.subType = subType
        this.subTypeName = subTypeName
        this.id = id
        this.ip = ip
        this.netMask = netMask
        this.gateway = gateway
    }

    override fun equals(other: Any?): Boolean {
        if (this===other){return true}
        if (other !is NetworkInfo2) return false

        return (this.locationPermission==other.locationPermission
                &&this.isAvailable==other.isAvailable
                &&this.type==other.type
                &&this.subType==other.subType
                &&this.subTypeName==other.subTypeName
                &&this.id==other.id
                &&this.ip==other.ip
                &&this.netMask==other.netMask
                &&this.gateway==other.gateway)
    }

    override fun hashCode(): Int {
        return wifiRssi.hashCode()+(31*(gateway.hashCode()+(31*(netMask.hashCode()+(31*(ip.hashCode()+(31*(id.hashCode()+(31*(subTypeName.hashCode()+(31*(subType+(31*(type+(31*(isAvailable.hashCode()+(31*locationPermission.hashCode())))))))))))))))))
    }

    override fun toString(): String {
        return "NetworkInfo(locationPermission=$locationPermission, isAvailable=$isAvailable, type=$type, subType=$subType, subTypeName=$subTypeName, id=$id, ip=$ip, netMask=$netMask, gateway=$gateway, wifiRssi=$wifiRssi)"
    }

    companion object {
        /**
         * Passes every constructor field; wifiRssi needs no copying because it is fixed at 0.
         */
        fun copyOf(other: NetworkInfo2): NetworkInfo2 =
            other.run{
                NetworkInfo2(locationPermission, isAvailable, type, subType, subTypeName, id, ip, netMask, gateway)
            }
    }
}
