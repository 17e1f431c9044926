/*
 * Builds a title-and-description guide card with a single button and no skip path. getView fills
 * the texts and wires that button, whose click advances the shared GuideViewHelper and then calls
 * onStep on the stored listener, if any.
 */
package hik.common.os.commonwidget.guideview.component

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.webview.utils.activity

class TextComponent (override val guideInfo: GuideInfo): Component{
    /**
     * Always ANCHOR_TOP.
     */
    override val anchor: Int
        get() = Component.ANCHOR_TOP

    private var onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener? = null

    override fun getOnVisibilityChangedListener(): GuideBuilder.OnVisibilityChangedListener? = onVisibilityChangedListener

    override fun setOnVisibilityChangedListener(onVisibilityChangedListener: GuideBuilder.OnVisibilityChangedListener?) {
        this.onVisibilityChangedListener = onVisibilityChangedListener;
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.os_cw_title_des_guideview,null)
        val guideTitle = view.findViewById<TextView>(R.id.guideTitle)
        val desTv = view.findViewById<TextView>(R.id.desTv)
        // Read as a plain TextView, not an AppCompatButton as in the other components.
        val btnLayout = view.findViewById<TextView>(R.id.btnLayout)

        // A null des becomes an empty string; unlike the image cards, the view stays visible even
        // when empty.
        desTv.text = guideInfo.des ?: ""
        guideTitle.text = guideInfo.title
        btnLayout.text = guideInfo.btnTitle
        btnLayout.setOnClickListener {
            onStepClick(btnLayout)
        }
        return view
    }

    /**
     * Advance first, notify second, matching the other components.
     */
    private fun onStepClick(btnLayout: TextView) {
        GuideViewHelper.instance.onNext(btnLayout.activity)
        this.onVisibilityChangedListener?.onStep()
    }
}
