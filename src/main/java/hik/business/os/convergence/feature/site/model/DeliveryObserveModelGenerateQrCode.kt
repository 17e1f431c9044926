/*
 * Requests a handover QR code for a site and turns the reply into observable state. A reply counts
 * as success only when errorCode is "0" and handoverId is non-empty. In that case the QR bitmap,
 * the handover id and the formatted expiry are published, both error flags are reset and the
 * success callback runs. Any other reply becomes an APIException mapped to ErrorInfo. Both that
 * path and a thrown exception end with the fail callback and _scanExceptionStatus set to true.
 */
package hik.business.os.convergence.feature.site.model

import ezpm.devicedetail.MiscUtils
import ezpm.scheduler.applyIoMainSingle
import ezpm.util6.CommonUtils2
import java.util.Date
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirst

internal suspend fun DeliveryObserveModel.generateQrCodeSuspend(
    param: SiteInviteParam,
    successCallback: (() -> Unit)?,
    failCallback: ((ErrorInfo) -> Unit)?
) {
    runCatching {
        CloudRetrofitClient.getInstance().api.generateQrCode(param)
            .applyIoMainSingle()
            .awaitFirst()
    }.onSuccess { bean ->
        if (bean.errorCode == "0" && (bean.data?.handoverId?.isNotEmpty() == true)) {
            // The method parameter is "share" only when the view model's transMode is Share. Every
            // other mode gives "handover".
            val qrCodeInfo = "siteapp://handover.example/onsitehandover?id=${bean.data.handoverId}&method=" +
                    if (viewModel.transMode == TransMode.Share) "share" else "handover"
            val bitmap = MiscUtils.generateQrCode(qrCodeInfo)
            _scanBitmap.value = bitmap!!
            _handoverId.value = bean.data.handoverId ?: ""
            // When expireTime is null, _validityDate is not touched and keeps its previous value.
            // Otherwise the value is read as epoch milliseconds and formatted with an unpadded
            // day, a two-digit month and 24-hour time.
            bean.data?.expireTime?.run {
                _validityDate.value = CommonUtils2.formatDate("d/MM/yyyy HH:mm", Date(this.toLong()))
            }
            _scanExceptionStatus.value = false
            _qrCodeTimeout.value = false
            successCallback?.invoke()
        } else {
            // A null or empty server message is replaced by the localized network error string, so
            // the ErrorInfo always has text.
            val errMessage = if (bean.errorMessage.isNullOrEmpty()) {
                App.instance.getString(R.string.kOSCVGAgenceResultErrorNetwork)
            } else bean.errorMessage
            val exception =
                APIException(bean.errorCode, errMessage).run {
                    ErrorMapper.toErrorInfo(this)
                }
            // For these two codes only, the reply data is attached as JSON under "ex_message_key"
            // so the fail callback can read it.
            if (bean.errorCode == "LAP008100" || bean.errorCode == "LAP008099") {
                exception.attachment = mutableMapOf<String, Any>(
                    "ex_message_key" to GsonUtils.GSON.toJson(bean.data)
                )
            }
            failCallback?.invoke(exception)
            _scanExceptionStatus.value = true
        }
    }.onFailure {
        val failure = ErrorMapper.toErrorInfo(it)
        failCallback?.invoke(failure)
        _scanExceptionStatus.value = true
    }
}
