/*
 * Shows a dismissible pop-up suggesting that the user turn on notifications, with a tappable "go
 * open >" link that opens this app's notification settings. The view never adds itself to the
 * screen; it only looks up the activity's android.R.id.content view. Its close button removes it
 * from that view and then runs closeAction. The caller must therefore have added it to that
 * content view for closing to hide it.
 */
package hik.business.os.convergence.component.widget

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopupNotificationAuthorityBinding

public class OpenNotificationPop : FrameLayout {

    internal val activity: Activity

    private val content: ViewGroup

    public constructor(activity: Activity, closeAction: () -> Unit) : super(
        activity) {
        this.activity = activity
        // Looked up once, so the close handler removes this view from the same parent the caller
        // is expected to have used.
        content =
            activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val binding = PopupNotificationAuthorityBinding.inflate(
            LayoutInflater.from(activity),
            this,
            false
        )
        addView(binding.root)
        // The link text is built on its own so that it can be appended to the tip and also passed
        // as the part of tipText that becomes clickable.
        val openNotificationTip = StringBuilder()
            .append(activity.getString(R.string.kOSCVGGotoOpen))
            .append(">")
            .toString()
        val tipText = activity.getString(R.string.kOSCVGSuggestOpenNotificationTip)
            .toString() + "  " + openNotificationTip
        CommonUtils2.setClickableText(tipText, openNotificationTip, binding.authorityContent) {
            // FLAG_ACTIVITY_SINGLE_TOP is set on the intent, and EXTRA_APP_PACKAGE names this app
            // so the settings screen opens on its entry.
            activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        // A clickable view consumes taps, so touches on the pop-up do not pass through to the
        // views beneath it.
        isClickable = true
        binding.closeIv.setOnClickListener {
            content.removeView(this@OpenNotificationPop)
            closeAction()
        }
    }
}
