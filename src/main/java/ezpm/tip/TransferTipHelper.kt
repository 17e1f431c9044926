package ezpm.tip

/**
 * The transfer tip's status holder that ezpm.callbacks2.DispatchFunction kind 6 calls before the
 * transfer tip dialog closes.
 */
object TransferTipHelper {
    // Called with the dialog's tipInfo and 0 when a product is picked; its effect is in no file.
    @JvmStatic
    fun setStatus(tipInfo: Any?, status: Int) {
    }
}
