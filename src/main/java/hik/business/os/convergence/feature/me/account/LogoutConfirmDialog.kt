/*
 * A bottom popup that asks the user to confirm quitting, sliding in from the bottom over 600 ms.
 * Its title is set in code, and confirm closes the popup before running onClick, while cancel only
 * closes it.
 */
package hik.business.os.convergence.feature.me.account

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogLogoutConfirmBinding

/**
 * class: LogoutConfirmDialog
 * Description: 退出确认弹窗
 *
 */
class LogoutConfirmDialog(context: Context) : BottomPopupView(context) {

    /**
     * Runs only on confirm, after dismiss(); if it is null, confirm just closes the popup.
     */
    var onClick: (() -> Unit)? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_logout_confirm

    override fun getPopupAnimator(): PopupAnimator =
        TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)

    override fun onCreate() {
        val cl = DialogLogoutConfirmBinding.bind(popupImplView)
        // 标题
        val tvAuthor = cl.title
        // 取消, 确认
        val tvCancel = cl.cancel
        val tvConfirm = cl.confirm
        // The title text is assigned here instead of coming from the layout.
        tvAuthor.setText(R.string.kOSCVGConfirmQuit)
        tvConfirm.setOnClickListener {
            dismiss()
            onClick?.invoke()
        }
        tvCancel.setOnClickListener { dismiss() }
    }
}
