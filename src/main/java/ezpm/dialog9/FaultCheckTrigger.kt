package ezpm.dialog9

/**
 * What Axiom2DeviceStatusView.hostFragment holds: the host that opens the device fault-check
 * dialog when the status view's fault-check button is tapped (FaultCheckDialogLauncher).
 */
interface FaultCheckTrigger {
    fun showFaultCheckDialog()
}
