/*
 * A centre popup on pop_points_system_online that requires a close icon, a
 * point_exchange_gifts_btn button and a title. It tints the close icon white and makes both the
 * icon and the button dismiss it with no further action. It slides in from the bottom over 600 ms.
 */
package hik.business.os.convergence.component.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import hik.business.os.convergence.R

/**
 * 积分体系上线 弹窗
 */
@SuppressLint("ViewConstructor")
class PointsSystemOnlinePop(context: Activity) : CenterPopupView(context) {
    /**
     * Supplies the context from which onCreate reads the white tint colour.
     */
    val activity: Activity = context

    /**
     * The internal implementation layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_points_system_online
    }

    override fun onCreate() {
        val view = popupImplView
        // Every required view must be present, otherwise the missing one is reported.
        var id = R.id.close_iv
        // id changes before every lookup, so the thrown message names the first view not found.
        // For example, it reports point_exchange_gifts_btn when close_iv exists but the button
        // does not.
        val closeBtn = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeBtn != null) {
            id = R.id.point_exchange_gifts_btn
            val okBtn = ViewBindings.findChildViewById<Button>(view, id)
            if (okBtn != null) {
                id = R.id.title
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    // Requires a RelativeLayout root; any other root fails here with
                    // ClassCastException.
                    view as RelativeLayout
                    closeBtn.setColorFilter(ContextCompat.getColor(activity, R.color.white))
                    closeBtn.setOnClickListener { dismiss() }
                    okBtn.setOnClickListener { dismiss() }
                    return
                }
            }
        }
        // getResourceName turns id into its package:type/entry text for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupImplView,
            600,
            PopupAnimation.TranslateFromBottom
        )
    }

    companion object {
        const val defaultValue = 0
    }
}
