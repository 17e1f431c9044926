/*
 * Tells a device apart from a channel with the integer codes 1 and 2.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class EventSubDeviceType(var value: Int) {
    DEVICE(1),
    CHANNEL(2)
}
