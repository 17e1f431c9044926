/*
 * A centre popup that checks its layout for a get-now button, a close icon and a title. It tints
 * the close icon white and makes both clickable views just dismiss the popup. It enters by sliding
 * up from the bottom.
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
 * 免费获取定制版APP 弹窗
 */
@SuppressLint("ViewConstructor")
class FreeGetCoBrandingPop(context: Activity) : CenterPopupView(context) {
    /**
     * Kept so onCreate can resolve the white tint colour from the activity's resources.
     */
    val activity: Activity = context

    /**
     * The internal implementation layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.free_get_co_branding_layout
    }

    override fun onCreate() {
        val view = popupImplView
        // Every required view must be present, otherwise the missing one is reported.
        var id = R.id.balrog_co_branding_btn
        // id is reassigned before each lookup, so when a view is missing it still holds that
        // view's ID. For example, if the button is found but close_iv is not, id is left at
        // close_iv for the message below.
        val btnGetNow = ViewBindings.findChildViewById<Button>(view, id)
        if (btnGetNow != null) {
            id = R.id.close_iv
            val closeIv = ViewBindings.findChildViewById<ImageView>(view, id)
            if (closeIv != null) {
                id = R.id.title
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    // The root must be a RelativeLayout; any other type fails this cast with a
                    // ClassCastException.
                    view as RelativeLayout
                    closeIv.setColorFilter(ContextCompat.getColor(activity, R.color.white))
                    closeIv.setOnClickListener { dismiss() }
                    btnGetNow.setOnClickListener { dismiss() }
                    return
                }
            }
        }
        // getResourceName gives the package:type/entry form of id, so the message names the layout
        // entry that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Slides the content in from the bottom with a 600 ms duration.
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
