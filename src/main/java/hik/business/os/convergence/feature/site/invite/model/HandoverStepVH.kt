/*
 * Fills the flow's header row with one fixed icon, plus a title and a tip chosen by transMode.
 */
package hik.business.os.convergence.feature.site.invite.model

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemHandoverStepBinding
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel

class HandoverStepVH(private val binding: ItemHandoverStepBinding) :
    AVelraVioVH(binding.root) {
    override fun bind(itemModel: ListItem) {
        val viewModel = itemModel.data as InviteSiteViewmodel
        val context = binding.root.context
        val img = R.drawable.icon_remote_operation_maintenance
        // Share shows the remote operations texts. Every other mode, HandOver included, shows the
        // apply-for-permission texts.
        binding.title.text =
            if (viewModel.transMode == TransMode.Share) context.getString(R.string.hpp_remote_ops_name) else context.getString(
                R.string.hpp_apply_operation_permission_name
            )
        binding.tips.text =
            if (viewModel.transMode == TransMode.Share) context.getString(R.string.hpp_remote_ops_tip_msg) else context.getString(
                R.string.hpp_apply_operation_permission_tips
            )

        binding.icon.setImageResource(img)
    }
}
