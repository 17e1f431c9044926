/*
 * Shows a bottom popup introducing device transfer. On creation it records when the migration flow
 * was first shown, reports a view event, and looks up every child view it needs. It then builds
 * the tip text with a clickable trailing link and attaches four click listeners, each tagged with
 * the index 0 to 3. The service-package entry appears only for installers not on the free version.
 * An image fetched from the server is loaded into the tip image whenever its LiveData emits.
 */
package hik.business.os.convergence.feature.site.transfer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import ezpm.analytics.AddDeviceErrorTracker
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import app.util5.AppHelper
import ezpm.serverfiles.ServerFileHelper
import app.transfer.listener.TransferTipDialogClickListener
import app.transfer.listener.TransferTipLinkSpan
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.feature.account.login.server.LoginServer

/**
 * The lint check is suppressed because this view has only an Activity constructor, so it can be
 * built from code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class TransferTipDialog(val activity: Activity): BottomPopupView(activity) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The default is a no-op, so it can be invoked without a null check, unlike the nullable
     * onCancel.
     */
    var onConfirm: (() -> Unit) = {

    }
    var onCancel: (() -> Unit)? = null

    // The tip that callbacks2.DispatchFunction kind 6 hands to TransferTipHelper.setStatus; no file sets it.
    var tipInfo: Any? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_transfer_tip
    override fun getPopupAnimator(): PopupAnimator {
        // The popup slides up from the bottom over 600 ms.
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

    override fun onCreate() {
        // Record the time the migration flow was first shown
        val startTimes = AddDeviceErrorTracker.pendingEvents
        // Only the first showing stores a timestamp, so later showings keep the original start
        // time for as long as the key stays in pendingEvents.
        if (!startTimes.containsKey(AddDeviceErrorAnalysis.Key.TIME_MIGRATE)) {
            startTimes[AddDeviceErrorAnalysis.Key.TIME_MIGRATE] = System.currentTimeMillis()
        }
        AddDeviceErrorTracker.report(
            AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
            AddDeviceErrorAnalysis.Value.VIEW_MIGRATE_INTRODUCE
        )

        val popupView = popupImplView
        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(popupView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + popupView.resources.getResourceName(id)
                )

        val dividerLine = requireChild<View>(R.id.divide_line)
        val migrateFromOtherApp = requireChild<TextView>(R.id.migrate_from_other_app)
        val servicePackage = requireChild<TextView>(R.id.service_packages)
        val tipBtn = requireChild<TextView>(R.id.tip_button)
        val tipCloseIv = requireChild<ImageView>(R.id.tip_close)
        // tip_content and tip_title are only checked for presence; the results are discarded.
        requireChild<TextView>(R.id.tip_content)
        val tipImgIv = requireChild<ImageView>(R.id.tip_img)
        requireChild<TextView>(R.id.tip_title)
        val transferTipTv = requireChild<TextView>(R.id.transfer_tips_tv)

        AppHelper.getInstance()
        val strTip0: String = activity.getString(R.string.kOSCVGDeviceTransferTipsContent)
        val strTip1: String = activity.getString(R.string.kOSCVGDeviceTransferVideoLink)
        val fullTip = strTip0 + strTip1
        val tipSpannableString = SpannableString(fullTip)
        val linkSpan = TransferTipLinkSpan(this)
        // The span runs from the end of strTip0 to the end of the text, so only strTip1 is
        // clickable; e.g. lengths 40 and 10 give the span 40..50. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the link.
        tipSpannableString.setSpan(
            linkSpan,
            strTip0.length,
            tipSpannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        transferTipTv.text = tipSpannableString
        // A transparent highlight stops a tap from painting a background, and LinkMovementMethod
        // routes touches on the text to the spans inside it.
        transferTipTv.highlightColor = ContextCompat.getColor(activity, android.R.color.transparent)
        transferTipTv.movementMethod = LinkMovementMethod.getInstance()

        // Each listener gets this dialog plus an index: 0 for close, 1 for the button, 2 for
        // migrate, 3 for service packages.
        tipCloseIv.setOnClickListener(TransferTipDialogClickListener(this, 0))
        tipBtn.setOnClickListener(TransferTipDialogClickListener(this, 1))

        // Because this entry is always hidden here, the divider condition below is false and the
        // divider ends up GONE.
        migrateFromOtherApp.visibility = View.GONE
        migrateFromOtherApp.setOnClickListener(TransferTipDialogClickListener(this, 2))

        // The `!!` below throws if there is no installer entity, so this popup is only usable once
        // one is available.
        val current = LoginServer.getInstance().getInstallerEntity()

        servicePackage.visibility = if (current!!.isFreeVersion) {
            View.GONE
        } else {
            View.VISIBLE
        }
        dividerLine.visibility =
            if (migrateFromOtherApp.visibility == View.VISIBLE && servicePackage.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        servicePackage.setOnClickListener(TransferTipDialogClickListener(this, 3))
        val fileName = "img_device_migrate_2.png"
        val serverFileLiveData = ServerFileHelper.loadFile(fileName)
        // The observer is tied to this popup's lifecycle, and each emission triggers a new Glide
        // load into tipImgIv.
        serverFileLiveData.observe(this, Observer {
            Glide.with(activity)
                .load(it)
                .into(tipImgIv)
        })
    }

}
