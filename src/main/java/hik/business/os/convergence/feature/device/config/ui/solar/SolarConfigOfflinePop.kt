/*
 * Bottom-sheet popup whose content comes from solar_config_tips2_fragment. On creation it sizes
 * the content to half the screen plus 28dp. It then gives the close icon and the next button a
 * SolarOfflineDismissListener with indices 0 and 1. Its content slides up from the bottom when
 * shown.
 */
package hik.business.os.convergence.feature.device.config.ui.solar

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.solarconfig.SolarOfflineDismissListener
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.LoadingButton

class SolarConfigOfflinePop(context: Context): BottomPopupView(context){
    companion object {
        const val initialValue = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.solar_config_tips2_fragment
    }

    /**
     * A height of zero or less is ignored, so the layout's own height stays. The params are
     * written back so that the new height takes effect.
     */
    private fun setMaxHeight(height: Int) {
        if (height <= initialValue) return
        val layoutParams = this.popupImplView.layoutParams
        layoutParams?.height = height
        this.popupImplView.layoutParams = layoutParams
    }
    override fun onCreate() {
        // For example, a 2000px screen and a 28dp conversion of 84px give 1000 + 84 = 1084.
        // Integer division drops the odd pixel of an odd height.
        val realHeight = ( SystemUtils.getScreenHeight() /2) + SystemUtils.dpToPx(context, 28f)
        setMaxHeight(realHeight)
        val close = findViewById<ImageView>(R.id.close_tv)
        close.setOnClickListener(SolarOfflineDismissListener(this, 0))
        val next = findViewById<LoadingButton>(R.id.next)
        next.setOnClickListener(SolarOfflineDismissListener(this, 1))
    }
    override fun getPopupAnimator(): PopupAnimator {
        // 600 is the slide duration in milliseconds.
        return TranslateAnimator(
            this.popupImplView, 600, PopupAnimation.TranslateFromBottom
        )
    }
}
