package ezpm.forcepopover

/**
 * Whether the forced popover page is showing. Written from its one caller,
 * CommonServiceImpl.onForcePopoverResultHandled, which clears it together with the popover's
 * dialog task ("ForcePopoverResultDialogTask") and the installer's stored popover result.
 */
object ForcePopoverState {
    @JvmField
    var showing: Boolean = false
}
