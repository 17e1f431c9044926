package ezpm.wifi

/**
 * Which network transports the foundation plugin's connectivity query found usable:
 * Wi-Fi, wired (ethernet) and cellular with internet.
 */
data class NetworkState(val wifi: Boolean, val wired: Boolean, val cellular: Boolean)
