/*
 * Builds an image, title and optional description guide card from GuideInfo with the
 * image-text-down layout, and routes button clicks to GuideViewHelper. getView chooses between a
 * centred single button and a skip-plus-next row from isCenterBtn, fills the views and sets click
 * handlers. Clicks call the shared GuideViewHelper instance first and the stored
 * OnVisibilityChangedListener second; a null listener is simply passed over.
 */
package hik.common.os.commonwidget.guideview.component

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.webview.utils.activity

class ImageTextDownComponent(override val guideInfo: GuideInfo) : Component {
    /**
     * Fixed to ANCHOR_TOP regardless of the guide data.
     */
    override val anchor: Int
        get() = Component.ANCHOR_TOP

    private var onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener? = null

    override fun getOnVisibilityChangedListener(): GuideBuilder.OnVisibilityChangedListener? = onVisibilityChangedListener

    override fun setOnVisibilityChangedListener(onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener?) {
        this.onVisibilityChangedListener = onVisibilityChangedListener;
    }

    override fun getView(inflater: LayoutInflater): View {
        // Inflated with a null root, so the inflater does not apply the layout root's layout_
        // attributes.
        val view = inflater.inflate(R.layout.os_cw_image_text_down_guideview,null)
        val guideIv = view.findViewById<ImageView>(R.id.imageView)
        val guideTitle = view.findViewById<TextView>(R.id.guideTitle)
        val desTv = view.findViewById<TextView>(R.id.desTv)
        val skip = view.findViewById<TextView>(R.id.skip)
        val btnTitle = view.findViewById<AppCompatButton>(R.id.btnTitle)
        val supportSkipLayout = view.findViewById<LinearLayout>(R.id.supportSkipLayout)
        val btnLayout = view.findViewById<AppCompatButton>(R.id.btnLayout)

        // With isCenterBtn only btnLayout is visible and clickable; without it btnLayout is hidden
        // and gets no listener.
        if (guideInfo.isCenterBtn) {
            supportSkipLayout.visibility = View.GONE
            btnLayout.visibility = View.VISIBLE
            btnLayout.text = guideInfo.btnTitle
            btnLayout.setOnClickListener {
                onCenterStepClick(btnLayout)
            }
        } else {
            supportSkipLayout.visibility = View.VISIBLE
            btnLayout.visibility = View.GONE
        }

        // Reads image, not icon; null keeps the layout's default drawable.
        guideInfo.image?.let {
            guideIv.setImageResource(it)
        }
        guideTitle.text = guideInfo.title
        // Hidden for null or empty text, e.g. des = "" gives GONE, so the empty view takes no
        // space in the card.
        desTv.visibility = if (guideInfo.des.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null falls back to an empty string so the TextView never receives null.
        desTv.text = guideInfo.des ?: ""

        // A null skipTitle leaves the layout's skip label.
        guideInfo.skipTitle?.let {
            skip.text = it
        }
        btnTitle.text = guideInfo.btnTitle
        skip.setOnClickListener {
            onSkipClick()
        }

        btnTitle.setOnClickListener {
            onStepClick(btnTitle)
        }
        return view
    }

    /**
     * Order: advance the guide for the button's activity, then report onStep.
     */
    private fun onStepClick(button: AppCompatButton) {
        GuideViewHelper.instance.onNext(button.activity)
        this.onVisibilityChangedListener?.onStep()
    }

    private fun onSkipClick() {
        GuideViewHelper.instance.skip()
        this.onVisibilityChangedListener?.onSkip()
    }

    /**
     * Identical to onStepClick; bound to the centred button.
     */
    private fun onCenterStepClick(button: AppCompatButton) {
        GuideViewHelper.instance.onNext(button.activity)
        this.onVisibilityChangedListener?.onStep()
    }
}
