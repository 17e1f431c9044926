/*
 * Gives every subclassing XPopup bottom sheet a translate-from-bottom animator with duration 600.
 */
package hik.business.os.convergence.component.widget.bottomdialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator

abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {
    override fun getPopupAnimator(): PopupAnimator {
        // popupImplView is the inflated content that slides, not the dimmed backdrop.
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }
}
