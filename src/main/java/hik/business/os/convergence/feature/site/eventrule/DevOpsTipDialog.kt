/*
 * Bottom popup that shows a tip text and an optional title. Its one button runs the onClick
 * callback and closes, and a close icon only closes. content and dTitle are read once in onCreate,
 * so they must be set before the popup is first built.
 */
package hik.business.os.convergence.feature.site.eventrule

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import app.eventrule.ExceptionClassificationHolder

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogDevOpsTipBinding

class DevOpsTipDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dev_ops_tip
    }

    var onClick: (() -> Unit)? = null

    var content: String? = ""

    override fun onCreate() {
        ExceptionClassificationHolder.getInstance()
        DialogDevOpsTipBinding.bind(popupImplView).apply {
            // A null dTitle leaves the layout's own title text in place.
            dTitle?.apply {
                titleTv.text = this
            }
            devOpsTips.text = content
            gotoDevOps.setOnClickListener {
                // The callback runs before dismiss, so it fires while the popup is still showing.
                onClick?.invoke()
                dismiss()
            }
            tipsClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Slides in from the bottom over 600 ms, the duration passed to TranslateAnimator.
     */
    override fun getPopupAnimator(): PopupAnimator {
        //从下方进入弹窗
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

    var dTitle: String? = null

    companion object {
        @JvmField
        val DEFAULT = 0
    }
}
