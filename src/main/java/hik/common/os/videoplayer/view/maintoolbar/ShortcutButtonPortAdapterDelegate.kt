/*
 * Builds and binds the portrait shortcut-button cells for view type 1. onCreateViewHolder inflates
 * the portrait item layout without attaching it to the parent. onBindViewHolder sets the button's
 * image, picks a dark tint from its enabled and activated flags, syncs the loading icon and
 * forwards clicks to the button.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpShortcutButtonPortItemLayoutBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

/**
 * 快捷按钮 竖屏
 */
class ShortcutButtonPortAdapterDelegate(val context: Context) :
    BaseButtonAdapterDelegate<OSVPShortcutButtonPortAdapter.ButtonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): OSVPShortcutButtonPortAdapter.ButtonViewHolder {
        return OSVPShortcutButtonPortAdapter.ButtonViewHolder(
            OsvpShortcutButtonPortItemLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun isForViewType(
        item: ICustomEditableButton,
        items: List<ICustomEditableButton>,
        position: Int
    ): Boolean {
        // Claims only buttonViewType 1, matching the key under which OSVPShortcutButtonPortAdapter
        // registers this delegate.
        return item.buttonViewType == 1
    }

    override fun onBindViewHolder(
        item: ICustomEditableButton?,
        holder: OSVPShortcutButtonPortAdapter.ButtonViewHolder,
        payloads: List<Any>
    ) {
        // Nothing is bound for a null item, so a recycled view keeps its previous image, tint and
        // listener.
        item?.let {
            val icon = holder.binding.buttonIconIv
            icon.visibility = View.VISIBLE
            LogUtils.d(
                "OSVPShortcutButtonPortAdapter",
                "${it.buttonId}==${it.buttonEnable}=${it.buttonActivated}"
            )
            // Disabled takes priority over activated: enabled and idle gives black_a70, enabled
            // and activated gives the theme color, and any disabled button gives black_a20
            // regardless of buttonActivated.
            val resId: Int = when {
                item.buttonEnable && !item.buttonActivated -> {
                    R.color.black_a70
                }
                item.buttonEnable && item.buttonActivated -> {
                    R.color.osvp_theme_color
                }
                else -> {
                    R.color.black_a20
                }
            }
            icon.setImageResource(item.imageRes)
            // The tint list is resolved from the resource id on each bind and overrides the colors
            // of the image just set.
            ImageViewCompat.setImageTintList(
                icon,
                ContextCompat.getColorStateList(this.context, resId)
            )
            // 1001: 加载中状态
            OperationButtonLoadingHelper.syncLoadingIcon(icon, item.customButtonStatus == 1001)
            // isEnabled is reset from buttonEnable each time, so enabled state never leaks between
            // recycled holders.
            icon.isEnabled = item.buttonEnable
            // The listener is set afresh on each bind and calls the button bound at that moment.
            icon.setOnClickListener { _ -> it.onButtonOperationClick() }
        }
    }
}
