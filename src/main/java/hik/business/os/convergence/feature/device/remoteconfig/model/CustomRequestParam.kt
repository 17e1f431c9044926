/*
 * Holds every input for one custom device request as immutable values: HTTP method and URL, device
 * and site identity, device type codes, and the body with its content type.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

data class CustomRequestParam(
    val method: String,
    val url: String,
    val deviceSerial: String,
    val accessToken: String,
    val domain: String,
    val urlType: String,
    val siteId: String,
    val bizType: Int,
    val mainType: Int,
    val subType: Int,
    val model: String,
    val deviceVersion: String,
    val body: String,
    val contentType: String
)
