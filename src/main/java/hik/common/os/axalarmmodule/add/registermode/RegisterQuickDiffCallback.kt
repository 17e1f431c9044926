/*
 * Diff callback for RegisterGuideInfo lists, used to update guide entries without rebinding
 * unchanged rows.
 */
package hik.common.os.axalarmmodule.add.registermode

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

class RegisterQuickDiffCallback(val list: List<RegisterGuideInfo>) : BaseQuickDiffCallback<RegisterGuideInfo>(list) {

    override fun areItemsTheSame(oldItem: RegisterGuideInfo, newItem: RegisterGuideInfo): Boolean {
        // Identity compares model directly, so two entries whose model is null count as the same
        // item.
        return oldItem.model == newItem.model
    }

    override fun areContentsTheSame(oldItem: RegisterGuideInfo, newItem: RegisterGuideInfo): Boolean {
        // Null and empty strings are treated as equal for every compared field. number is not
        // compared.
        return oldItem.text.orEmpty() == newItem.text.orEmpty() && oldItem.url.orEmpty() == newItem.url.orEmpty() && oldItem.model.orEmpty() == newItem.model.orEmpty() && oldItem.productName.orEmpty() == newItem.productName.orEmpty()
    }
}
