/*
 * Shows a dark bubble for one contact value, with a copy button and a second button whose role
 * depends on `action`. For ACTION_EMAIL it offers sending mail, for 1 it offers calling, and for
 * any other value it hides the second button. The arrow is placed from clickX relative to the
 * target view's centre. The two buttons are looked up with ViewBindings, and a missing one throws
 * with its resource name. The email branch needs the current activity to be a FragmentActivity and
 * an installed app able to handle a mailto link; otherwise it stops early or hides the button.
 */
package hik.business.os.convergence.feature.account.upgrade.view.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import com.lxj.xpopup.core.BubbleAttachPopupView

import app.torvarex.AppHelper
import ezpm.density.DensityUtils
import app.access.dispatch.ActionClickListener
import ezpm.popup.CopyActionClickListener

import hik.business.os.convergence.R

class CopyActionBubbleAttachPopup(
    context: Context,
    val content: String,
    val action: Int,
    val targetView: View,
    val clickX: Float
):  BubbleAttachPopupView(context) {

    companion object {
        const val ACTION_EMAIL = 0
    }

    public override fun getImplLayoutId() = R.layout.copy_action_bubble_attach_popup

    public override fun onCreate() {
        bubbleContainer.apply {
            bubbleColor = ContextCompat.getColor(this@CopyActionBubbleAttachPopup.context, R.color.black_a80)
            invalidate()
            lookLength = DensityUtils.dp2px(this@CopyActionBubbleAttachPopup.context, 3f)
            invalidate()
            lookWidth = DensityUtils.dp2px(this@CopyActionBubbleAttachPopup.context, 5f)
            invalidate()
            // Treats clickX as an offset from the target's left edge: clickX 300 on a 400px-wide
            // view gives 300 - 200 = 100, so the arrow sits 100px right of centre.
            setLookCenterX((clickX - targetView.measuredWidth / 2).toInt())
            invalidate()
            // Set after the arrow settings; unlike them it is not followed by its own
            // invalidate().
            bubbleRadius = DensityUtils.dp2px(context, 4f)
        }
        val implView = popupImplView
        val copyTv = ViewBindings.findChildViewById<AppCompatTextView>(implView, R.id.copy_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + implView.resources.getResourceName(R.id.copy_tv)
            )
        val performTv = ViewBindings.findChildViewById<AppCompatTextView>(implView, R.id.perform_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + implView.resources.getResourceName(R.id.perform_tv)
            )
        // The copy button is wired before the action switch, so it keeps its listener even when
        // the email branch returns early.
        copyTv.setOnClickListener(
            CopyActionClickListener(
                this@CopyActionBubbleAttachPopup,
                0
            )
        )
        when (action) {
            ACTION_EMAIL -> {

                val activity = AppHelper.getInstance().currentActivity
                // When there is no current activity or it is not a FragmentActivity, the method
                // returns and performTv keeps whatever the layout gave it, with no listener set
                // here.
                if (null == activity || (activity !is FragmentActivity)) {
                    return
                }
                // The raw content is placed after the mailto: scheme as the recipient.
                val uri = Uri.parse("mailto:$content")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                    .apply {
                        // NEW_TASK lets the intent start an activity in a new task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                // A null result means no installed app handles the mailto link, so the button is
                // hidden rather than offering an action that cannot run.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val imgDrawable = AppCompatResources.getDrawable(
                        context, R.drawable.ic_common_send
                    )
                    // The relative drawable slots are start, top, end, bottom; only the top slot
                    // is replaced and the other three are passed back unchanged.
                    performTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        performTv.compoundDrawablesRelative[0],
                        imgDrawable,
                        performTv.compoundDrawablesRelative[2],
                        performTv.compoundDrawablesRelative[3],
                    )
                    performTv.text = context.getString(R.string.kOSCVGSendEmail)
                    performTv.setOnClickListener(
                        ActionClickListener(15, activity, this)
                    )
                } else {
                    performTv.visibility = View.GONE
                }
            }
            1 -> {
                val imgDrawable = AppCompatResources.getDrawable(
                    context, R.drawable.ic_common_telephone
                )
                performTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    performTv.compoundDrawablesRelative[0],
                    imgDrawable,
                    performTv.compoundDrawablesRelative[2],
                    performTv.compoundDrawablesRelative[3],
                )
                performTv.text = context.getString(R.string.kOSCVGCall)
                // For type 1 the button gets the phone icon and call label, but its click goes to
                // CopyActionClickListener with code 1 rather than to an intent built here.
                performTv.setOnClickListener(
                    CopyActionClickListener(
                        this@CopyActionBubbleAttachPopup,
                        1
                    )
                )
            }
            else -> {
                // Any action other than email or 1 shows only the copy button.
                performTv.visibility = View.GONE
            }
        }
    }
}
