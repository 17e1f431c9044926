/*
 * Shows a bottom sheet that slides up from the bottom with a close button and buttons for local
 * and remote password reset. onCreate looks up each required child view in a fixed order. Once all
 * of them are found, it wires every button to the same onClick callback, which receives the tapped
 * view's id so the caller can tell the three actions apart. The callback must be assigned before a
 * tap for anything to happen, and the popup never dismisses itself here.
 */
package hik.business.os.convergence.feature.device.detail

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import hik.business.os.convergence.R

/**
 * 重置设备密码Pop
 */
class ResetPasswordPop(context: Context) : BottomPopupView(context) {

    /**
     * Receives the id of the tapped view (R.id.closeIv, R.id.local_password_reset or
     * R.id.remote_password_reset); while it is null, taps are ignored.
     */
    var onClick: ((Int) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.pop_reset_password

    override fun getPopupAnimator(): PopupAnimator =
        TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)

    override fun onCreate() {
        //绑定视图，添加控件（绑定控件，监听事件）
        val rootView = popupImplView
        // missingId always holds the id currently being checked, so if any lookup fails the
        // exception at the end names the first missing view.
        var missingId = R.id.closeIv
        val closeIv = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
        if (closeIv != null) {
            missingId = R.id.local_password_reset
            val localPasswordReset = ViewBindings.findChildViewById<Button>(rootView, missingId)
            if (localPasswordReset != null) {
                missingId = R.id.remote_password_reset
                val remotePasswordReset = ViewBindings.findChildViewById<Button>(rootView, missingId)
                if (remotePasswordReset != null) {
                    // 根布局必须是RelativeLayout
                    rootView as RelativeLayout
                    missingId = R.id.titleLayout
                    if (ViewBindings.findChildViewById<RelativeLayout>(rootView, missingId) != null) {
                        closeIv.setOnClickListener { view ->
                            onClick?.invoke(view.id)
                        }
                        localPasswordReset.setOnClickListener { view ->
                            onClick?.invoke(view.id)
                        }
                        remotePasswordReset.setOnClickListener { view ->
                            onClick?.invoke(view.id)
                        }
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
