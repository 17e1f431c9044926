/*
 * Keys naming each analytics backend in EventStaticsProvider's result map.
 */
package hik.common.os.eventstatistics

enum class EventStatisticType {
    FLURRY,
    FIREBASE,
    EZVIZLOG,
    GROWINGIO,
    LOCALLOG
}
