package hik.business.os.convergence.feature.device.add.qrcode.type

import ezpm.qrscan.QrCodeHandler

import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import ezpm.dialog.DialogCancelListener
import ezpm.dialog10.DialogBuilder
import app.input.filter.ClickAction
import app.device.qr.QrDeviceAddHandler
import com.dalsabex.mobileutility.MobileUtility

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.ActivityUtils
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType

/**
 * 带头信息的二维码，输入密码后添加设备
 * @see EntryType.ADD_DEVICE
 */
class QrCode_4500 : QrCodeHandler {

    companion object {

        /**
         * Returns true when the code's header is consumed here and false when there is no header
         * or its version is not one of "0001", "0002" or "0003". Versions "0001" and "0002" only
         * show the invalid-coupon toast. Version "0003" passes the raw data to requestAddDevice.
         */
        @JvmStatic
        fun handleQrHeader(data: String, requestAddDevice: ((String) -> Unit)?): Boolean {
            // 优惠卷
            val header = MobileUtility.getInstance().getQRHeaderInfo(data)
            if (null != header) {
                val version = header.version
                if (version == "0001" || version == "0002") {
                    ToastEx.show(App.getInstance(), App.getInstance().getString(R.string.hpp_ep_coupon_qr_code_invalid_msg))
                    return true
                } else if ("0003" == version) {
                    // With a null requestAddDevice, as passed from canHandle, a "0003" code is
                    // still consumed and nothing is done with it.
                    requestAddDevice?.invoke(data)
                    return true
                }
            }
            return false
        }

    }

    @JvmField
    var dialog: CommonDialog? = null
    override fun getEntry() = EntryType.ADD_DEVICE

    /**
     * Only onOneScan is passed on, so the return value is exactly what handleQrHeader returns.
     */
    override fun handleScanResult(qrCode: String, image: Bitmap?, isQRCodeImage: Boolean, format: BarcodeFormat?): Boolean {
        // 批量添加设备
        val onBatchScan = fun (deviceList: List<LocalDeviceQRCodeInfo>) {
            if (!LoginServer.getInstance().hasSiteManagePermission()) {
                ToastEx.show(App.getInstance(), App.getInstance().getString(R.string.kOSCVGNoSiteManagerTip))
                BarScanner.continueScan()
                return
            }
            val activity = AppActivityManager.getInstance().getTopActivity()
            if (null != activity && BusinessViewManager.interceptNotInstaller(activity)) {
                BarScanner.continueScan()
                return
            }
            BusinessViewManager.startBatchAdd(deviceList)
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)
            FlurryReporter.logEvent(FlurryAnalysisEnum.SCAN_QR_RESULT, FlurryAnalysisEnum.INFO,
                    FlurryAnalysisEnum.BATCH_DEVICE_CODE)
            FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_DEVICE_NEED_SITE_SELECT, FlurryAnalysisEnum.INFO,
                    FlurryAnalysisEnum.HOME_SCAN)
            BarScanner.stop()
        }
        val onOneScan = fun (content: String) {
            // Non-admins get a toast and scanning resumes instead of seeing the password dialog.
            if (!LoginServer.getInstance().hasSiteManagePermission()) {
                ToastEx.show(App.getInstance(), App.getInstance().getString(R.string.kOSCVGNoSiteManagerTip))
                BarScanner.continueScan()
                return
            }
            // If the top activity is not a FragmentActivity, this returns without resuming the
            // scanner.
            val activity = AppActivityManager.getInstance().getTopActivity() as? FragmentActivity ?: return
            // The dialog is built once and reused until the lifecycle listener clears it. The
            // content is bound into QrDeviceAddHandler at build time.
            if (dialog == null) {
                // The current DialogBuilder's names for the old CommonDialog.Builder (as
                // app.dispatch5.DispatchAction kind 26 fills the same password dialog): paddingTop /
                // customViewLocation -> mode / variant, title -> hint, addCustomView -> addEntry,
                // submitListener -> dismissListener, submitText -> button, isDismissAfterSubmit ->
                // showPositive, isClickOutsideToDismiss -> cancelable, oldBuild -> buildCommonDialog.
                val builder = DialogBuilder()
                builder.mode = 0
                builder.variant = 2
                builder.hint = App.getInstance().getString(R.string.kOSCVGInputPassword)

                builder.addEntry(
                        activity.getString(R.string.kOSCVGPassword),
                        "",
                        activity.getString(R.string.kOSCVGInputPassword),
                        ClickAction(4)
                )
                builder.dismissListener = QrDeviceAddHandler(activity, content)
                builder.button = activity.getString(R.string.kOSCVGOK)
                builder.showPositive = true
                builder.cancelListener = DialogCancelListener(2)
                builder.cancelable = false
                dialog = builder.buildCommonDialog()
                // When the activity resumes or is destroyed, the dialog is dismissed and cleared,
                // and scanning resumes.
                // onResume and onDestroy both do this whenever a dialog exists.
                ActivityUtils.setAutoDismiss(activity, object : ActivityUtils.ActivityLifecycleListener() {
                    override fun onResume() {
                        if (null != dialog) {
                            if (dialog!!.isDialogShowing()) dialog!!.dismiss()
                            dialog = null
                            // (the old scanner's `listener = this` is gone: BarScanner has no handler
                            // slot, the handlers stay registered in ScanDispatcher.handlers)
                            BarScanner.continueScan()
                        }
                    }

                    override fun onDestroy() {
                        if (null != dialog) {
                            if (dialog!!.isDialogShowing()) dialog!!.dismiss()
                            dialog = null
                            // (the old scanner's `listener = this` is gone: BarScanner has no handler
                            // slot, the handlers stay registered in ScanDispatcher.handlers)
                            BarScanner.continueScan()
                        }
                    }
                })
            }

            // The isAdded check keeps the same dialog fragment from being shown twice.
            if (dialog?.isAdded == false) {
                dialog?.show(activity.supportFragmentManager, "")
            }
        }

        return handleQrHeader(qrCode, onOneScan);

    }

    override fun canHandle(qrCode: String): Boolean {
        // 优惠卷
        return handleQrHeader(qrCode,null)
    }

}
