/*
 * Shows companies in a RecyclerView and keeps their isSelected flags in step with clicks. The
 * owner fills the public companies list and notifies the adapter. A click toggles its row, clears
 * one other selected row, and refreshes both with a payload, so only the selection is rebound and
 * onSelected runs.
 */
package hik.business.os.convergence.feature.account.joincompany

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ezpm.util4.AppHelpers.orDashIfBlank
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.CompanySelectItemLayout3Binding
import hik.business.os.convergence.model.bean.CompanyInfo

class CompanySelectAdapter(
    private val onSelected: (() -> Unit)
) : RecyclerView.Adapter<CompanySelectAdapter.CompanySelectViewHolder>() {
    /**
     * Callers must notify the adapter themselves after changing the contents of this list.
     */
    val companies = ArrayList<CompanyInfo>()

    override fun getItemCount() = companies.size

    override fun onBindViewHolder(holder: CompanySelectViewHolder, position: Int) {
        holder.bind(companies[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanySelectViewHolder {
        val binding = CompanySelectItemLayout3Binding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.company_select_item_layout3, parent, NO_ATTACH)
        )
        return CompanySelectViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CompanySelectViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val company = companies[position]
            holder.binding.layout.isSelected = company.isSelected
            onSelected.invoke()
        } else {
            holder.bind(companies[position])
        }
    }

    /**
     * The holder is an inner class so its click listener can reach companies and the adapter's
     * notify methods.
     */
    inner class CompanySelectViewHolder(val binding: CompanySelectItemLayout3Binding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(viewModel: CompanyInfo) = with(binding) {
            this.companyNameTv.text = orDashIfBlank(viewModel.companyName)
            this.adminNameTv.text = orDashIfBlank(viewModel.fullName)
            layout.isSelected = viewModel.isSelected
            layout.setOnClickListener {
                // NO_POSITION appears while the item is being removed or an update is pending, and
                // indexing companies with it would throw.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val current = companies[position]
                current.isSelected = !current.isSelected
                // 如果是是选中了当前，取消以前选中的
                if (current.isSelected) {
                    // Example: A at 0 is selected and B at 1 is clicked. B turns true, A is set
                    // false and refreshed at 0, then B is refreshed at 1, so onSelected runs
                    // twice. Clicking B again only turns it off.
                    companies.firstOrNull { old -> old !== current && old.isSelected }
                        ?.apply {
                            isSelected = false
                            notifyItemChanged(companies.indexOf(this), SELECTION_PAYLOAD)
                        }
                }
                notifyItemChanged(position, SELECTION_PAYLOAD)
            }
        }
    }

    /**
     * SELECTION_PAYLOAD is Unit because a non-null payload lands in payloads. A null payload would
     * give an empty list and a full bind instead.
     */
    companion object {
        private const val NO_ATTACH = false

        // 非空 payload 只刷新选中状态并通知 onSelected
        private val SELECTION_PAYLOAD = Unit
    }
}
