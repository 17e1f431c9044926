/*
 * Assigns integer codes 1 to 8 to the kinds of event source, starting with the device.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class EventSourceType(var value: Int) {
    DEVICE(1),
    EncodeCHANNEL(2),
    Zone(3),
    Peripheral(4),
    AlarmChannel(5),
    DoorChannel(6),
    StroageChannel(7),
    SwitchChannel(8)
}
