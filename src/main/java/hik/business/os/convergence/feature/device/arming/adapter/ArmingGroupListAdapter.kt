/*
 * Lists arming groups, each row showing its name, per-state device counts and three arming
 * buttons, and forwards every tap to itemListener as a dispatch call with the row's item and a
 * numeric kind. A group whose four counts are all zero shows a no-device label and disabled
 * buttons. Otherwise the counts are shown, the button taps are wired and each button's state is
 * set from the item's animatorButton. itemListener may be set or replaced at any time, since each
 * click reads it only when it fires.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.arming.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.ArmingGroupEventDispatcher
import hik.business.os.convergence.databinding.ItemArmingGroupBinding
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel.AnimatorButton
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton
import hik.business.os.convergence.feature.device.arming.widget.updateButtonStatus

/**
 * Rows are matched by the group id and refreshed when equals reports a change.
 */
class ArmingGroupListAdapter :
    ListAdapter<ArmingGroupItemViewModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Nullable; while it is null, taps are dropped without effect.
     */
    var itemListener: ArmingGroupEventDispatcher? = null

    inner class ArmingGroupItemViewHolder(val binding: ItemArmingGroupBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArmingGroupItemViewHolder(
            ItemArmingGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds this holder type.
        val viewHolder = holder as ArmingGroupItemViewHolder
        val item = getItem(position)
        viewHolder.binding.apply {
            if (item != null) {
                groupName.text = item.groupName
                val binding = this
                // All four counts zero means the group has no devices at all: 0 armed, 0 disarmed,
                // 0 offline and 0 without permission takes this branch, while a single offline
                // device does not.
                if (item.disarmingCount == 0 && item.armingCount == 0 && item.offlineCount==0 && item.noPermissionCount==0) {
                    deviceCount.visibility = View.GONE
                    noDevice.visibility = View.VISIBLE
                    armingAtHome.status = ArmingActionButton.Status.Disabled
                    disarming.status = ArmingActionButton.Status.Disabled
                    armingOutGoing.status = ArmingActionButton.Status.Disabled
                } else {
                    deviceCount.visibility = View.VISIBLE
                    noDevice.visibility = View.GONE
                    armingCount.text = item.armingCount.toString()
                    disarmingCount.text = item.disarmingCount.toString()
                    offlineCount.text = item.offlineCount.toString()
                    noPermissionCount.text =  item.noPermissionCount.toString()
                    // Kinds are 0 for the at-home button, 1 for disarm, 2 for away and 3 for the
                    // row itself.
                    armingAtHome.setOnClickListener {
                        itemListener?.dispatch(item, 0)
                    }
                    disarming.setOnClickListener {
                        itemListener?.dispatch(item, 1)
                    }
                    armingOutGoing.setOnClickListener {
                        itemListener?.dispatch(item, 2)
                    }
                    // Each button is passed the same animatorButton value alongside its own
                    // AnimatorButton constant, so the three calls differ only in which button and
                    // which constant they name.
                    item.animatorButton.apply {
                        binding.armingOutGoing.updateButtonStatus(
                            this,
                            AnimatorButton.AwayArming
                        )
                        binding.armingAtHome.updateButtonStatus(
                            this,
                            AnimatorButton.StayArming
                        )
                        binding.disarming.updateButtonStatus(
                            this,
                            AnimatorButton.Disarming
                        )
                    }
                }

                // Set outside the count check, so a group with no devices still reports kind 3
                // when its row is tapped.
                binding.clickableItem.setOnClickListener {
                    itemListener?.dispatch(item, 3)
                }
            }
        }
    }

    /**
     * ListAdapter uses this to diff each list given to submitList, so only changed, moved or new
     * rows are rebound rather than the whole list.
     */
    class DiffCallback : DiffUtil.ItemCallback<ArmingGroupItemViewModel>() {
        override fun areItemsTheSame(
            oldItem: ArmingGroupItemViewModel,
            newItem: ArmingGroupItemViewModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ArmingGroupItemViewModel,
            newItem: ArmingGroupItemViewModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
