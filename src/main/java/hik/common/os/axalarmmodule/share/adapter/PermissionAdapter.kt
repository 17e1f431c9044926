/*
 * Binds each permission entry to a flat list row. Each row shows a check icon chosen by the
 * entry's click mode and its display name. Rows that are not clickable are dimmed, and each row is
 * indented by level. A tap anywhere on the row passes the row's layout position and the item to
 * the shared listener, so selection changes are handled there, not in the adapter.
 */
package hik.common.os.axalarmmodule.share.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.listener.SharePermissionAdapterListener

/**
 *     desc   :平铺列表权限复选框列表适配器
 */
class PermissionAdapter(
    val context: Context,
    val list: List<PermissionBrowseAndEditData>,
    private val listener: SharePermissionAdapterListener
) : BaseQuickAdapter<PermissionBrowseAndEditData, BaseViewHolder>(
    R.layout.ax_alarm_item_share_permission_dialog,
    list
) {

    override fun convert(helper: BaseViewHolder, item: PermissionBrowseAndEditData?) {
        item?.apply {
            val content = helper.getView<LinearLayout>(R.id.item_view)
            content.context?.let { context ->
                val check = helper.getView<ImageView>(R.id.check_iv)
                check.setImageResource(this@apply.clickMode.imgResId)

                val name = helper.getView<TextView>(R.id.name_tv)
                name.text = this@apply.pageDisplay

                // Both branches set alpha because recycled row views would otherwise keep the
                // previous item's alpha.
                if (this@apply.clickEnabled) {
                    helper.itemView.alpha = 1f
                } else {
                    helper.itemView.alpha = 0.2f
                }
                // Indent grows by 32dp per level past the first: level 1 gets no padding and level
                // 3 gets 64dp, converted to pixels.
                content.setPadding(Util.dip2px(context, 32f) * (level - 1), 0, 0, 0)
                content.setOnClickListener {
                    listener.onCheckClick(helper.layoutPosition, this@apply)
                }
            }
        }
    }
}
