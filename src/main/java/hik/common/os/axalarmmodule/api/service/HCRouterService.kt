/*
 * Declares an ARouter provider for handling a capture result within an Activity.
 */
package hik.common.os.axalarmmodule.api.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * HC设备路由服务
 */
interface HCRouterService : IProvider {
    /**
     * The outcome can come back as a nullable map or through a Result callback.
     */
    fun getPircamCaptureResult(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: (Result<Map<String, Any>>) -> Unit
    ): Map<String, Any>?
}
