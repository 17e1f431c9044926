/*
 * Renders one button of the landscape "more" toolbar. It inflates the item layout and claims only
 * items whose buttonViewType is 1. It then binds the icon, the tint, the loading marker, the
 * enabled flag and the click action from the item. The tint depends on buttonEnable and
 * buttonActivated, and any click is handed back to the item's own onButtonOperationClick.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpMoreButtonLandItemLayoutBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

/**
 * The delegate's own context both inflates rows and resolves tint colours, so it must carry the
 * app's theme and resources.
 */
class MoreButtonLandAdapterDelegate(val context: Context) : BaseButtonAdapterDelegate<OSVPMoreButtonLandAdapter.ButtonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): OSVPMoreButtonLandAdapter.ButtonViewHolder {
        val inflater = LayoutInflater.from(context)
        // The third argument is false so that the RecyclerView attaches the row itself.
        val binding = OsvpMoreButtonLandItemLayoutBinding.inflate(inflater, parent, false)
        return OSVPMoreButtonLandAdapter.ButtonViewHolder(binding)
    }

    /**
     * The neighbouring items and the position are not consulted, so the match depends only on
     * buttonViewType.
     */
    override fun isForViewType(item: ICustomEditableButton, items: List<ICustomEditableButton>, position: Int): Boolean {
        return item.buttonViewType == 1
    }

    /**
     * A null item binds nothing, and the holder keeps whatever a previous item left in it.
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(item: ICustomEditableButton?, holder: OSVPMoreButtonLandAdapter.ButtonViewHolder, payloads: List<Any>) {
        item?.let {
            LogUtils.d(TAG, "${it.buttonId}==${it.buttonEnable}=${it.buttonActivated}")
            holder.binding.buttonIconIv.visibility = View.VISIBLE
            // For example, enabled and not activated gives white, and enabled and activated gives
            // the theme colour. Disabled gives white_a40 whether or not the button is activated.
            val tintColorRes = if (it.buttonEnable && !it.buttonActivated) {
                R.color.osvp_color_white
            } else if (it.buttonEnable && it.buttonActivated) {
                R.color.osvp_theme_color
            } else {
                R.color.white_a40
            }
            holder.binding.buttonIconIv.run {
                setImageResource(it.imageRes)
                // The tint is set after the image so that the new drawable gets coloured.
                ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColorRes))
                // 1001 marks a button whose operation is still loading
                OperationButtonLoadingHelper.syncLoadingIcon(this, it.customButtonStatus == 1001)
                isEnabled = it.buttonEnable
                // The listener is replaced on every bind, so a recycled row never runs the action
                // of the item it showed before.
                setOnClickListener { _ -> it.onButtonOperationClick() }
            }
        }
    }

    companion object {
        private const val TAG = "OSVPMoreButtonLandAdapter"
    }
}
