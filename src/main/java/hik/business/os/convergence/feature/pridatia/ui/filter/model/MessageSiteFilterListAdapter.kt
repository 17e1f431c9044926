/*
 * Lists site filter entries. Site rows show their name, a radio mark when selected, an icon for
 * the direction of active sharing, and a width cap on the name. Clicks are handled by
 * SiteItemClickListener, which is given this adapter and the holder, so it can reach the listener
 * through getOnItemClickListener. Entries that are not SiteFilterModel get only the click handler
 * and none of the row styling. The class is open, so subclasses can change how rows are created or
 * bound.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import axiom2.extdev.ui.SiteListItemViewHolder

import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.ShareType

open class MessageSiteFilterListAdapter(context: Context) :
    RecyclerAdapter<BaseMassageFilterModel>(context) {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Returns null outside the valid range instead of falling back, so callers must handle a
     * missing entry.
     */
    operator fun get(i: Int): BaseMassageFilterModel? {
        return if (i in 0 until mData.size) {
            mData[i]
        } else null
    }

    override fun onCreateBaseViewHolder(
        group: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseMassageFilterModel> {
        // Unchecked cast; the rest of this adapter assumes every holder is a
        // SiteListItemViewHolder.
        return SiteListItemViewHolder(
            group,
            R.layout.message_site_filter_select_item_layout
        ) as BaseViewHolder<BaseMassageFilterModel>
    }

    fun getOnItemClickListener(): OnItemClickListener? = mOnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseMassageFilterModel>, i: Int) {
        // A new click handler is set on every bind, so it always refers to the holder's current
        // use.
        holder.itemView.setOnClickListener(SiteItemClickListener(this, holder))

        if (holder is SiteListItemViewHolder) {
            val itemHolder = holder as SiteListItemViewHolder
            val model: BaseMassageFilterModel? = get(i)
            if (model is SiteFilterModel) {
                val siteFilterModel: SiteFilterModel = model
                itemHolder.textView.text = model.value
                // Cleared first because holders are recycled; the selection check below then
                // decides whether the mark is shown.
                itemHolder.rightImageView.visibility = View.GONE
                itemHolder.textView
                    .setTextColor(context.resources.getColor(R.color.filter_text_nor_color))
                if (model.isSelect()) {
                    itemHolder.rightImageView.visibility = View.VISIBLE
                    itemHolder.rightImageView.setBackgroundResource(R.drawable.common_radio_selected)
                } else {
                    itemHolder.rightImageView.visibility = View.GONE
                }
                val shareInfoModel: ShareInfoModel? = siteFilterModel.shareInfo
                var endDrawableId: Int? = null
                // Icons apply only while sharing is in progress. Outgoing types (CAT_SHARE_TO,
                // ARC_SHARE_TO) get the out icon and incoming types get the in icon. Any other
                // state or type leaves the value null.
                if (shareInfoModel != null && shareInfoModel.shareState == ShareState.Sharing) {
                    if (shareInfoModel.shareType === ShareType.CAT_SHARE_TO || shareInfoModel.shareType === ShareType.ARC_SHARE_TO) {
                        endDrawableId = R.drawable.icon_siteshare_cat_out_sharing
                    } else if (shareInfoModel.shareType === ShareType.CAT_SHARE_FROM || shareInfoModel.shareType === ShareType.ARC_SHARE_FROM) {
                        endDrawableId = R.drawable.icon_siteshare_cat_in_sharing
                    }
                }
                // A null drawable is still passed, which removes any icon left over from a
                // recycled row.
                CommonUtils2.setEndDrawable(
                    itemHolder.textView,
                    if (endDrawableId == null) null else AppCompatResources.getDrawable(itemHolder.textView.context,
                        endDrawableId)
                )
                val parent = itemHolder.textView.parent as ViewGroup
                // The parent has no width before its first layout, so the cap is skipped then. For
                // example, if dpToPx returns 168 px for 56 dp, a 1080 px parent caps the text at
                // 912 px.
                if (parent.measuredWidth != 0) {
                    itemHolder.textView.maxWidth =
                        parent.measuredWidth - SystemUtils.dpToPx(itemHolder.textView.context, 56f)
                }
            }
        }
        super.onBindViewHolder(holder, i)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
