package bj

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import androidx.core.content.ContextCompat
import hik.business.os.convergence.R
import hik.business.os.convergence.widget.CommonLoadingDialog
import hik.common.os.commonwidget.title.StatusBarUtils

/**
 * The app's SwitchConfig (SwitchUiServiceImpl.getSwitchConfig): the switch pages get the status
 * bar and loading dialog of the app's own pages (as BaseActivity sets them up).
 */
class SwitchConfig : config.SwitchConfig {

    override fun applyStyle(activity: Activity) {
        StatusBarUtils.setBackgroundColor(activity, ContextCompat.getColor(activity, R.color.color_status_bar), true)
    }

    override fun createLoadingDialog(activity: Activity, message: String?): Dialog {
        val loadingDialog = CommonLoadingDialog(activity)
        loadingDialog.setMessage(message)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        return loadingDialog
    }

    override fun showToast(activity: Activity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
