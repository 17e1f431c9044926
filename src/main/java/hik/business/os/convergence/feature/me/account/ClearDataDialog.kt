/*
 * A bottom popup that asks the user to confirm clearing data, sliding in from the bottom over 600
 * ms. Confirm closes the popup and then runs onClick, while cancel only closes it.
 */
package hik.business.os.convergence.feature.me.account

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogClearConfirmBinding

/**
 * class: ClearDataDialog
 */
class ClearDataDialog(context: Context) : BottomPopupView(context) {

    /**
     * Runs only on confirm, after dismiss(); if it is null, confirm just closes the popup.
     */
    var onClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_clear_confirm

    override fun getPopupAnimator(): PopupAnimator =
        TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)

    override fun onCreate() {
        val cl = DialogClearConfirmBinding.bind(popupImplView)
        // 取消, 确认
        val tvCancel = cl.cancel
        val tvConfirm = cl.confirm
        // dismiss() is called before the callback, so the popup is already closing when onClick
        // runs.
        tvConfirm.setOnClickListener {
            dismiss()
            onClick?.invoke()
        }
        tvCancel.setOnClickListener { dismiss() }
    }
}
