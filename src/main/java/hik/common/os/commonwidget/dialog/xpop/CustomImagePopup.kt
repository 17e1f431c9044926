/*
 * Shows a bottom popup with a title, subtitle, detail text, one image and a single confirm button.
 * onCreate caches child views, fills the texts, picks the image source and wires the buttons;
 * confirm runs onConfirmClick and then dismisses, while the close icon dismisses without calling
 * it.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.Util

@SuppressLint("ViewConstructor")
class CustomImagePopup(
    context: Context,
    private val title : String,
    private val subTitle : String,
    private val detailText : String,
    private val buttonText: String? = null,
    private val url: String? = null,
    private val drawable: Drawable? = null,
    private val dialogHeight: Int? = null,
    private val onConfirmClick: () -> Unit
) : BottomPopupView(context) {

    private var closeIv: ImageView? = null
    private var titleTv: TextView? = null
    private var subTitleTv: TextView? = null
    private var detailTextTv: TextView? = null
    private var confirm: Button? = null
    private var image: ImageView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_custom_image_dialog
    }

    override fun getPopupHeight(): Int {
        return dialogHeight ?: getDialogHeight(context)
    }

    override fun onCreate() {
        findViews()
        closeIv?.setOnClickListener { dismiss() }
        titleTv?.text = title
        subTitleTv?.text = subTitle
        detailTextTv?.text = detailText
        // A null buttonText falls back to the localized string that Util.getResourceString returns
        // for kOSCVGOK.
        confirm?.text = buttonText ?: Util.getResourceString(context,"kOSCVGOK")
        // A drawable takes priority over url; with both null the image view keeps whatever the
        // layout gives it.
        if (drawable != null) {
            image?.setImageDrawable(drawable)
        } else if(url != null && image != null) {
            // Memory and disk caches are both skipped, so every showing downloads url again rather
            // than reusing an earlier copy.
            Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image!!)
        }
        confirm?.setOnClickListener {
            onConfirmClick()
            dismiss()
        }
    }

    private fun findViews() {
        closeIv = findViewById(R.id.closeIv)
        titleTv = findViewById(R.id.titleTv)
        subTitleTv = findViewById(R.id.subTitleTv)
        detailTextTv = findViewById(R.id.detailTextTv)
        confirm = findViewById(R.id.confirm)
        image = findViewById(R.id.image)
    }

}
