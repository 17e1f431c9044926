package hik.business.os.convergence.feature.account.upgrade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ezpm.clicks.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo

/**
 * Written from its callers: ConfirmPersonalInfoDialog's single-choice list of the personal infos
 * to keep (it fills [items] with the first entry preselected and confirms [selectUserInfo]); a row
 * click selects that row only and rebinds every row with payload 1 (ClickDispatcher kind 22). The
 * row layout's views are in no file, so a row shows only its selected state.
 */
class PersonalInfoSelectAdapter : RecyclerView.Adapter<PersonalInfoSelectAdapter.PersonalInfoSelectViewHolder>() {
    val items = ArrayList<MergeUserInfo>()

    // The selected entry that the dialog's OK button hands on (the dialog preselects the first one).
    fun selectUserInfo(): MergeUserInfo {
        return items.first { it.isSelected }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalInfoSelectViewHolder {
        val holder = PersonalInfoSelectViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.personal_info_select_item_layout, parent, false)
        )
        holder.itemView.setOnClickListener(ClickDispatcher(22, holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: PersonalInfoSelectViewHolder, position: Int) {
        holder.itemView.isSelected = items[position].isSelected
    }

    class PersonalInfoSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            // Read (and left unused) by ClickDispatcher kind 22; no file shows a value.
            @JvmField
            val defaultValue: Any? = null
        }
    }
}
