/*
 * Wraps a string value that stays valid for 24 hours after construction.
 */
package hik.common.os.playersdk.record.cover

class RelayTicket(
    val value: String
) {
    private val deadLine: Long = System.currentTimeMillis() + 24 * 60 * 60 * 1000
    val isValid get() = deadLine > System.currentTimeMillis()
}
