/*
 * Shows a bottom sheet built from the pop_no_site_manager layout that slides up from the screen
 * edge and closes only on title click index 3. The constructor is private, so the companion show
 * method is the only way to open it; it wraps the view in an XPopup builder.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.CommonTitle

class NoSiteManagePop private constructor(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_no_site_manager
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Replaces the default animation so the sheet slides in from the bottom, with 600 as the
        // animation duration.
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

    override fun onCreate() {
        popupImplView.findViewById<CommonTitle>(R.id.titleLayout).setOnTitleClickListener {
            // Only the title's cancel text (CommonTitle reports its left text as index 3) closes the
            // popup. Clicks on other title views are ignored here.
            if (it == 3) {
                dismiss()
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun show(context: Context) {
            // Each call builds and shows a fresh popup; no instance or state is kept between
            // calls.
            XPopup.Builder(context).asCustom(NoSiteManagePop(context)).show()
        }
    }
}
