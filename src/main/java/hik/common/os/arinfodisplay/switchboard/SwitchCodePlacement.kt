/*
 * Two placements for a switch code: Top or Front.
 */
package hik.common.os.arinfodisplay.switchboard

enum class SwitchCodePlacement {
    Top,
    Front
}
