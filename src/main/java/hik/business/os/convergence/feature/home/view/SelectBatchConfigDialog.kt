/*
 * A bottom popup that slides up from the bottom over 600 ms and hands its button wiring to
 * bindBatchConfigButtons, passing the onClick callback and dismiss.
 */
package hik.business.os.convergence.feature.home.view

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.packages.bindBatchConfigButtons

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogBatchConfigSelectBinding

class SelectBatchConfigDialog(context: Context) : BottomPopupView(context) {

    /**
     * Read once in onCreate, so it must be set before the popup is shown; a null value is passed
     * on unchanged.
     */
    var onClick: ((Int) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_batch_config_select

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

    override fun onCreate() {
        val binding = DialogBatchConfigSelectBinding.bind(popupImplView)
        bindBatchConfigButtons(binding, onClick, ::dismiss)
    }

}
