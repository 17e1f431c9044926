/*
 * Sends OTAP requests. A protocol object built from OTAPParam and an optional builder config
 * supplies a Retrofit, from which an IOTAPService is created for each call. The three request
 * helpers run the call on the IO scheduler and switch to the Android main thread. There they read
 * the body as text, map it with the shared JsonUtils mapper into the reified T and pass it to
 * RequestResult. One client is shared through OTAPClientHolder.
 */
package hik.common.os.otapclient

import android.annotation.SuppressLint
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.otapclient.api.IOTAPService
import hik.common.os.otapclient.api.retrofit.CookieJarImpl
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.common.os.otapclient.request.OTAPRequestProtocol
import hik.common.os.otapclient.util.JsonUtils

@SuppressLint("NewApi")
class OTAPClient {

    fun getOTAPRequest(
        otapParam: OTAPParam,
        buildConfig: IOTAPBuilderConfig? = null
    ): IOTAPProtocol {
        return OTAPRequestProtocol(otapParam, buildConfig)
    }

    fun obtainOTapService(otapProtocol: IOTAPProtocol): IOTAPService {
        // A new service proxy is created on every call, and each request helper calls this first.
        return otapProtocol.retrofit().create(IOTAPService::class.java)
    }

    fun switchLog(isSwitch: Boolean) {
        OTAPILog.mOpenLog = isSwitch
    }

    /**
     * T::class.java drops type arguments, so T should be a plain class; a generic target such as a
     * list is read without its element type.
     */
    inline fun <reified T> otapAttributeObtain(
        otapProtocol: IOTAPProtocol,
        domain: String,
        function: String,
        isFromDevice: Boolean = true,
        result: RequestResult<T>
    ) {
        this.obtainOTapService(otapProtocol).otapAttributeObtain(
            domain,
            function,
            isFromDevice = isFromDevice
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val string = it.string()
                result.onSuccess(JsonUtils.getMapper().readValue(string, T::class.java))
            }, {
                result.onFailed(it)
            })
    }

    inline fun <reified T> otapAttributeSet(
        otapProtocol: IOTAPProtocol,
        domain: String,
        function: String,
        obj: Any?,
        result: RequestResult<T>
    ) {
        // Same pipeline as otapAttributeObtain, except obj is sent as requestBody.
        this.obtainOTapService(otapProtocol).otapAttributeSet(
            domain,
            function,
            requestBody = obj,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val string = it.string()
                result.onSuccess(JsonUtils.getMapper().readValue(string, T::class.java))
            }, {
                result.onFailed(it)
            })
    }

    inline fun <reified T> otapServiceOperate(
        otapProtocol: IOTAPProtocol,
        domain: String,
        function: String,
        obj: Any?,
        result: RequestResult<T>
    ) {
        this.obtainOTapService(otapProtocol).otapServiceOperate(
            domain,
            function,
            requestBody = obj,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val string = it.string()
                result.onSuccess(JsonUtils.getMapper().readValue(string, T::class.java))
            }, {
                result.onFailed(it)
            })
    }

    /**
     * Built once per client on first access; lazy synchronises that first creation by default.
     */
    val cookieJar by lazy {
        return@lazy CookieJarImpl()
    }

    /**
     * Applies the callbacks' mapping to JSON already in hand, and any exception from readValue
     * reaches the caller.
     */
    inline fun <reified T> parse(data: String): T {
        return JsonUtils.getMapper().readValue(data, T::class.java)
    }

    /**
     * The object is initialised on first access to holder, so the shared client is created once
     * and lazily.
     */
    object OTAPClientHolder {
        val holder: OTAPClient = OTAPClient()
    }

    companion object {
        @JvmStatic
        val instance: OTAPClient
            get() = OTAPClientHolder.holder
    }
}
