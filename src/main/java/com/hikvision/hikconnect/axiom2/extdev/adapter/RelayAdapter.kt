/*
 * Shows a list of relay outputs in a RecyclerView, one row each with a name, a linkage type label,
 * an arrow and a switch icon. Binding a row hands the output info and status to updateLinkageView,
 * which picks the label and decides whether the switch shows. Only manual-control rows show the
 * switch, and only when a status is known. Tapping a row opens RelaySettingActivity with the item
 * as a Serializable extra. Tapping the switch passes the item to the listener given through
 * setListener; with no listener set, the tap does nothing.
 */
package com.hikvision.hikconnect.axiom2.extdev.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.RelaySettingActivity
import com.hikvision.hikconnect.axiom2.extdev.model.RelayItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.LinkageType
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import java.io.Serializable

/**
 * A null relayItems list is treated as empty, so getItemCount returns 0 and no rows are bound.
 */
class RelayAdapter(val context: Context, private val relayItems: List<RelayItemInfo>?) : RecyclerView.Adapter<RelayAdapter.ViewHolder>() {

    private var listener: OnSwitchClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_relay_axiom2_component, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so each branch below sets every visibility again rather than
        // relying on what the previous row left behind.
        val relayItemData = if (relayItems == null) {
            null
        } else {
            relayItems[position]
        }
        if (relayItemData == null) {
            holder.typeView.visibility = View.GONE
            holder.arrowView.visibility = View.GONE
            holder.switchView.visibility = View.GONE
        } else {
            holder.typeView.visibility = View.VISIBLE
            holder.arrowView.visibility = View.VISIBLE
            holder.switchView.visibility = View.VISIBLE

            // When the output has no name, the label falls back to a formatted string built from
            // the output id.
            holder.nameView.text = relayItemData.outputInfo?.name ?: run {
                context.getString(R.string.relay_name_format, relayItemData.outputInfo?.id)
            }
            // Without output info no linkage type can be read, so the switch and type views are
            // hidden while the arrow stays visible.
            if (relayItemData.outputInfo == null) {
                holder.switchView.visibility = View.GONE
                holder.typeView.visibility = View.GONE
            } else {
                updateLinkageView(relayItemData.outputInfo!!, relayItemData.status, holder)
            }
        }

        // Click handlers are set again on every bind and capture this row's item, so a recycled
        // holder always acts on the item it currently shows.
        holder.itemView.setOnClickListener {
            if (relayItemData != null) {
                val intent = Intent(context, RelaySettingActivity::class.java).apply {
                    // The cast requires RelayItemInfo to implement Serializable; otherwise it
                    // throws ClassCastException at tap time.
                    putExtra(RelaySettingActivity.INTENT_KEY, relayItemData as Serializable)
                }
                context.startActivity(intent)
            }
        }

        holder.switchView.setOnClickListener {
            if (relayItemData != null) {
                listener?.onSwitchClick(relayItemData)
            }
        }
    }

    override fun getItemCount(): Int {
        return relayItems?.size ?: 0
    }

    /**
     * An unrecognised linkage value makes getLinkageType return null, which hides the switch and
     * type views and returns early.
     */
    private fun updateLinkageView(info: OutputInfo, status: OutputStatus?, holder: ViewHolder) {
        val linkageType = LinkageType.getLinkageType(info.linkage) ?: run {
            holder.switchView.visibility = View.GONE
            holder.typeView.visibility = View.GONE
            return
        }
        // Types not listed here change nothing, so their views keep the visibility set in
        // onBindViewHolder.
        when (linkageType) {
            LinkageType.MANUAL_CTRL -> {
                holder.typeView.setText(R.string.hand_mapping)
                holder.typeView.visibility = View.VISIBLE
                if (status == null) {
                    holder.switchView.visibility = View.GONE
                } else {
                    holder.switchView.visibility = View.VISIBLE
                    // Any status other than on shows the off image; for example, MANUAL_CTRL with
                    // status on shows autologin_on.
                    holder.switchView.setImageResource(if (status == OutputStatus.on) R.drawable.autologin_on else R.drawable.autologin_off)
                }
            }
            LinkageType.DISARMING -> {
                holder.typeView.visibility = View.VISIBLE
                holder.switchView.visibility = View.GONE
                holder.typeView.setText(R.string.host_disarming)
            }
            LinkageType.ARMING -> {
                holder.typeView.visibility = View.VISIBLE
                holder.switchView.visibility = View.GONE
                holder.typeView.setText(R.string.organizedefence)
            }
            LinkageType.ALARM -> {
                holder.typeView.visibility = View.VISIBLE
                holder.switchView.visibility = View.GONE
                holder.typeView.setText(R.string.host_alarm)
            }
            LinkageType.ZONE -> {
                holder.typeView.visibility = View.VISIBLE
                holder.switchView.visibility = View.GONE
                holder.typeView.setText(R.string.host_defend_area)
            }
            else -> {
            }
        }
    }

    fun getListener(): OnSwitchClickListener? = listener

    fun setListener(listener: OnSwitchClickListener) {
        this.listener = listener
    }

    interface OnSwitchClickListener {
        fun onSwitchClick(item: RelayItemInfo)
    }

    /**
     * The four child views are looked up once per inflated row and then reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView

        val typeView: TextView = itemView.findViewById<View>(R.id.tv_type) as TextView

        val arrowView: ImageView = itemView.findViewById<View>(R.id.iv_arrow) as ImageView

        val switchView: ImageView = itemView.findViewById<View>(R.id.iv_switch) as ImageView
    }
}
