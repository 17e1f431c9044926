/*
 * Plain data holder for the five text fields that describe one log upload.
 */
package hik.common.os.usersubmitlog.dev.request

data class UploadRequest(
    val operator: String,
    val productType: String,
    val productVersion: String,
    val deviceUUID: String,
    val logTime: String
)
