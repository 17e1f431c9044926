/*
 * Immutable record of one direct pre-connect attempt's outcome and timing.
 */
package hik.common.os.playersdk.internal.analysis

class DirectPreConnectInfo internal constructor(
    val duration: Long,
    val deviceSerial: String,
    val result: Boolean,
    val errorCode: String,
    val directType: Int
)
