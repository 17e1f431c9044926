/*
 * Shows each entry of the list passed in as a row with its number, and gives every row click and
 * long-click handlers that carry that entry's PhoneAdvanced. The list is shared with its owner, so
 * in-place changes appear once the adapter is notified.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import ezpm.onehikid.ViewClickDispatcher2
import app.listeners.PhoneAdvancedCallback
import app.listeners.PhoneListItem
import app.listeners.PhoneLongClickListener

class MessagePhoneListAdapter(
    context: FragmentActivity, private val list: ArrayList<MessageSendPhoneAdvancedInfo>,
    internal val listener: PhoneAdvancedCallback,
    activity: PhoneListItem?
) : RecyclerView.Adapter<MessagePhoneListAdapter.ViewHolder>() {

    /**
     * Kept only as PhoneListItem, so the adapter relies on that interface alone; null when the
     * host is no PhoneListItem.
     */
    @JvmField
    val activity: PhoneListItem? = activity
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read on each call from the shared list, so it follows the owner's changes after a notify.
     */
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // phoneAdvanced may be null; then the row shows empty text and the handlers get null.
        val phoneAdvanced = list[position].phoneAdvanced
        holder.numberText.text = phoneAdvanced?.numbers
        // Handlers are reset on each bind, because a recycled holder would otherwise keep the
        // previous row's entry.
        holder.itemView.setOnClickListener(
            ViewClickDispatcher2(
                5,
                this,
                phoneAdvanced
            )
        )
        holder.itemView.setOnLongClickListener(PhoneLongClickListener(this, phoneAdvanced))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView =
            inflater.inflate(R.layout.item_message_phone_list_axiom2_component, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView = view.findViewById(R.id.tv_phone_no)
    }
}
