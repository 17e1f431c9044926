/*
 * Holds one device property value; timestamp alone is mutable and starts null.
 */
package hik.common.os.otapclient.kmp.entity

data class PropRespModel(
    val deviceSerial: String,
    val resourceType: String ="global",
    val localIndex: Int = 0,
    val domain: String,
    val function: String,
    val value: String?,
    var timestamp: Long ?= null,
)
