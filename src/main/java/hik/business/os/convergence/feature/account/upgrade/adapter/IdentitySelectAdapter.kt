package hik.business.os.convergence.feature.account.upgrade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ezpm.clicks.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.upgrade.model.CompanyForSelect

/**
 * Written from its callers: UserUpgradeActivity's single-choice list of the accounts / companies
 * to log in with ([setData]; UpgradeClickHandler and UpgradeActionClickListener take the selected
 * entry of [items]); a row click selects that row only and rebinds every row (ClickDispatcher
 * kind 21). The row layout (company_select_item_layout, after the holder's name) holds no views in
 * any file, so a row shows only its selected state.
 */
class IdentitySelectAdapter : RecyclerView.Adapter<IdentitySelectAdapter.CompanySelectViewHolder>() {
    val items = ArrayList<CompanyForSelect>()

    fun setData(list: List<CompanyForSelect>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanySelectViewHolder {
        val holder = CompanySelectViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.company_select_item_layout, parent, false)
        )
        holder.itemView.setOnClickListener(ClickDispatcher(21, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: CompanySelectViewHolder, position: Int) {
        holder.itemView.isSelected = items[position].isSelected
    }

    class CompanySelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            // Read (and left unused) by ClickDispatcher kind 21; no file shows a value.
            @JvmField
            val defaultValue: Any? = null
        }
    }
}
