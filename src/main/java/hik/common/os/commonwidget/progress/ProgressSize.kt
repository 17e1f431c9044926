/*
 * Bar thickness choices; XML size values select these by ordinal.
 */
package hik.common.os.commonwidget.progress

enum class ProgressSize {
    Small,

    Big,

    Custom,
}
