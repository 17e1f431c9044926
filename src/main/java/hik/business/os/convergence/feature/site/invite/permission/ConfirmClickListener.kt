package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.invite.permission.presenter.ConfigHcUserPermissionPresenter

/**
 * The Save / Done button of ConfigHcUsePermissionActivity (kind 1, the one its call site builds).
 * Written from that call site and the page: the edited permissions go back to the starter, which
 * applies them to the site (SiteDetailInfoActivity's permission launcher); the page's
 * refreshUserPermissions puts them in the result and finishes. The presenter holds no request of
 * its own (no file shows a server call for this step).
 */
internal class ConfirmClickListener(
    private val activity: ConfigHcUsePermissionActivity,
    private val kind: Int,
    private val presenter: ConfigHcUserPermissionPresenter,
    private val binding: ActivityConfigHcUserPermissionListBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.refreshUserPermissions()
            else -> throw IllegalStateException("ConfirmClickListener: no click handler for kind $kind")
        }
    }
}
