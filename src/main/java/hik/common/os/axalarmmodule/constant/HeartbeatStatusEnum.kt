/*
 * Resolves a heartbeat status string to NORMAL or ABNORMAL by an exact, case-sensitive match on
 * its lower-case code, and returns null for null or any other string.
 */
package hik.common.os.axalarmmodule.constant

enum class HeartbeatStatusEnum (private val heartbeatStatus: String) {
    NORMAL("normal"),
    ABNORMAL("abnormal");

    companion object {
        fun getHeartbeatStatus(heartbeatStatus: String?): HeartbeatStatusEnum? {
            return entries.find { it.heartbeatStatus == heartbeatStatus }
        }
    }
}
