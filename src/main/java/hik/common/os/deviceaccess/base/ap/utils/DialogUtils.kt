/*
 * Builds the alert dialogs for the AP device-setup screens, each from string resources and each
 * with setCancelable(false), so Back and outside taps cannot close them and only a button does. A
 * button runs either a listener the caller passes in or a private listener whose only action is to
 * dismiss the dialog. Every builder except showCannotConnectDialog returns the created dialog
 * without showing it, so the caller must call show(). showCannotConnectDialog shows its dialog at
 * once and returns nothing.
 */
package hik.common.os.deviceaccess.base.ap.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import hik.common.os.deviceaccess.base.R

/**
 * A singleton with no fields, so the helpers share no state and each call builds a new dialog
 * bound to the given Activity.
 */
object DialogUtils {
    /**
     * 提示开启手机wifi功能
     */
    fun createOpenWifiDialogInAp(
        activity: Activity,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ): AlertDialog {
        // With cancelling disabled, the dialog closes only through one of these two buttons, so
        // the caller's listeners see every exit.
        return AlertDialog.Builder(activity)
            .setMessage(R.string.hc_add_please_open_wifi)
            .setPositiveButton(R.string.hc_add_go_to_set_wifi, positiveListener)
            .setNegativeButton(R.string.hc_public_cancel, negativeListener)
            .setCancelable(false)
            .create()
    }

    /**
     * 提示连接上设备
     */
    fun createConnectWifiError(
        activity: Activity,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ): AlertDialog {
        val cancelTips = activity.getString(R.string.hc_add_ap_switch_wifi_error)
        // positiveListener goes on the button labelled with the cancel string and negativeListener
        // on the manual-setup button, so callers must match their handlers to these labels.
        return AlertDialog.Builder(activity)
            .setMessage(cancelTips)
            .setPositiveButton(R.string.hc_public_cancel, positiveListener)
            .setNegativeButton(R.string.hc_add_ap_set_manual, negativeListener)
            .setCancelable(false)
            .create()
    }

    /**
     * 教连接路由器wifi提示
     */
    fun createConnectRouterWifi(activity: Activity): AlertDialog {
        // The single OK button uses the internal dismiss listener, so the caller gets no callback
        // when this dialog closes.
        return AlertDialog.Builder(activity)
            .setMessage(R.string.hc_public_net_repair_connect_wifi_tips)
            .setPositiveButton(R.string.hc_public_ok, onConnectRouterWifiClick())
            .setCancelable(false)
            .create()

    }

    /**
     * Returns a listener that only dismisses the dialog that was clicked. It passes along the
     * button index, but the listener it calls does not read it.
     */
    private fun onConnectRouterWifiClick(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { di: DialogInterface, mSwitch: Int ->
            connectRouterWifiDismiss(di, mSwitch);
        };
    }

    private fun connectRouterWifiDismiss(di: DialogInterface, mSwitch: Int) {
        di.dismiss();
    }

    /**
     * 激活设备失败提示
     */
    fun activateDeviceFaild(activity: Activity, positiveListener: DialogInterface.OnClickListener): AlertDialog {
        // Retry runs the caller's listener; Cancel only dismisses, so the caller is never told
        // that the user chose to cancel.
        return AlertDialog.Builder(activity)
            .setMessage(R.string.hc_add_activate_device_alert_tips)
            .setPositiveButton(R.string.hc_public_retry, positiveListener)
            .setNegativeButton(R.string.hc_public_cancel, onActivateDeviceFailedClick())
            .setCancelable(false)
            .create()
    }

    private fun onActivateDeviceFailedClick(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { di: DialogInterface, mSwitch: Int ->
            activateDeviceFailedDismiss(di, mSwitch)
        };

    }

    private fun activateDeviceFailedDismiss(di: DialogInterface, mSwitch: Int) {
        di.dismiss()
    }

    /**
     * 提示 手机wifi不支持5g wifi
     */
    fun createNotSupport5GWifi(activity: Activity): AlertDialog {
        return AlertDialog.Builder(activity)
            .setMessage(R.string.hc_add_wifi_not_support_5G_tip)
            .setPositiveButton(R.string.hc_public_ok, onNotSupport5GWifiClick())
            .setCancelable(false)
            .create()
    }

    /**
     * The return type is nullable, but this body always returns a listener.
     */
    private fun onNotSupport5GWifiClick(): DialogInterface.OnClickListener? {
        return DialogInterface.OnClickListener { di: DialogInterface, mSwitch: Int ->
            notSupport5GWifiDismiss(di, mSwitch);

        };
    }

    private fun notSupport5GWifiDismiss(di: DialogInterface, mSwitch: Int) {
        di.dismiss();
    }

    /**
     * 提示设备无法连接，需重置设备
     */
    fun showCannotConnectDialog(activity: Activity, positiveListener: DialogInterface.OnClickListener) {
        // The dialog is shown straight away and no reference is kept, so only its Reset or Cancel
        // button can close it.
        AlertDialog.Builder(activity)
            .setMessage(R.string.hc_add_can_not_connect_reset_device)
            .setPositiveButton(R.string.hc_add_reset_device, positiveListener).setNegativeButton(
                R.string.hc_public_cancel,
                onCannotConnectClick()
            )
            .setCancelable(false).create().show()
    }

    private fun onCannotConnectClick(): DialogInterface.OnClickListener? {
        return DialogInterface.OnClickListener { di: DialogInterface, mSwitch: Int ->
            cannotConnectDismiss(di, mSwitch)
        };
    }

    private fun cannotConnectDismiss(di: DialogInterface, mSwitch: Int) {
        di.dismiss();
    }

    /**
     * 询问是否放弃配置
     */
    fun showGiveUpConfig(
        activity: Activity,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    ): AlertDialog {
        val cancelTips = activity.getString(R.string.hc_add_ap_ask_quit_input_verify_and_add)
        // Continuing the add goes to positiveListener and giving up goes to negativeListener; the
        // dialog is returned unshown.
        val dialog = AlertDialog.Builder(activity)
            .setMessage(cancelTips)
            .setPositiveButton(R.string.hc_add_ap_continue_add, positiveListener)
            .setNegativeButton(R.string.hc_add_ap_give_up, negativeListener)
            .setCancelable(false)
            .create()
        return dialog
    }
}
