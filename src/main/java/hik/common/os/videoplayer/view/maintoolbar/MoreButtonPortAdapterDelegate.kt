/*
 * Renders one button of the portrait "more" toolbar, with the same claim rule and bind steps as
 * the landscape delegate. It uses dark tints instead: black_a70 when enabled, the theme colour
 * when enabled and activated, and black_a20 when disabled. One button id additionally registers a
 * guide on its icon, but only after the view has been laid out.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpMoreButtonPortItemLayoutBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

/**
 * Rows are inflated and colours are resolved with this context, not the parent's.
 */
class MoreButtonPortAdapterDelegate(val context: Context) : BaseButtonAdapterDelegate<OSVPMoreButtonPortAdapter.ButtonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): OSVPMoreButtonPortAdapter.ButtonViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = OsvpMoreButtonPortItemLayoutBinding.inflate(inflater, parent, false)
        return OSVPMoreButtonPortAdapter.ButtonViewHolder(binding)
    }

    /**
     * Only buttonViewType 1 is matched. The item list and the position play no part.
     */
    override fun isForViewType(item: ICustomEditableButton, items: List<ICustomEditableButton>, position: Int): Boolean {
        return item.buttonViewType == 1
    }

    /**
     * A null item leaves the holder untouched, and payloads are ignored.
     */
    override fun onBindViewHolder(item: ICustomEditableButton?, holder: OSVPMoreButtonPortAdapter.ButtonViewHolder, payloads: List<Any>) {
        item?.let {
            LogUtils.d(TAG, "${it.buttonId}==${it.buttonEnable}=${it.buttonActivated}")
            holder.binding.buttonIconIv.visibility = View.VISIBLE
            // For example, enabled and not activated gives black_a70. Any disabled button gives
            // black_a20, even if it is activated.
            val tintColorRes = if (it.buttonEnable && !it.buttonActivated) {
                R.color.black_a70
            } else if (it.buttonEnable && it.buttonActivated) {
                R.color.osvp_theme_color
            } else {
                R.color.black_a20
            }
            holder.binding.buttonIconIv.run {
                setImageResource(it.imageRes)
                ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColorRes))
                // 1001 marks a button whose operation is still loading
                OperationButtonLoadingHelper.syncLoadingIcon(this, it.customButtonStatus == 1001)
                isEnabled = it.buttonEnable
                // This overwrites the listener of the previous item on a recycled row.
                setOnClickListener { _ -> it.onButtonOperationClick() }
                // The check is an exact string match on buttonId. Every other button skips the
                // guide.
                if (it.buttonId == "main_live_binocular_panoramic_follow") {
                    // register the guide only once the button has been laid out
                    post {
                        // The posted block runs later on the view's message queue. If the view is
                        // still not laid out by then, the guide is not registered for this bind
                        // and is only tried again when the row is next bound.
                        if (isLaidOut) {
                            it.registerGuide(this)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OSVPMoreButtonPortAdapter"
    }
}
