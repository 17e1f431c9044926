/*
 * A centred XPopup dialog that shows a fixed-layout benefits panel with a close icon and an ok
 * button. XPopup inflates getImplLayoutId into popupImplView and then calls onCreate, which checks
 * that every expected view is present and attaches the two click listeners. Both listeners receive
 * this popup, and contextActivity exposes the host Activity outside the class.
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
import ezpm.dialog10.EmployeePackagePopClickListener

import hik.business.os.convergence.R

class EmployeePackagePop(private val context: Activity) : CenterPopupView(context) {

    companion object {
        const val LAYOUT_OFFSET = 0
    }

    /**
     * Public read-only access to the constructor's Activity, which is stored as a private
     * property.
     */
    val contextActivity: Activity get() = context

    override fun getImplLayoutId(): Int {
        return R.layout.pop_employee_package
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Replaces XPopup's default animator: the popup view is the target, and a duration of 600
        // and PopupAnimation.NoAnimation are passed through.
        return TranslateAnimator(getPopupImplView(), 600, PopupAnimation.NoAnimation)
    }

    override fun onCreate() {
        val implView = popupImplView
        // Each lookup throws NullPointerException with the resource name when its id is absent, so
        // a layout missing any of these twelve views stops the popup here. Most results are only
        // checked, not kept.
        ViewBindings.findChildViewById<TextView>(implView, R.id.benefit_content)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_content))
        ViewBindings.findChildViewById<ImageView>(implView, R.id.benefit_dot_1)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_dot_1))
        ViewBindings.findChildViewById<ImageView>(implView, R.id.benefit_dot_2)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_dot_2))
        ViewBindings.findChildViewById<ImageView>(implView, R.id.benefit_dot_3)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_dot_3))
        ViewBindings.findChildViewById<TextView>(implView, R.id.benefit_tip_1)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_tip_1))
        ViewBindings.findChildViewById<TextView>(implView, R.id.benefit_tip_2)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_tip_2))
        ViewBindings.findChildViewById<TextView>(implView, R.id.benefit_tip_3)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_tip_3))
        ViewBindings.findChildViewById<TextView>(implView, R.id.benefit_tip_title)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.benefit_tip_title))
        // The close icon and ok button are the only views kept, for their click listeners.
        val mCloseButton = ViewBindings.findChildViewById<ImageView>(implView, R.id.close_iv)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.close_iv))
        val btnConfirm = ViewBindings.findChildViewById<Button>(implView, R.id.ok_btn)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.ok_btn))
        ViewBindings.findChildViewById<TextView>(implView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.title))
        ViewBindings.findChildViewById<ImageView>(implView, R.id.top_bg_iv)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(R.id.top_bg_iv))
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val rootLayout = implView as ConstraintLayout
        // Both listeners hold this popup and differ only by index: 0 on the close icon, 1 on the
        // ok button.
        mCloseButton.setOnClickListener(EmployeePackagePopClickListener(this, 0))
        btnConfirm.setOnClickListener(EmployeePackagePopClickListener(this, 1))
    }

}
