/*
 * These are the events the view model sends the activity: waiting dialog, toast text, and the new
 * switch state.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig

sealed class DhcpConfigOpenEvent {
    data class ShowToast(val resId: Int) : DhcpConfigOpenEvent()
    object ShowWaiting : DhcpConfigOpenEvent()
    object DismissWaiting : DhcpConfigOpenEvent()
    data class SwitchChanged(val isOpen: Boolean) : DhcpConfigOpenEvent()
}
