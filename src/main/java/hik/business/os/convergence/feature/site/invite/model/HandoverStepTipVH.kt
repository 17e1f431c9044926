/*
 * Binds nothing: the handover step title row shows only what its layout holds, whatever the item
 * data is.
 */
package hik.business.os.convergence.feature.site.invite.model

import hik.business.os.convergence.databinding.ItemHandoverStepTitleBinding
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem

class HandoverStepTipVH(private val binding: ItemHandoverStepTitleBinding) :
    AVelraVioVH(binding.root) {
    override fun bind(itemModel: ListItem) {
    }
}
