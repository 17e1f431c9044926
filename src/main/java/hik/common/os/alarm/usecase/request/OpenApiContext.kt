/*
 * Groups the domain, access token and device serial passed to every open-API call.
 */
package hik.common.os.alarm.usecase.request

data class OpenApiContext(
    val domain: String,
    val accessToken: String,
    val deviceSerial: String,
)
