package ezpm.bind

import android.app.Activity
import app.log.Logger2
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.scanqrcode.BarScanner
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The error end of the invite-account check that a scanned DPP register link starts
 * (action.dispatch.ComposerActionLambda kind 27). Written from that call site: the loading that
 * the check showed ends, the request's error is shown, and scanning goes on, as the other scan
 * handlers do after a code they could not use; the scanned code is logged with the error.
 */
class DppErrorAction(
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
    @JvmField val qrCode: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val throwable = value as Throwable?
        Logger2.d("QrCodeBindDPP", "validDpp failed for $qrCode: ${throwable?.message}")
        BarScanner.hideLoading()
        val message = ErrorMapper.toErrorInfo(throwable).errorMessage
        if (!message.isNullOrEmpty()) {
            ToastEx.show(activity, message)
        }
        BarScanner.continueScan()
    }
}
