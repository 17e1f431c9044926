package app.flutter.callbacks

import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.business.os.convergence.feature.flutter.service.DeviceWrapperException
import hik.business.os.convergence.feature.flutter.service.IsapiResponseException
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.util.XmlUtils
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import app.dispatch9.QuasaRiaConfigPresenter
import okhttp3.Response
import java.nio.charset.StandardCharsets

/**
 * Function1 adapter that packs two unrelated callbacks into one class. Each constructor stores up
 * to four values in generic slots plus a flag, and caseIndex picks which branch of invoke casts
 * them back. The slot types differ per constructor, so a slot must only be read in its own branch.
 */
class Function8 : Function1<Any?, Any?> {

    constructor(thirdArg: QuasaRiaConfigPresenter, xmlMode: Boolean, fourthArg: SADPDeviceModel, firstArg: String, secondArg: String) {
        this.caseIndex = 3
        this.xmlMode = xmlMode
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    constructor(firstArg: String, secondArg: String, thirdArg: String, fourthArg: String?, xmlMode: Boolean) {
        this.caseIndex = 0
        this.xmlMode = xmlMode
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    // Kinds 1 and 2 (androidx.navigation NavControllerImpl's and Compose foundation's
    // TextFieldSelectionState's own lambdas, merged here by R8) and their constructors are removed:
    // nothing in the program builds them.


    /**
     * 0 and 3 select the numbered branches in invoke.
     */
    private val caseIndex: Int
    private val xmlMode: Boolean
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?
    private val fourthArg: Any?

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // constructor(String, String, String, String, Boolean)
            0 -> {
                val ioScheduler = CommonServiceImpl.ioScheduler
                // The argument must be an OblatixInfoBean, or a ClassCastException is thrown before
                // any request is made.
                val oblatixInfoBean = p1 as OblatixInfoBean
                val areaDomain = oblatixInfoBean.areaDomain
                // A null area domain falls back to the fixed default host, so the request is
                // always built with a non-null URL.
                val apiUrl = areaDomain ?: "https://iusopen.ezvizlife.com"
                val accessToken = oblatixInfoBean.getDecodeAccessToken()
                val oblatixParam = ISAPIRequestParam_Oblatix(
                    apiUrl,
                    firstArg as String,
                    accessToken
                )
                val factory = ISAPIRequestFactory.getInstance()
                val request = factory.getISAPIRequest(oblatixParam)
                val isapiHttpInput = ISAPIHttpInput(
                    secondArg as String,
                    thirdArg as String,
                    HashMap(),
                    fourthArg as String?
                )
                // ISAPIException is rewrapped as DeviceWrapperException with its error code, and a
                // null message becomes "". Any other exception is rethrown as it is.
                val response: Response = try {
                    request.sendISAPIRequest(isapiHttpInput)
                } catch (apiException: ISAPIException) {
                    val errorCode = apiException.getErrorCode()
                    val message = apiException.message ?: ""
                    throw DeviceWrapperException(errorCode, message, apiException)
                } catch (exception: Exception) {
                    throw exception
                }
                // A response with no body fails with the localized network error text, not an NPE.
                val responseBody =
                    response.body
                        ?: throw Exception(
                            App.instance
                                .getString(R.string.kOSCVGNetworkException)
                        )
                // Buffers the whole body, then reads a clone of the buffer, so the response's own
                // buffer is not consumed by this read.
                val rawString = responseBody.use {
                    val source = it.source()
                    source.request(Long.MAX_VALUE)
                    source.buffer.clone().readString(StandardCharsets.UTF_8)
                }
                val ptzResponse: PTZResponse? =
                    if (xmlMode) {
                        // An XML parse failure yields null, which makes the raw text the result.
                        // The JSON path has no catch, so a JSON parse error propagates.
                        try {
                            XmlUtils.formXml(rawString, PTZResponse::class.java)
                        } catch (ex: Exception) {
                            null
                        }
                    } else {
                        GsonUtils.GSON.fromJson(rawString, PTZResponse::class.java)
                    }
                // Status 0 or 1, or a body that could not be parsed, returns the raw text. Any
                // other status becomes an IsapiResponseException carrying the error code, an error
                // map and the status string.
                if (ptzResponse == null || ptzResponse.getStatusCode() == 1 || ptzResponse.getStatusCode() == 0) {
                    return rawString
                }
                throw IsapiResponseException(
                    ptzResponse.getErrorCode(),
                    GsonUtils.toMap(ptzResponse) as Map<String, Any>,
                    ptzResponse.getStatusString()
                )
            }

            // constructor(QuasaRiaConfigPresenter, Boolean, SADPDeviceModel, String, String)
            3 -> {
                val presenter = thirdArg as QuasaRiaConfigPresenter
                val sadpDevice = fourthArg as SADPDeviceModel
                // The Boolean argument is only type-checked. Its value is not passed on.
                p1 as Boolean
                return QuasaRiaConfigPresenter.onModifyNetConfigSuccess(
                    presenter,
                    xmlMode,
                    sadpDevice,
                    firstArg as String,
                    secondArg as String
                )
            }

            // Kind 4 (the (Context, String, String, Boolean, Function1) constructor, the former else): its body stands inline in BleLoginManager.verify (the login result lambda); nothing builds it.
            else -> throw IllegalStateException("Function8 case $caseIndex")
        }
    }
}
