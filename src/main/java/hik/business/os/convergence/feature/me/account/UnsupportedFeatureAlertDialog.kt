/*
 * Shows a bottom popup with a picture, a title, content text and a fixed description, and slides
 * it in from the bottom. In onCreate the popup is sized to the screen height minus 81 dp and its
 * two buttons are wired to listeners. The three text views are then looked up, and any missing one
 * aborts with a NullPointerException.
 */
package hik.business.os.convergence.feature.me.account

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import ezpm.accountui.UnsupportedFeatureClickListener
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.util2.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogUnsupportedFeathureBinding

class UnsupportedFeatureAlertDialog @JvmOverloads constructor(
    context: Context,
    val title: String = "",
    val content: CharSequence = "",
    val pictureResId: Int = DEFAULT_FLAG,
    val onClick: () -> Boolean = {true}
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_unsupported_feathure

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }



    override fun onCreate() {
        val views = DialogUnsupportedFeathureBinding.bind(popupImplView)

        val metric = CommonUtils2.getDisplayMetrics2(context)

        val params = popupImplView.layoutParams as ViewGroup.LayoutParams
        // For example, a 2400 px screen at density 3 gives 2400 - 243 = 2157 px.
        params.height = (metric.heightPixels - CommonUtils2.dpToPx(context, 81f)).toInt()

        // The params are assigned back so that the view lays out again at the new height.
        popupImplView.layoutParams = params
        views.apply {
            // With DEFAULT_FLAG (0) the ImageView is left with no drawable.
            picture.setImageResource(pictureResId)
            // The close button passes index 0 and the main button passes 1, so the listener can
            // tell the two taps apart.
            close.setOnClickListener(UnsupportedFeatureClickListener(this@UnsupportedFeatureAlertDialog, 0))
            button.setOnClickListener(UnsupportedFeatureClickListener(this@UnsupportedFeatureAlertDialog, 1))
        }

        // The text views sit inside the content container and are looked up there
        val container = views.content
        // missingId always holds the ID of the lookup in progress, so a failure reports the view
        // that was not found. Text is set only once all three views exist.
        var missingId = R.id.content_view
        val contentView = ViewBindings.findChildViewById<TextView>(container, missingId)
        if (contentView != null) {
            missingId = R.id.description_view
            val descriptionView = ViewBindings.findChildViewById<TextView>(container, missingId)
            if (descriptionView != null) {
                missingId = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(container, missingId)
                if (titleView != null) {
                    titleView.text = title
                    contentView.text = content
                    descriptionView.setText(R.string.kOSCVGPortalGuideSerivceExplain)
                    return
                }
            }
        }
        val resourceName = container.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Used as the default picture, which shows no image.
         */
        const val DEFAULT_FLAG = 0
    }
}
