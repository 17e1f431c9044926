/*
 * Shows one row per switch port, copying each display value from a PortViewModel in items into the
 * row's views and sending taps to one optional PortActionListener. Listeners are set again on each
 * bind, so each one captures the PortInfo of the row it currently shows.
 */
package hik.pm.business.switches.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.viewmodel.PortViewModel

class SwitchPortAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PortActionListener {
        fun onPortSwitchChanged(position: Int, portInfo: PortInfo, isChecked: Boolean)
        fun onPortClick(portInfo: PortInfo)
        fun onPortDetailClick(portInfo: PortInfo)
        fun onPortModeClick(portInfo: PortInfo,mode:Int)
    }

    /**
     * The list is replaced as a whole. Callers must notify the adapter after assigning it, or the
     * RecyclerView keeps stale counts.
     */
    var items: List<PortViewModel> = listOf()
    var portListener: PortActionListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PortViewHolder.
        holder as PortViewHolder
        val viewModel = items[position]
        holder.portIcon.setImageResource(viewModel.portIcon)
        holder.portName.text = viewModel.portName

        // An empty PoE string hides the whole PoE block. The text is still written, so a recycled
        // row never shows an old value.
        holder.poePowerLayout.visibility = if (viewModel.poePower.isEmpty()) View.GONE else View.VISIBLE
        holder.poePowerValue.text = viewModel.poePower

        holder.portStatusValue.setText(viewModel.portStatus)
        holder.portStatusValue.setTextColor(viewModel.portStatusColor)

        holder.rateReceiverIcon.setImageResource(viewModel.rateReceiverIcon)
        holder.rateReceiverValue.text = viewModel.rateReceiverValue

        holder.rateSendIcon.setImageResource(viewModel.rateSendIcon)
        holder.rateSendValue.text = viewModel.rateSendValue

        holder.rateValue.text = viewModel.rate

        holder.bandWidthReceiveIcon.setImageResource(viewModel.bandWidthReceiveIcon)
        holder.bandWidthReceiverValue.text = viewModel.bandWidthReceiveValue
        holder.bandWidthReceiverValue.setTextColor(viewModel.bandWidthReceiveValueColor)

        holder.bandWidthSendIcon.setImageResource(viewModel.bandWidthSendIcon)
        holder.bandWidthSendValue.text = viewModel.bandWidthSendValue
        holder.bandWidthSendValue.setTextColor(viewModel.bandWidthSendValueColor)

        holder.clearAlarmButton.visibility = if (viewModel.clearAlarmVisible) View.VISIBLE else View.GONE

        holder.rebootPortButton.apply {
            isEnabled = viewModel.rebootPortEnabled
            isClickable = viewModel.rebootPortEnabled
        }
        holder.oppositeEndDeviceValue.apply {
            isEnabled = viewModel.oppositeEndDeviceEnabled
            isClickable = viewModel.oppositeEndDeviceEnabled
        }

        holder.remoteTransButton.apply {
            visibility = if (viewModel.remoteTransVisible) View.VISIBLE else View.GONE
            isActivated = viewModel.remoteTransActivated
        }
        val portInfo = viewModel.portInfo
        holder.clearAlarmButton.setOnClickListener { portListener?.onPortClick(portInfo) }

        holder.oppositeEndDeviceValue.setOnClickListener { portListener?.onPortDetailClick(portInfo) }

        // The position is read at tap time. It is RecyclerView.NO_POSITION (-1) if the row has
        // been removed but is still on screen.
        holder.rebootPortButton.setOnClickListener { portListener?.onPortModeClick(portInfo, holder.adapterPosition) }

        holder.remoteTransButton.setOnClickListener {
            // Sends the opposite of the button's current activated state. The button is not
            // toggled here, so it changes only after items is updated and the row is bound again.
            portListener?.onPortSwitchChanged(holder.adapterPosition, portInfo, !it.isActivated)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.business_sw_port_item, parent, false)
        return PortViewHolder(itemView, this)
    }
}
