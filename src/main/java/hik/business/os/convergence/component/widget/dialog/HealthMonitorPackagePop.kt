/*
 * A centre popup on pop_health_monitor_package that, when created, confirms twelve views are
 * present in a fixed order. It then makes the close icon and the OK button dismiss it. Only those
 * two views get behaviour; the text and image views are checked but left as the layout defines
 * them. A missing view stops creation with a NullPointerException naming the first view not found.
 * The animator is given PopupAnimation.NoAnimation rather than a slide.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import hik.business.os.convergence.R

/**
 * 获取健康监测增值包 弹窗
 */
class HealthMonitorPackagePop(context: Activity) : CenterPopupView(context) {
    val activity: Activity = context

    /**
     * The internal implementation layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_health_monitor_package
    }

    override fun onCreate() {
        val view = popupImplView
        // Every required view must be present, otherwise the missing one is reported.
        var id = R.id.benefit_content
        // Lookups run in the order written and id is updated before each one, so the error names
        // the first absent view. If benefit_dot_2 is missing, benefit_tip_1 and all later views
        // are never searched.
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.benefit_dot_1
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.benefit_dot_2
                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.benefit_dot_3
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.benefit_tip_1
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.benefit_tip_2
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.benefit_tip_3
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    id = R.id.benefit_tip_title
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.close_iv
                                        val closeIv = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (closeIv != null) {
                                            id = R.id.ok_btn
                                            val okBtn = ViewBindings.findChildViewById<Button>(view, id)
                                            if (okBtn != null) {
                                                id = R.id.title
                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = R.id.top_bg_iv
                                                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                                        // The root has to be a ConstraintLayout, or this
                                                        // cast throws ClassCastException.
                                                        view as ConstraintLayout
                                                        // Both listeners only dismiss; no result or callback
                                                        // leaves the popup.
                                                        closeIv.setOnClickListener { dismiss() }
                                                        okBtn.setOnClickListener { dismiss() }
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form of id, which goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPopupAnimator(): PopupAnimator {
        // The kind is NoAnimation, where the other pops in this package pass TranslateFromBottom;
        // the 600 ms duration is still supplied.
        return TranslateAnimator(
            popupImplView,
            600,
            PopupAnimation.NoAnimation
        )
    }

    companion object {
        const val defaultValue = 0
    }
}
