/*
 * Shows a mixed list of site headers and selectable devices. getItemViewType maps each item's
 * class to a holder's viewType constant, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands the item to that holder's bind. Device holders receive
 * onCheckedCountChanged so that check changes reach whoever created the adapter.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import app.arming.Ax2SiteItemViewModel
import app.functions.DispatchFunction1
import hik.business.os.convergence.databinding.ItemAx2SelectDeviceBinding
import hik.business.os.convergence.databinding.ItemAx2SelectSiteBinding
import hik.business.os.convergence.feature.device.arming.adapter.Ax2ViewHolder.Ax2DeviceViewHolder
import hik.business.os.convergence.feature.device.arming.adapter.Ax2ViewHolder.Ax2SiteViewHolder

class Ax2SelectAdapter(val onCheckedCountChanged: DispatchFunction1) :
    ListAdapter<ArmingBase, RecyclerView.ViewHolder>(DiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        val basicBindItemViewModel = getItem(position)
        // Used as an expression without else, so the compiler accepts it only because these two
        // cases cover every ArmingBase.
        return when (basicBindItemViewModel) {
            is Ax2SiteItemViewModel -> Ax2SiteViewHolder.viewType
            is Ax2DeviceItemViewModel -> Ax2DeviceViewHolder.viewType
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Ax2SiteViewHolder.viewType -> {
                Ax2SiteViewHolder(
                    ItemAx2SelectSiteBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                Ax2DeviceViewHolder(
                    ItemAx2SelectDeviceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onCheckedCountChanged
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = (holder as Ax2ViewHolder)
        val item = getItem(position)
        mHolder.bind(item)
    }

    class DiffCallback : DiffUtil.ItemCallback<ArmingBase>() {
        override fun areItemsTheSame(
            oldItem: ArmingBase,
            newItem: ArmingBase
        ): Boolean {
            // Items of different kinds never match; devices match by serial and sites by name, so
            // two sites sharing a name count as the same item.
            if (oldItem is Ax2DeviceItemViewModel && newItem is Ax2DeviceItemViewModel) {
                return oldItem.deviceSerial == newItem.deviceSerial
            } else if (oldItem is Ax2SiteItemViewModel && newItem is Ax2SiteItemViewModel) {
                return oldItem.siteName == newItem.siteName
            }
            return false
        }


        override fun areContentsTheSame(
            oldItem: ArmingBase,
            newItem: ArmingBase
        ): Boolean {
            // Full equality decides whether a matched item is rebound.
            return oldItem == newItem
        }
    }


}
