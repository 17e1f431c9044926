/*
 * Routes a scanned code to the first handler in a fixed priority list that claims it. That handler
 * either runs at once or, through a prompt dialog, asks the user whether to leave the current scan
 * entry for the handler's own entry. The order of handlers decides which one wins when several
 * accept the same code. Calling canHandle can itself have effects, as VersionQrHandler shows a
 * toast from it. A false result means no handler took the code here.
 */
package ezpm.qrscan

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.device.CommonUtils2
import ezpm.dialog.DialogCancelListener
import app.torvarex.AppHelper
import app.axiom2.status.DialogClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.scanqrcode.type.EntryType
import hik.business.os.convergence.feature.device.add.qrcode.type.QrCodeElearning

abstract class ScanDispatcher {

    companion object {
        /**
         * dispatch checks these top to bottom, so moving an entry changes which handler claims
         * overlapping codes.
         */
        val handlers = listOf<QrCodeHandler>(
            LaunchUrlQrHandler(),
            UrlQrCodeHandler(),
            DeviceQrVariant(10),
            VersionQrHandler(),
            QrDispatchHandler(1),
            DeviceQrVariant(9),
            QrDispatchHandler(2),
            MarketingQrHandler(),
            ScanModeQrHandler(1),
            DeviceQrVariant(8),
            DeviceQrVariant(6),
            QrDispatchHandler(3),
            ScanModeQrHandler(0),
            QrCodeElearning(),
            ScanModeQrHandler(2)
        )

        val defaultHandlers = listOf(
            DeviceQrVariant.GET_POINT,
            DeviceQrVariant.RMA,
            DeviceQrVariant.PRODUCT_DETAIL,
            QrDispatchHandler.INSTANCE,
            FirmwareQrHandler,
            DeviceQrVariant.MAINTENANCE,
            DeviceQrVariant(7),
            DeviceQrVariant(4),
            DeviceQrVariant(5)
        )

        /**
         * Returns true when a handler ran directly or a prompt was shown. The dialog's OK listener
         * receives the handler, code and bitmap so the handler can run after the user agrees.
         */
        fun dispatch(qrCode: String, certainEntryType: EntryType, bitmap: Bitmap?): Boolean {
            var isHandle = false

            for (handler in handlers) {
                if (!handler.canHandle(qrCode)) continue
                // A matching handler for the current entry ends the search
                if (handler.getEntry() == certainEntryType) break

                val tip: String
                // Only these three entries prompt first, each with its own message; for example, a
                // VersionQrHandler match while scanning from another entry shows the add-device
                // message.
                when (handler.getEntry()) {
                    EntryType.ADD_DEVICE -> {
                        tip = App.getInstance().getString(R.string.hpp_scan_result_goto_add_device_msg)
                    }
                    EntryType.HC_SITE -> {
                        tip = App.getInstance().getString(R.string.hpp_scan_result_goto_hc_site_msg)
                    }
                    EntryType.DPP_BIND -> {
                        tip = App.getInstance().getString(R.string.hpp_scan_result_goto_dpp_bind_msg)
                    }
                    else -> {
                        // Every other entry runs immediately, and the handler's own return value
                        // is ignored, so the scan counts as handled regardless.
                        handler.handleScanResult(qrCode, bitmap, false, null)
                        return true
                    }
                }

                // If the current activity is not a FragmentActivity the dialog cannot be shown, so
                // the loop moves on to the next matching handler instead of stopping.
                val activity = AppHelper.getInstance().currentActivity as? FragmentActivity
                if (activity != null) {
                    CommonUtils2.showPromptDialog(
                        activity,
                        PromptDialog.Builder(activity)
                            .showDialogWithType(DialogType.TIP,
                                activity.getString(R.string.kOSCVGReminder), tip,
                                listOf(
                                    activity.getString(R.string.kOSCVGOK),
                                    activity.getString(R.string.kOSCVGCancel)
                                ),
                                listOf(
                                    SaveClickListener(
                                        handler, qrCode, bitmap
                                    ),
                                    ContinueScanClickListener()
                                )
                            )
                            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                            .setCloseBtnClickListener(DialogClickListener(8))
                            .setCancelable(false, false)
                            .setSpannableContent(null)
                            .setCancelListener(DialogCancelListener(2))
                            .build()
                    )

                    isHandle = true
                    break
                }
            }

            return isHandle
        }
    }
}
