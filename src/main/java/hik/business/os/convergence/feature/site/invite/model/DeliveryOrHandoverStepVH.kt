/*
 * Draws the share or handover step indicator from the transMode of the InviteSiteViewmodel carried
 * by the list item. Each bind first makes every step group visible and resets the second line,
 * then hides and restyles steps by mode, so a recycled holder does not keep the last mode's
 * layout.
 */
package hik.business.os.convergence.feature.site.invite.model

import android.view.View

import androidx.core.content.ContextCompat

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemOperatorStepBinding
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel

class DeliveryOrHandoverStepVH(private val binding: ItemOperatorStepBinding) :
    AVelraVioVH(binding.root) {
    override fun bind(itemModel: ListItem) {
        // The cast throws if the item carries any other type, so the adapter must pair this holder
        // with an InviteSiteViewmodel.
        val viewModel = itemModel.data as InviteSiteViewmodel
        val mode = viewModel.transMode
        //显示步骤line
        binding.stepOne.visibility = View.VISIBLE
        binding.stepTwoGroup.visibility = View.VISIBLE
        binding.stepThreeGroup.visibility = View.VISIBLE
        binding.stepFourGroup.visibility = View.VISIBLE

        //第一步line
        if (mode == TransMode.HandOver) {
            binding.lineOne.setBackgroundResource(R.color.black_a20)
        } else {
            binding.lineOne.setBackgroundResource(R.color.red)
        }
        //第2步 line
        binding.lineTwo.setBackgroundResource(R.color.black_a20)

        // HandOver shows two steps with the first active. Share shows three: the first done, the
        // second active and the third pending. Any other mode keeps all four groups visible with
        // no restyling.
        when (mode) {
            TransMode.HandOver -> {
                binding.stepOne.setBackgroundResource(R.drawable.red_circle_bg)
                binding.stepOne.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))

                binding.stepTwo.setBackgroundResource(R.drawable.grep_circle_hollow_bg)
                binding.stepThreeGroup.visibility = View.GONE
                binding.stepFourGroup.visibility = View.GONE
            }

            TransMode.Share -> {
                binding.stepOne.setBackgroundResource(R.drawable.common_steps_complete_red)
                binding.stepOne.text = ""

                binding.stepTwo.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                binding.stepTwo.setBackgroundResource(R.drawable.red_circle_bg)

                binding.stepThree.setBackgroundResource(R.drawable.grep_circle_hollow_bg)
                binding.stepFourGroup.visibility = View.GONE
            }

            else -> {
            }
        }
    }
}
