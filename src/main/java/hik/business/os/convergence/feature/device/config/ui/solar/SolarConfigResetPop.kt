/*
 * Bottom-sheet popup for solar_config_tips1_fragment, built like the offline popup but sized to
 * nearly the full screen: screen height minus 44dp. The close icon and the next button get a
 * SolarResetDismissListener with indices 0 and 1. The content slides in from the bottom over
 * 600ms.
 */
package hik.business.os.convergence.feature.device.config.ui.solar

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.solarconfig.SolarResetDismissListener
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.LoadingButton

class SolarConfigResetPop(context: Context): BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.solar_config_tips1_fragment
    }

    companion object {
        const val initialValue = 0
    }

    /**
     * Skips heights of zero or less, and writes the params back so the change is applied.
     */
    private fun setMaxHeight(height: Int) {
        if (height <= initialValue) return
        val layoutParams = this.popupImplView.layoutParams
        layoutParams?.height = height
        this.popupImplView.layoutParams = layoutParams
    }
    override fun onCreate() {
        // For example, a 2000px screen and 44dp converting to 132px give 1868. A result of zero or
        // less leaves the layout height untouched.
        setMaxHeight(SystemUtils.getScreenHeight() - SystemUtils.dpToPx(context, 44f))
        val close = findViewById<ImageView>(R.id.close_tv)
        close.setOnClickListener(SolarResetDismissListener(this, 0))
        val next = findViewById<LoadingButton>(R.id.next)
        next.setOnClickListener(SolarResetDismissListener(this, 1))
    }
    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            this.popupImplView, 600, PopupAnimation.TranslateFromBottom
        )
    }
}
