/*
 * Sends ISAPI requests to a device on a given site and returns the response body through a Result
 * callback. It looks up the site's area domain and access token and reuses or creates a request
 * protocol from a small cache keyed on those values. It then runs the request off the main thread
 * and delivers the result on the main thread. All subscriptions share one disposable set, and
 * ON_DESTROY of the caller's lifecycle clears it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.app.Activity
import android.content.Context

import androidx.collection.LruCache
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ezpm.rxext.applyIoMainMaybe
import ezpm.devicesite.SiteOblatixInfoProvider

import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.common.os.hc.ax2.api.IsapiFlutterService
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.request.ISAPIRequestProtocol

import okhttp3.Response

/**
 * ISAPI请求服务实现
 */
@Route(path = "/alarmHost/isapiFlutterService")
class IsapiServiceImpl : IsapiFlutterService, LifecycleEventObserver {
    /**
     * Holds at most three protocols keyed by device serial, area domain and session; a fourth
     * evicts the least recently used.
     */
    private val requestMap: LruCache<String, ISAPIRequestProtocol> = LruCache(3)
    private val compositeDisposable = CompositeDisposable()

    /**
     * 从缓存取值，不存在时创建并放入缓存
     */
    inline fun <K : Any, V : Any> LruCache<K, V>.getOrPut(key: K, defaultValue: () -> V): V {
        // LruCache has no atomic get-or-create, so this check and put are not atomic by
        // themselves; the caller wraps them in synchronized.
        val value = get(key)
        if (value == null) {
            val newValue = defaultValue()
            put(key, newValue)
            return newValue
        }
        return value
    }

    override fun init(context: Context?) {

    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // clear() disposes every pending request made through this instance, not only the
                // destroyed owner's, and leaves the set usable for later calls.
                compositeDisposable.clear()
            }
            else -> {

            }
        }
    }

    override fun isapiRequest(
        activity: Activity,
        lifecycle: Lifecycle,
        method: String,
        url: String,
        deviceSerial: String,
        siteId: String?,
        param: String?,
        callback: (result: Result<String?>) -> Unit
    ) {
        // Without a site there is no domain or token to look up, so the caller gets a failure at
        // once and no request is sent.
        if (siteId == null) {
            callback.invoke(Result.failure(IllegalArgumentException("siteId is null")))
            return
        }
        SiteOblatixInfoProvider
            .getOblatixInfo(siteId)
            .map { oblatixInfoBean: OblatixInfoBean ->
                val areaDomain = oblatixInfoBean.areaDomain ?: "https://cloud-api.example"
                val sessionId = oblatixInfoBean.getDecodeAccessToken()

                ////获取RequestProtocol
                val requestProtocol = synchronized(requestMap) {
                    // A cached protocol is reused only while the serial, areaDomain and sessionId
                    // all match; a change creates a new protocol.
                    requestMap.getOrPut("$deviceSerial|$areaDomain|$sessionId") {
                        Axiom2RetrofitClient2.getInstance()
                            .getRequestProtocol(areaDomain, deviceSerial, sessionId)
                    }
                }
                ////获取ISAPIHttpInput，header传入一个空的hashmap
                val isapiHttpInput =
                    ISAPIHttpInput(url, method, HashMap<String, String>(), param)
                // request(Long.MAX_VALUE) buffers the whole body on the IO thread, so string() in
                // onSuccess reads from memory rather than the network on the main thread.
                requestProtocol.sendISAPIRequest(isapiHttpInput)
                    .also { it.body?.source()?.request(Long.MAX_VALUE) }
            }
            .applyIoMainMaybe()
            .subscribe(object : SingleObserver<Response> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                    // Registering here lets the destroy event of the caller's lifecycle cancel
                    // this request before its callback runs.
                    lifecycle.addObserver(this@IsapiServiceImpl)
                }

                override fun onError(e: Throwable) {
                    // Failures from the site lookup, protocol creation or the request itself all
                    // arrive here.
                    callback.invoke(Result.failure(e))
                }

                override fun onSuccess(t: Response) {
                    // A response without a body still counts as success with a null value, and
                    // this observer does not check the status code.
                    val responseBody: String? = t.body?.string()

                    callback.invoke(Result.success(responseBody))
                }
            })
    }
}
