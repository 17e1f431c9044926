/*
 * Declares the ARouter provider that HC networking code calls on worker threads in five cases: a
 * session refresh succeeds, a refresh fails, a refresh yields an empty session id, the area domain
 * changes, or a failed request needs reporting.
 */
package hik.common.os.platformclient.service.hc

import androidx.annotation.WorkerThread

import com.alibaba.android.arouter.facade.template.IProvider

import okhttp3.Request
import okhttp3.Response

interface IHCEventService : IProvider {
    /**
     * 刷新sessionId成功
     * @param refreshRespV3 刷新接口返回数据
     */
    @WorkerThread
    fun onRefreshSessionSuccess(refreshRespV3: Map<String, Any?>)

    /**
     * 刷新sessionId失败
     */
    @WorkerThread
    fun onRefreshSessionError(isAutoLogin: Boolean, exception: Exception)

    /**
     * 刷新后sessionId为空
     */
    @WorkerThread
    fun onRefreshSessionIdEmpty()

    /**
     * 切换areaDomain
     */
    @WorkerThread
    fun onChangeAreaDomain(areaDomain: Map<String, Any>)

    /**
     * 请求错误上报
     */
    @WorkerThread
    fun requestErrorReport(request: Request, response: Response?)
}
