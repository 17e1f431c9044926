/*
 * Fills one text row per failure-reason code string. Each code is mapped through
 * FailedLowPowerReason.getFailedReason to an entry whose string resource is shown.
 */
package hik.common.os.axalarmmodule.main.device.dialog

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.FailedLowPowerReason

class FailedEnterLowPowerAdapter(val list: List<String>, val context: Context)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_failed_reason_layout_axalarmmodule,list) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // Null or empty codes keep their slot in the list but render as a hidden row.
        if(item.isNullOrEmpty()){
            helper.setVisible(R.id.tv_failed_reason,false)
            return
        }
        helper.setVisible(R.id.tv_failed_reason,true)
        helper.setText(R.id.tv_failed_reason, FailedLowPowerReason.getFailedReason(item).reasonStrId)
    }
}
