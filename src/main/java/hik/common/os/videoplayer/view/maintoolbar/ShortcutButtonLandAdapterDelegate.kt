/*
 * Builds and binds the landscape shortcut-button cells for view type 1. onCreateViewHolder
 * inflates the landscape item layout without attaching it. onBindViewHolder shows the button's
 * image, picks its tint from the enabled and activated flags, syncs the loading icon and sends
 * clicks back to the button.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpShortcutButtonLandItemLayoutBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

/**
 * 快捷按钮 横屏
 */
class ShortcutButtonLandAdapterDelegate(val context: Context) :
    BaseButtonAdapterDelegate<OSVPShortcutButtonLandAdapter.ButtonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): OSVPShortcutButtonLandAdapter.ButtonViewHolder {
        return OSVPShortcutButtonLandAdapter.ButtonViewHolder(
            OsvpShortcutButtonLandItemLayoutBinding.inflate(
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
        // Matches buttons whose buttonViewType is 1, the same key under which
        // OSVPShortcutButtonLandAdapter registers this delegate.
        return item.buttonViewType == 1
    }

    override fun onBindViewHolder(
        item: ICustomEditableButton?,
        holder: OSVPShortcutButtonLandAdapter.ButtonViewHolder,
        payloads: List<Any>
    ) {
        // A null item leaves the holder untouched, so a recycled view keeps whatever it showed
        // last.
        item?.let {
            LogUtils.d(
                "OSVPShortcutButtonLandAdapter",
                "${it.buttonId}==${it.buttonEnable}=${it.buttonActivated}"
            )
            val icon = holder.binding.buttonIconIv
            icon.visibility = View.VISIBLE
            // Disabled outranks activated: enabled and idle gives white, enabled and activated
            // gives the theme color, and any disabled button gives white_a40 even if it is
            // activated.
            val resId: Int = when {
                item.buttonEnable && !item.buttonActivated -> {
                    R.color.osvp_color_white
                }
                item.buttonEnable && item.buttonActivated -> {
                    R.color.osvp_theme_color
                }
                else -> {
                    R.color.white_a40
                }
            }
            icon.setImageResource(item.imageRes)
            // The tint is applied as a color state list over the image just set, so the drawable's
            // own colors are replaced by the chosen color.
            ImageViewCompat.setImageTintList(
                icon,
                ContextCompat.getColorStateList(this.context, resId)
            )
            // 1001: 加载中状态
            OperationButtonLoadingHelper.syncLoadingIcon(icon, item.customButtonStatus == 1001)
            // isEnabled mirrors buttonEnable on every bind, so a recycled holder does not carry
            // over an earlier button's state.
            icon.isEnabled = item.buttonEnable
            // The listener is replaced on each bind, so a reused holder always calls the button it
            // currently shows.
            icon.setOnClickListener { _ -> it.onButtonOperationClick() }
        }
    }
}
