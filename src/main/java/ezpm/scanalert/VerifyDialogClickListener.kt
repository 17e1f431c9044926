/*
 * Handles taps on the scan-alert dialog's buttons, with actionIndex choosing which of six button
 * roles this listener plays. Each role reads verifyStatus, couponStatus or warrantyStatus from the
 * plugin, and those must be non-null. Depending on that status, a tap either replies on the
 * MethodChannel result or starts a verification. Starting a verification hides the matching panel,
 * shows the progress spinner and sends a method/code map through eventSink, and it leaves the
 * result pending. Replies use 0 for closing at INIT, -1 for closing after an outcome, 1 for
 * closing after failure and 2 for a verify success.
 */
package ezpm.scanalert

import android.content.DialogInterface
import android.graphics.Color
import android.view.View

import com.example.ep_scan_alert_plugin.CouponStatus
import com.example.ep_scan_alert_plugin.VerifyStatus
import com.example.ep_scan_alert_plugin.WarrantyStatus

import io.flutter.plugin.common.MethodChannel

class VerifyDialogClickListener(
    @JvmField val scanResultView: ScanAlertPlugin,
    @JvmField val result: MethodChannel.Result,
    @JvmField val actionIndex: Int,
) : DialogInterface.OnClickListener {
    /**
     * Per-instance flag that keeps the SUCCESS branch from replying twice to the same result.
     */
    private var successReplied = false

    override fun onClick(dialog: DialogInterface, wrappers: Int) {
        when (actionIndex) {
            // INIT replies 0. SUCCESS, FAILED and VERIFIED reply -1. Any other status sends no
            // reply, yet the dialog is still dismissed.
            0 -> {
                if (scanResultView.verifyStatus!!.status == VerifyStatus.INIT.status) result.success(
                    0
                )
                else if (scanResultView.verifyStatus!!.status == VerifyStatus.SUCCESS.status || scanResultView.verifyStatus!!.status == VerifyStatus.FAILED.status || scanResultView.verifyStatus!!.status == VerifyStatus.VERIFIED.status) result.success(
                    -1
                )
                dialog.dismiss()
            }
            // At INIT this branch neither replies nor dismisses. For example, a first tap sends
            // goToGitsVerify, and once the status becomes SUCCESS a later tap replies 2.
            1 -> if (scanResultView.verifyStatus!!.status == VerifyStatus.INIT.status) {
                scanResultView.constraintLayout.visibility = View.GONE
                val drawable = SpinnerDrawable()
                drawable.strokePaint.setColor(Color.parseColor("#D7000F"))
                with(scanResultView.progressBar) {
                    visibility = View.VISIBLE
                    indeterminateDrawable = drawable
                }
                // This uses verifyingText, whereas cases 3 and 5 use verifyText.
                scanResultView.verifyTextView.text = scanResultView.verifyingText
                val map: MutableMap<String, Any?> = HashMap()
                map["method"] = "goToGitsVerify"
                map["code"] = scanResultView.code
                // If eventSink is null, the request is silently dropped while the spinner stays
                // visible.
                scanResultView.eventSink?.success(map)
            } else if (scanResultView.verifyStatus!!.status == VerifyStatus.SUCCESS.status) {
                // SUCCESS replies 2 once but leaves the dialog open.
                if (!successReplied) {
                    successReplied = true
                    result.success(2)
                }
            } else if (scanResultView.verifyStatus!!.status == VerifyStatus.FAILED.status || scanResultView.verifyStatus!!.status == VerifyStatus.VERIFIED.status) {
                // FAILED or VERIFIED replies 1 and closes the dialog.
                result.success(1)
                dialog.dismiss()
            }
            // For the coupon dialog, INIT replies 0 and FAILED replies -1. Any other status sends
            // no reply, but the dialog is always dismissed.
            2 -> {
                if (scanResultView.couponStatus!!.status == CouponStatus.INIT.status) result.success(
                    0
                ) else if (scanResultView.couponStatus!!.status == CouponStatus.FAILED.status) result.success(
                    -1
                )
                dialog.dismiss()
            }
            3 -> {
                // The dialog is recorded before the status check, so currentDialog is set even
                // when neither branch runs.
                scanResultView.currentDialog = dialog
                if (scanResultView.couponStatus!!.status == CouponStatus.INIT.status) {
                    scanResultView.couponConstraintLayout.visibility = View.GONE
                    val drawable = SpinnerDrawable()
                    drawable.strokePaint.setColor(Color.parseColor("#D7000F"))
                    with(scanResultView.progressBar) {
                        visibility = View.VISIBLE
                        indeterminateDrawable = drawable
                    }
                    scanResultView.verifyTextView.text = scanResultView.verifyText
                    val map: MutableMap<String, Any?> = HashMap()
                    map["method"] = "goToCouponVerify"
                    map["code"] = scanResultView.code
                    scanResultView.eventSink?.success(map)
                } else if (scanResultView.couponStatus!!.status == CouponStatus.FAILED.status) {
                    result.success(1)
                    dialog.dismiss()
                }
            }
            // Mirrors case 2 for the warranty status.
            4 -> {
                if (scanResultView.warrantyStatus!!.status == WarrantyStatus.INIT.status) result.success(
                    0
                ) else if (scanResultView.warrantyStatus!!.status == WarrantyStatus.FAILED.status) result.success(
                    -1
                )
                dialog.dismiss()
            }
            // Mirrors case 3 for the warranty status, using warrantyConstraintLayout and
            // goToWarrantyVerify.
            5 -> {
                scanResultView.currentDialog = dialog
                if (scanResultView.warrantyStatus!!.status ==
                    WarrantyStatus.INIT.status
                ) {
                    scanResultView.warrantyConstraintLayout.visibility = View.GONE
                    val drawable = SpinnerDrawable()
                    drawable.strokePaint.setColor(Color.parseColor("#D7000F"))
                    with(scanResultView.progressBar) {
                        visibility = View.VISIBLE
                        indeterminateDrawable = drawable
                    }
                    scanResultView.verifyTextView.text = scanResultView.verifyText
                    val map: MutableMap<String, Any?> = HashMap()
                    map["method"] = "goToWarrantyVerify"
                    map["code"] = scanResultView.code
                    scanResultView.eventSink?.success(map)
                } else if (scanResultView.warrantyStatus!!.status == WarrantyStatus.FAILED.status) {
                    result.success(1)
                    dialog.dismiss()
                }
            }
            else -> {
                // Any other index records the dialog, replies 1 and closes it.
                scanResultView.currentDialog = dialog
                result.success(1)
                dialog.dismiss()
            }
        }
    }

}
