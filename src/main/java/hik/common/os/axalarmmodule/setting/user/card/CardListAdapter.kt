/*
 * Shows each card's name in a RecyclerView row and passes the tapped card to the click callback,
 * which defaults to doing nothing. It reads the given list directly, so any change to that list
 * needs a notify call from its owner.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.http.resp.CardBasicResp

class CardListAdapter(context: Context, val list: List<CardBasicResp>, private val onClickListener: ((CardBasicResp) -> Unit) ={}) : RecyclerView.Adapter<CardListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CardListAdapter.ViewHolder, position: Int) {
        val resp = list[position]
        holder.tvName.text = resp.name
        // The listener is set again on every bind, so a recycled row always reports the card it
        // currently shows.
        holder.itemView.setOnClickListener { onClickListener.invoke(resp) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardListAdapter.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.card_item_list_axalarmmodule, parent, false))
    }
}
