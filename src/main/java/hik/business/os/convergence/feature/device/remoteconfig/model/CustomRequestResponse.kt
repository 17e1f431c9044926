/*
 * Holds the result of a custom request, and every field is nullable, so readers must handle each
 * value being absent.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

data class CustomRequestResponse(
    val requestUrl: String?,
    val deviceSerial: String?,
    val contentType: String?,
    val responseCode: Int?,
    val responseBody: String?,
    val responseHeaders: Map<String, Any>?
)
