package ezpm.dialog

import android.view.View
import hik.business.os.convergence.feature.site.share.SelectTimeTypeDialog

/**
 * A dialog button's click; [kind] picks the action and [target] is the dialog it acts on.
 *
 * Kind 29: the cancel button of the validity-period sheet (SelectTimeTypeDialog) closes it
 * without a choice.
 */
class DialogClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            29 -> (target as SelectTimeTypeDialog).dismiss()
            else -> throw IllegalStateException("DialogClickListener: unknown kind $kind")
        }
    }
}
