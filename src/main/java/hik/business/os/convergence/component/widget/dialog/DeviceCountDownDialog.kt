/*
 * Shows a 300-second device countdown as a progress ring with mm:ss text and a single OK button.
 * The remaining time lives in a DeviceResetCountManager model keyed by serial, not in the dialog,
 * so a reopened dialog starts from the stored currentTime instead of restarting. startCountDown
 * registers a new model or points an existing one's callback at this dialog, and onCreateDialog
 * builds the window and draws the starting state through updateProgress.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

import ezpm.dialog.DialogCancelListener
import ezpm.dialog10.CountdownTickListener
import app.functions.SiteShareDispatchListener

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.CountDownProgress
import hik.business.os.convergence.databinding.CountdownDialogLayoutBinding
import hik.business.os.convergence.feature.device.sadp.model.DeviceResetCountModel
import hik.business.os.convergence.feature.device.sadp.utils.DeviceResetCountManager

import java.util.Locale

class DeviceCountDownDialog(val serial: String, val deviceName: String) : DialogFragment() {

    /**
     * Assigned in onCreateDialog; updateProgress reads it, so calling updateProgress before the
     * dialog is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CountdownDialogLayoutBinding

    @Suppress("UNCHECKED_CAST")
    fun startCountDown() {
        val serial = serial
        // The first call for a serial stores a model with both numeric arguments set to 300 and
        // this dialog's tick listener. Later calls keep the stored model and only replace its
        // callback, so the count already reached is not reset.
        val model = DeviceResetCountManager.getModel(serial)
        // CountdownTickListener is a raw Function1 that takes the remaining seconds.
        if (model == null) {
            DeviceResetCountManager.putModel(serial, DeviceResetCountModel(300, null, null, 300, CountdownTickListener(this, 0) as (Int) -> Unit))
        } else {
            model.callback = CountdownTickListener(this, 1) as (Int) -> Unit
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.countdown_dialog_layout, null, false)
        val cancelTv = ViewBindings.findChildViewById<TextView>(view, R.id.cancelTv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTv))
        val closeImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.close_image_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_image_view))
        val countdownProgress = ViewBindings.findChildViewById<CountDownProgress>(view, R.id.countdownProgress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.countdownProgress))
        val waitTips = ViewBindings.findChildViewById<TextView>(view, R.id.waitTips)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.waitTips))

        // Each lookup above throws with the missing id's name rather than returning null; the
        // binding is then made from the same view.
        binding = CountdownDialogLayoutBinding.bind(view)
        val context = activity
        // activity!! throws if the fragment isn't attached when the dialog is built.
        val dialog = Dialog(context!!, R.style.style_sweet_dialog)
        val drawable = ColorDrawable(resources.getColor(R.color.transparent))
        val window = dialog.window
        // A transparent window background, so only the layout's own drawables show around the
        // content.
        window?.setBackgroundDrawable(drawable)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Outside taps don't cancel; the dialog can still be cancelled by back press, which
        // reaches onCancel.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener(DialogCancelListener(5))


        binding.waitTips.setText(getString(R.string.kOSCVGDevicePwdRequestTip))

        // The layout's cancel text view is restyled as a white-text OK button and the close icon
        // is hidden, which leaves it as the only visible control.
        val btnConfirm = binding.cancelTv
        btnConfirm.text = getString(R.string.kOSCVGOK)
        btnConfirm.setBackgroundResource(R.drawable.login_lock_tips_button_bg_selector)
        btnConfirm.setTextColor(Color.parseColor("#FFFFFF"))
        binding.closeImageView.visibility = View.GONE
        btnConfirm.setOnClickListener(SiteShareDispatchListener(this, 26))
        val serial = serial
        val model = DeviceResetCountManager.getModel(serial)
        // With no stored model yet, the dialog shows the full 300 s: 300/60=5 and 300%60=0 give
        // "05:00", at 100 percent.
        if (model == null) {
            val format = String.format(
                Locale.ENGLISH, "%02d:%02d",
                300 / 60,
                300 % 60
            )
            updateProgress(300, format)
        } else {
            // Resumes from the stored time, and Locale.ENGLISH keeps the digits ASCII. For
            // currentTime 125 this gives "02:05" and progress 41.
            val format = String.format(
                Locale.ENGLISH, "%02d:%02d",
                model.currentTime / 60,
                model.currentTime % 60
            )
            updateProgress(model.currentTime, format)
        }
        return dialog
    }



    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        DialogCancelListener(5).onCancel(dialog)
    }

    fun updateProgress(max: Int, time: String?) {
        // Scales seconds to a percentage of 300, truncated by toInt: 300 gives 100, 150 gives 50,
        // and 125 gives 41.
        binding.countdownProgress.setProgressAndText((max * 100.0f / 300).toInt(), time)
    }
}
