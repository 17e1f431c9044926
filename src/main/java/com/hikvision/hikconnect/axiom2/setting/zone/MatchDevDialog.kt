/*
 * Builds the list parts of a device-matching dialog in the same shape as the cross-area one: a
 * multi-type adapter and a linear layout manager nested in a Dialog. Rows are MultiItemEntity
 * objects: TitleInfo reports type 1 and DevInfo reports type 2. convert picks the views to fill
 * from that number. Unlike the cross-area version, a device row sets its link text to null instead
 * of the not-linked string.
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
 * 设备匹配
 */
class MatchDevDialog protected constructor() : Dialog(null) {

    companion object {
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
    class DevInfo : MultiItemEntity {
        override val itemType: Int
            get() = 2
    }

    /**
     * 重写BaseMultiItemQuickAdapter
     */
    inner class ItemAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        public override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            when {
                item != null
                    && item.itemType == 1 -> {
                    // The cast holds because, in this file, only TitleInfo reports type 1.
                    val testInfo = item as TitleInfo
                    helper.setText(R.id.tv_channel_name, null)
                }
                item != null
                    && item.itemType == 2 -> {
                    val testInfo = item as DevInfo
                    // Every device row gets the same fixed values here, so rows differ only by
                    // layout, not content.
                    helper.setImageResource(R.id.img_detector, 0)
                    helper.setText(R.id.tv_channel_name, null)
                    helper.setText(R.id.tv_channel_link, null)
                }
            }
        }
    }

    /**
     * 重写 LinearLayoutManager
     */
    inner class ActionSheetLayoutManager protected constructor() : LinearLayoutManager(null) {
        override fun setMeasuredDimension(
            childrenBounds: Rect?, widthSpec: Int,
            heightSpec: Int
        ) {
            val defaultType = DEFAULT_ITEM_TYPE
            throw NullPointerException()
        }
    }
}
