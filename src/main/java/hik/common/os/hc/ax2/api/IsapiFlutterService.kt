/*
 * Lets Flutter send an ISAPI request through native code, with the nullable response string
 * returned in a Result callback.
 */
package hik.common.os.hc.ax2.api

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Des: 给flutter调用的isapi透传，其他（ehome透传等）
 */
interface IsapiFlutterService : IProvider {

    fun isapiRequest(
        activity: Activity,
        lifecycle: Lifecycle,
        method: String,
        url: String,
        deviceSerial: String,
        siteId: String?,
        param: String?,
        callback: ((Result<String?>) -> Unit)
    )
}
