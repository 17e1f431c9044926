package app.callback8

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiInfoActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.model.bean.ImportantMsgBean

/**
 * Positive (or close) button of several confirm dialogs; kind picks the dialog:
 * 0 the edit dialog of the mobile-network settings (first = the EditText, third = the callback
 * that takes its text),
 * 1 the close button of HPCRootActivity's "open the app settings" permission dialog (first = the
 * current activity, second = the root FragmentActivity, third = the HPCRootActivity),
 * 2 / 3 the Wi-Fi connect confirmation of WifiChangeActivity / WifiInfoActivity (second = the
 * chosen WifiNetInfo, third = the typed password),
 * 4 the "more" button of the important-notice dialog (first = the ImportantMsgBean, second = the
 * activity, third = the dialog task).
 */
class ConnectConfirmListener(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?
) : DialogInterface.OnClickListener {

    constructor(
        editText: EditText,
        activity: FenviTroSettingActivity,
        onConfirm: (String) -> Unit
    ) : this(editText, 0, activity, onConfirm)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The edited text goes to the caller's callback as typed.
                val editText = first as EditText
                (third as (String) -> Unit).invoke(editText.text.toString())
            }
            1 -> {
                // Closing the dialog declines opening the settings: the dialog goes away and a
                // screen other than the root one is left, as the settings button does.
                dialog?.dismiss()
                val activity = first as Activity
                if (activity != second) {
                    activity.finish()
                }
            }
            2 -> {
                val password = third as String
                (first as WifiChangeActivity).mPresenter.connectWifi(second as WifiNetInfo, password, password.length)
            }
            3 -> {
                val password = third as String
                (first as WifiInfoActivity).presenter.connectWifi(second as WifiNetInfo, password, password.length)
            }
            else -> {
                // The notice's link opens in the app's web page when it is an internal link, and
                // in the browser otherwise.
                val bean = first as ImportantMsgBean
                val activity = second as Activity
                dialog?.dismiss()
                val url = bean.jumpUrl
                if (!TextUtils.isEmpty(url)) {
                    if (bean.isInternalLink == true) {
                        CommonWebViewActivity.startWithUrl(activity, url, bean.title ?: "")
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
    }
}
