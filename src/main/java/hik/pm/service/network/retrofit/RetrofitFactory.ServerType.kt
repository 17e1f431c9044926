/*
 * Enum of three server kinds, with no behavior of its own.
 */
package hik.pm.service.network.retrofit

enum class ServerType {
    ISAPI,
    OTAP,
    CLOUD_SERVER
}
