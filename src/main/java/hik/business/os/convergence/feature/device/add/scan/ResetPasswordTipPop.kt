/*
 * Shows a centered popup that appears after a device-reset code is scanned. onCreate checks for
 * eight required child views in a fixed order, starting with the close icon. If all eight are
 * found, it makes the close icon dismiss the popup. If one is missing, it stops at that view and
 * throws, naming it. The popup uses a translate animator with animation disabled.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

import hik.business.os.convergence.R

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator

/**
 * 重置设备密码 扫码后显示的弹窗
 * @param context 环境
 */
class ResetPasswordTipPop constructor(val context: Activity) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_reset_device_password_scan_tip
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Animates popupImplView with a duration of 600 and PopupAnimation.NoAnimation, so the
        // popup appears without a translate effect.
        return TranslateAnimator(popupImplView, 600, PopupAnimation.NoAnimation)
    }

    override fun onCreate() {
        super.onCreate()
        val rootView = popupImplView
        // 布局中的控件缺一不可，缺失时按 id 报错
        var missingId = R.id.close_iv
        val closeIv = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
        if (closeIv != null) {
            missingId = R.id.scan_code_img_1
            if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                missingId = R.id.scan_code_img_2
                if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                    missingId = R.id.scan_label_1
                    if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                        missingId = R.id.scan_label_2
                        if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                            missingId = R.id.scan_tip_1
                            if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                                missingId = R.id.scan_tip_2
                                if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                                    missingId = R.id.scan_tip_title
                                    if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                                        // Requires the root view to be a ConstraintLayout;
                                        // otherwise a ClassCastException is thrown before the
                                        // close listener is set.
                                        rootView as ConstraintLayout
                                        closeIv.setOnClickListener { dismiss() }
                                        // Returning here skips the throw below, which runs only
                                        // when some lookup failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its full resource name so the exception message is
        // readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
