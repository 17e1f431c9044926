/*
 * Interface whose implementer receives SwitchInfo updates.
 */
package hik.common.os.arinfodisplay

import hik.common.os.arinfodisplay.switchboard.SwitchInfo

interface IDisplayCallback {
    fun onUpdateSwitchInfo(switchInfo: SwitchInfo)
}
