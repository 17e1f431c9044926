package hik.business.os.convergence.feature.account.upgrade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ezpm.clicks.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo

/**
 * Written from its callers: UpgradeResultActivity's single-choice list of the merged companies
 * (it fills [items] and logs in with the selected entry); a row click selects that row only and
 * rebinds every row (ClickDispatcher kind 20). The row layout's views are in no file, so a row
 * shows only its selected state.
 */
class CompanySelect2Adapter : RecyclerView.Adapter<CompanySelect2Adapter.CompanySelectViewHolder>() {
    val items = ArrayList<UserUpgradeEpInfo>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanySelectViewHolder {
        val holder = CompanySelectViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.company_select_item_layout2, parent, false)
        )
        holder.itemView.setOnClickListener(ClickDispatcher(20, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: CompanySelectViewHolder, position: Int) {
        holder.itemView.isSelected = items[position].isSelected
    }

    class CompanySelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            // Read (and left unused) by ClickDispatcher kind 20; no file shows a value.
            @JvmField
            val defaultValue: Any? = null
        }
    }
}
