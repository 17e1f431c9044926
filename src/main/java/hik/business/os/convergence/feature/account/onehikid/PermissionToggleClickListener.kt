package hik.business.os.convergence.feature.account.onehikid

import android.view.View
import android.widget.ImageView
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.invite.permission.ui.PartShadowPermissionTypePop

/**
 * Row tap of PartShadowPermissionTypePop (kind 1, the one kind built): toggles the row's type in
 * the popup's current selection and shows the row's icon checked or unchecked, the two icons the
 * popup draws its rows with.
 */
class PermissionToggleClickListener(
    private val pop: PartShadowPermissionTypePop,
    private val type: DevicePermissionType,
    private val selectIv: ImageView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                if (pop.current.contains(type)) {
                    pop.current = pop.current - type
                    selectIv.setImageResource(R.drawable.ic_common_multi_select_n)
                } else {
                    pop.current = pop.current + type
                    selectIv.setImageResource(R.drawable.multi_select_s)
                }
            }
            else -> throw IllegalStateException("PermissionToggleClickListener kind $kind is no action")
        }
    }
}
