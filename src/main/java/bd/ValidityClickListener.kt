package bd

import android.view.View
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.invite.permission.ui.PartShadowTimeTypePop

/**
 * Row tap of PartShadowTimeTypePop (kind 2, the one kind built): hands the row's validity to the
 * popup's callback, then closes the popup, as the permission popup's OK does (ClickAdapter 20).
 */
class ValidityClickListener(
    private val kind: Int,
    private val pop: PartShadowTimeTypePop,
    private val type: PermissionValidityType
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                pop.callback(type)
                pop.dismiss()
            }
            else -> throw IllegalStateException("ValidityClickListener kind $kind is no action")
        }
    }
}
