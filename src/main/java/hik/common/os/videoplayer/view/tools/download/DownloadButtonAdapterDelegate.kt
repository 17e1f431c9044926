/*
 * Binds download buttons in a button list. isForViewType claims items whose buttonViewType is 2,
 * and onBindViewHolder only styles OSVPPlaybackDownloadEditableButton items. A bound item shows
 * either a static icon or a running Lottie animation, depending on the shared download manager and
 * the item's activated flag. An error badge appears on a failed download. Margins, animation
 * asset, backgrounds and icon tint depend on isLandscape, and both views forward clicks to the
 * item.
 */
package hik.common.os.videoplayer.view.tools.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDownloadButtonLayoutBinding
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import hik.common.os.videoplayer.view.maintoolbar.BaseButtonAdapterDelegate
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 下载按钮适配器代理
 */
class DownloadButtonAdapterDelegate constructor(
    val context: Context,
    val isMore: Boolean,
    val isLandscape: Boolean
) : BaseButtonAdapterDelegate<DownloadBtnVH>() {

    override fun isForViewType(
        item: ICustomEditableButton,
        items: List<ICustomEditableButton>,
        position: Int
    ): Boolean {
        return item.buttonViewType == 2
    }

    override fun onBindViewHolder(
        item: ICustomEditableButton?,
        holder: DownloadBtnVH,
        payloads: List<Any>
    ) {
        // Items of any other type leave the holder's views as they were.
        if (item is OSVPPlaybackDownloadEditableButton) {
            val lottieAnimationView = holder.binding.lottieAnimationView
            val buttonIconIv = holder.binding.buttonIconIv
            val ivDownloadError = holder.binding.ivDownloadError
            val downloadButtonLayout = holder.binding.downloadButtonLayout

            // The animation replaces the icon while the shared download manager reports a
            // download, or while the item itself is activated. Otherwise the animation is
            // cancelled, so it does not keep running while hidden.
            if (OSVPDownloadManager.isDownloading || item.buttonActivated) {
                buttonIconIv.visibility = View.GONE
                lottieAnimationView.visibility = View.VISIBLE
                lottieAnimationView.playAnimation()
            } else {
                buttonIconIv.visibility = View.VISIBLE
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.visibility = View.GONE
            }
            // The error badge is set independently of the animation, so it can show together with
            // either the icon or the animation.
            ivDownloadError.visibility = if (
                OSVPDownloadManager.isDownLoadFail
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            buttonIconIv.setImageResource(item.imageRes)

            // Landscape uses zero side margins and the white animation asset. Backgrounds are
            // transparent inside the more-button bar and the black shortcut background elsewhere.
            // The icon is tinted white, or white_a40 when disabled.
            if (isLandscape) {
                val params = downloadButtonLayout.layoutParams as? ViewGroup.MarginLayoutParams
                params?.leftMargin = 0
                params?.rightMargin = 0
                downloadButtonLayout.layoutParams = params
                lottieAnimationView.setAnimation(R.raw.osvp_white_download_data)
                if (item.isVisibleInMoreButtonBar) {
                    lottieAnimationView.setBackgroundResource(R.color.transparent)
                    buttonIconIv.setBackgroundResource(R.color.transparent)
                } else {
                    lottieAnimationView.setBackgroundResource(R.drawable.osvp_shortcut_button_black_bg)
                    buttonIconIv.setBackgroundResource(R.drawable.osvp_shortcut_button_black_bg)
                }
                //强制设置横屏白色图标
                ImageViewCompat.setImageTintList(
                    buttonIconIv,
                    ContextCompat.getColorStateList(
                        context,
                        if (item.buttonEnable) R.color.osvp_color_white else R.color.white_a40
                    )
                )
            } else {
                // Portrait uses dp_4 margins on both sides, the gray asset and the white shortcut
                // background. The icon is tinted black_a70, or black_a20 when disabled.
                val params = downloadButtonLayout.layoutParams as? ViewGroup.MarginLayoutParams
                params?.leftMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_4)
                params?.rightMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_4)
                downloadButtonLayout.layoutParams = params
                // 竖屏取灰色LottieAnimationView
                lottieAnimationView.setAnimation(R.raw.osvp_gray_download_data)
                lottieAnimationView.setBackgroundResource(R.drawable.osvp_shortcut_button_white_bg)
                buttonIconIv.setBackgroundResource(R.drawable.osvp_shortcut_button_white_bg)
                ImageViewCompat.setImageTintList(
                    buttonIconIv,
                    ContextCompat.getColorStateList(
                        context,
                        if (item.buttonEnable) R.color.black_a70 else R.color.black_a20
                    )
                )
            }

            // 按钮可用性
            buttonIconIv.isEnabled = item.buttonEnable

            // Both views get the same listener, so a click works whichever of the two is visible.
            lottieAnimationView.setOnClickListener { item.onButtonOperationClick() }
            // 下载的图标
            buttonIconIv.setOnClickListener { item.onButtonOperationClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): DownloadBtnVH {
        // Inflates against the parent for its layout params without attaching the view, because
        // the RecyclerView attaches the holder's view itself.
        val binding = OsvpDownloadButtonLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return DownloadBtnVH(binding)
    }


}
