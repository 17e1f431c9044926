/*
 * Requests a handover QR code from the cloud API and publishes the result through the model's
 * observable fields. A response is usable only with error code "0" and a non-empty handoverId.
 * Otherwise, or if the call throws, the fail callback gets an ErrorInfo and the scan-exception
 * flag turns true.
 */
package hik.business.os.convergence.feature.site.model

import ezpm.devicedetail.MiscUtils
import ezpm.scheduler.applyIoMainSingle
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.TemplateQrCodeReq
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirst

internal suspend fun DeliveryObserveModel.templateDeliveryByQrcodeSuspend(param:TemplateQrCodeReq, successCallback: (() -> Unit)? = null, failCallback: ((ErrorInfo) -> Unit)? = null) {
    kotlin.runCatching {
        CloudRetrofitClient.getInstance().api.generateTemplateQrCode(param)
            .applyIoMainSingle().awaitFirst()
    }.onSuccess { resp ->
        if (resp.errorCode != "0" || resp.data?.handoverId.isNullOrEmpty()) {
            // Uses the server's error message when it has one, else a localized network-error
            // string.
            val errorInfo = ErrorMapper.toErrorInfo(APIException(resp.errorCode, if (!resp.errorMessage.isNullOrEmpty()) resp.errorMessage!! else App.sInstance!!.getString(R.string.kOSCVGAgenceResultErrorNetwork)))
            // For these two codes only, the raw response data is attached as JSON under
            // "ex_message_key".
            if (resp.errorCode == "LAP008100" || resp.errorCode == "LAP008099") {
                val attachment = mutableMapOf<String, Any>()
                attachment["ex_message_key"] = GsonUtils.GSON.toJson(resp.data)
                errorInfo.attachment = attachment
            }
            failCallback?.invoke(errorInfo)
            _scanExceptionStatus.value = true
            return
        }
        val handoverId = resp.data.handoverId
        // Any other handover type, or a missing template model, yields "handover".
        val method = if (viewModel.templateModel?.handoverType == HandoverType.SHARE.value) "share" else "handover"
        val qrContent = "app-connect://vendor.example/onsitehandover?id=$handoverId&method=$method"
        // Renders the deep link as a QR bitmap; the bitmap, ID and expiry are all set before the
        // flags clear and the success callback runs.
        _scanBitmap.value = MiscUtils.generateQrCode(qrContent)!!
        _handoverId.value = handoverId ?: ""
        // Without an expiry time, the previously shown validity date stays as it was.
        resp.data?.expireTime?.let {
            _validityDate.value = CommonUtils2.formatTimeForZone(it.toLong(), "d/MM/yyyy HH:mm")
        }
        _scanExceptionStatus.value = false
        _qrCodeTimeout.value = false
        successCallback?.invoke()
    }.onFailure {
        val errorInfo = ErrorMapper.toErrorInfo(it)
        failCallback?.invoke(errorInfo)
        _scanExceptionStatus.value = true
    }
}
