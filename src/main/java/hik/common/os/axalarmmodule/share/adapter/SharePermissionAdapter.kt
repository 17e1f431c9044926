/*
 * Binds each permission entry to a row showing its check icon, name, an edit button and a summary
 * of its active children. The edit button is shown only when the entry has children. Taps on the
 * check icon and on the edit icon report the row's layout position and the item to the shared
 * listener, so state changes happen outside the adapter.
 */
package hik.common.os.axalarmmodule.share.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.helper.ClickMode
import hik.common.os.axalarmmodule.share.listener.SharePermissionAdapterListener

class SharePermissionAdapter(
    val context: Context,
    val list: List<PermissionBrowseAndEditData>,
    private val listener: SharePermissionAdapterListener
) : BaseQuickAdapter<PermissionBrowseAndEditData, BaseViewHolder>(R.layout.ax_alarm_item_share_permission, list) {

    override fun convert(helper: BaseViewHolder, item: PermissionBrowseAndEditData?) {
        item?.apply {
            val check = helper.getView<ImageView>(R.id.check_iv).apply {
                setImageResource(clickMode.imgResId)
            }
            helper.getView<TextView>(R.id.parent_tv).apply { text = pageDisplay }
            val edit = helper.getView<ImageView>(R.id.edit_iv)
            val childs = helper.getView<TextView>(R.id.childs_tv)

            //不可点击，设置透明度，0.2f
            if (this@apply.clickEnabled) {
                helper.itemView.alpha = 1f
            } else {
                helper.itemView.alpha = 0.2f
            }

            //编辑按钮显示 & 子权限展示
            edit.visibility = if (children.isNotEmpty()) View.VISIBLE else View.GONE
            // The child summary appears only when the entry has children and its own click mode is
            // not NoClick. Otherwise it is hidden, so a recycled row does not show stale text.
            if (children.isNotEmpty() && this@apply.clickMode != ClickMode.NoClick) {
                childs.visibility = View.VISIBLE

                val sb = StringBuilder()
                // Joins the names of children not in NoClick with commas. For example, children A
                // (NoClick), B and C give "B,C". If every child is NoClick, the summary stays
                // visible but empty.
                children.forEach {
                    if (it.clickMode != ClickMode.NoClick) {
                        if (sb.toString().isNotEmpty()) {
                            sb.append(",")
                        }
                        sb.append(it.pageDisplay)
                    }
                }
                childs.text = sb.toString()
            } else {
                childs.visibility = View.GONE
            }
            check.setOnClickListener {
                listener.onCheckClick(helper.layoutPosition, this@apply)
            }
            edit.setOnClickListener {
                listener.onEditClick(helper.layoutPosition, this@apply)
            }
        }


    }
}
