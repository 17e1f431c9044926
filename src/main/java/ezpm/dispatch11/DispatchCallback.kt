package ezpm.dispatch11

/**
 * The remote-config page's JS callback (RemoteConfigController.jsCallback; app's DispatchHandler
 * kind 0 is AlarmHostRemoteConfigActivity's). Written from its one implementer: the page asks
 * to go back, or hands a message on to the open socket.
 */
interface DispatchCallback {

    fun onBack()

    fun sendMessage(message: String)
}
