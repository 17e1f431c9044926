/*
 * Describes one property write for a device; resourceType defaults to "global", localIndex to 0,
 * and value may be null.
 */
package hik.common.os.otapclient.kmp.entity

data class MultiPropSetReqModel(
    val deviceSerial: String,
    val resourceType: String = "global",
    val localIndex: Int = 0,
    val domain: String,
    val function: String,
    val value: Any?
)
