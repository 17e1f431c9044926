/*
 * Ends share-password handling: closes the waiting dialog, shows a network error on timeout or
 * otherwise passes the result on, then re-enables the confirm button and clears isHandlingShare.
 */
package hik.common.os.deviceaccess.search

import hik.common.os.deviceaccess.R
import kotlin.jvm.internal.Ref

internal fun SerialNumSearchActivity.finishShareConfirm(
    isTimeout: Ref.BooleanRef,
    result: Ref.ObjectRef<SerialNumSearchActivity.ValidateResult?>
) {
    dismissWaitingDialog()
    if (isTimeout.element) {
        showToast(R.string.osvp_network_exception_tip_name)
    } else {
        handleValidateResult(result.element)
    }
    binding.btShareConfirm.isEnabled = true
    isHandlingShare = false
}
