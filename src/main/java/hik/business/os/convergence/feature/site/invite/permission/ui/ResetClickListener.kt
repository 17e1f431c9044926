package hik.business.os.convergence.feature.site.invite.permission.ui

import android.view.View
import hik.business.os.convergence.databinding.ActivityInvitePermissionConfigBatchBinding

/**
 * Reset button of PartShadowPermissionTypePop (kind 0, the one kind built): clears the popup's
 * current selection and redraws its rows, so every visible row shows unchecked. The popup stays
 * open; OK hands the selection on.
 */
class ResetClickListener(
    private val pop: PartShadowPermissionTypePop,
    private val kind: Int,
    private val binding: ActivityInvitePermissionConfigBatchBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                pop.current = mutableSetOf()
                with(pop) { binding.setupTypeItems() }
            }
            else -> throw IllegalStateException("ResetClickListener kind $kind is no action")
        }
    }
}
