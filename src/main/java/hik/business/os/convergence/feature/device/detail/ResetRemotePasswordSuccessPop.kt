/*
 * Shows a bottom sheet confirming a remote password reset, with a tip naming the account and an
 * optional questionnaire block. Callers must set accountName and questionnaire before the popup is
 * created, because onCreate reads both only once. From them it fills the tip text, shows or hides
 * the questionnaire block and sizes the popup content to match. Each required child view is
 * checked in turn, and a missing one aborts creation with an exception naming it.
 */
package hik.business.os.convergence.feature.device.detail

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.QuestionnaireBean

/**
 * 远程重置密码成功Pop
 */
class ResetRemotePasswordSuccessPop private constructor(context: Context) : BottomPopupView(context) {

    /**
     * Inserted into the first countdown tip, with null shown as an empty string; a change made
     * after onCreate is not shown.
     */
    var accountName: String? = null
        set(value) {
            field = value
        }

    /**
     * When it is non-null and visible is true, the questionnaire block and its button are shown
     * and the popup is made taller; otherwise the block is hidden.
     */
    var questionnaire: QuestionnaireBean? = null
        set(value) {
            field = value
        }

    override fun getImplLayoutId(): Int = R.layout.pop_reset_remote_password_success

    override fun getPopupAnimator(): PopupAnimator =
        TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)

    override fun onCreate() {
        //绑定视图，添加控件（绑定控件，监听事件）
        val rootView = popupImplView
        // Tracks the id being checked, so the thrown message names the first view that was not
        // found.
        var missingId = R.id.closeIv
        val closeIv = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
        if (closeIv != null) {
            missingId = R.id.countdown_tip1
            val tv = ViewBindings.findChildViewById<TextView>(rootView, missingId)
            if (tv != null) {
                missingId = R.id.countdown_tip2
                if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                    missingId = R.id.questionnaire
                    val layout = ViewBindings.findChildViewById<RelativeLayout>(rootView, missingId)
                    if (layout != null) {
                        missingId = R.id.remote_password_reset
                        val btn = ViewBindings.findChildViewById<Button>(rootView, missingId)
                        if (btn != null) {
                            // This cast fails if the layout root is not a RelativeLayout; its
                            // layoutParams are resized below.
                            val popupContent = rootView as RelativeLayout
                            missingId = R.id.success_icon
                            if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                                closeIv.setOnClickListener {
                                    dismiss()
                                }
                                tv.text = context.getString(
                                    R.string.kOSCVGRemotePasswordResetTips2,
                                    accountName ?: ""
                                )
                                val bean = questionnaire
                                if (bean != null && bean.visible) {
                                    layout.visibility = View.VISIBLE
                                    btn.setOnClickListener {
                                        dismiss()
                                    }
                                    // Multiplying before dividing keeps integer precision. A
                                    // window height of 1334 gives 1334 * 623 / 667 = 1246, whereas
                                    // 623 / 667 on its own would already be 0.
                                    val height = SystemUtils.getWindowHeight() * 623 / 667
                                    val params = popupContent.layoutParams
                                    // The height is applied only when the content sits in a
                                    // FrameLayout parent; otherwise the layout keeps its own
                                    // height.
                                    if (params is FrameLayout.LayoutParams) {
                                        params.height = height
                                        popupContent.layoutParams = params
                                    }
                                } else {
                                    layout.visibility = View.GONE
                                    val marginBottomRem = 250f
                                    // With no questionnaire, the content height is the real screen
                                    // height less whatever SystemUtils.dpToPx returns for 250.
                                    val height = SystemUtils.getRealScreenHeight() -
                                        SystemUtils.dpToPx(context, marginBottomRem)
                                    val params = popupContent.layoutParams
                                    if (params is FrameLayout.LayoutParams) {
                                        params.height = height
                                        popupContent.layoutParams = params
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
