package hik.common.os.deviceaccess.base.common.ap

/**
 * The addresses a device answers on while the phone is joined to its hotspot, tried in order;
 * the first one is the default.
 */
enum class FIXED_IP(vararg ports: IP_PORT) {
    WIRELESS_ENTRANCE(IP_PORT.IPC_1),
    WIRELESS_IPC_HC(IP_PORT.IPC_1),
    WIRELESS_IPC_YS(IP_PORT.IPC_YS);

    val ipPorts: List<IP_PORT> = ports.toList()

    /**
     * IPC_1: the ISAPI address on the hotspot (HTTP). IPC_YS: the net SDK address of the
     * cameras configured through NET_SDK_TRANS.
     */
    enum class IP_PORT(val ip: String?, val port: Int) {
        IPC_1("192.168.8.253", 80),
        IPC_YS("192.168.8.1", 8000)
    }
}
