/*
 * Builds the list parts of a cross-area selection dialog: a multi-type row adapter and a linear
 * layout manager, both nested in a Dialog subclass. Each row is a MultiItemEntity whose itemType
 * sets its look: 1 for TitleInfo headers and 2 for ZoneInfo entries. ItemAdapter.convert branches
 * on that number to fill the holder's views. A new row type therefore needs its own itemType value
 * and a matching branch there.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.app.Dialog
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 跨区域选择弹窗
 */
class CrossAreaSelectDialog protected constructor() : Dialog(null) {

    companion object {
        /**
         * The scroll listener reads this too; 0 matches neither row type handled by convert.
         */
        const val DEFAULT_ITEM_TYPE = 0
    }

    /**
     * 标题布局
     */
    class TitleInfo : MultiItemEntity {
        override val itemType: Int
            get() = 1
    }

    /**
     * Listmenu 布局
     */
    class ZoneInfo : MultiItemEntity {
        override val itemType: Int
            get() = 2
    }

    /**
     * 重写BaseMultiItemQuickAdapter
     */
    inner class ItemAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        /**
         * A null item, or any type other than 1 or 2, matches no branch, so the row keeps its
         * views as inflated.
         */
        public override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            when {
                item != null
                    && item.itemType == 1 -> {
                    val testInfo = item as TitleInfo
                    helper.setText(R.id.tv_channel_name, null)
                }
                item != null
                    && item.itemType == 2 -> {
                    val testInfo = item as ZoneInfo
                    helper.setImageResource(R.id.img_detector, 0)
                    helper.setText(R.id.tv_channel_name, null)
                    helper.setText(R.id.tv_channel_link, R.string.not_link)
                    val defaultType = DEFAULT_ITEM_TYPE
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * 重写 LinearLayoutManager
     */
    inner class ActionSheetLayoutManager protected constructor() : LinearLayoutManager(null) {
        override fun setMeasuredDimension(childrenBounds: Rect?, widthSpec: Int, heightSpec: Int) {
            val defaultType = DEFAULT_ITEM_TYPE
            throw NullPointerException()
        }
    }
}
