/*
 * Exposes three methods to JavaScript running in ScanResultWebActivity's page. Calls come in on a
 * WebView background thread, so the share and page-ready work is passed to runOnUiThread, while a
 * back press simply finishes the activity.
 */
package ezpm.scan2

import android.webkit.JavascriptInterface

import ezpm.dispatch14.DispatchRunnable
import ezpm.dispatch16.TaskRunnable

import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity

/**
 * js 交互接口
 *
 */
class WebJsBridge(@JvmField val activity: ScanResultWebActivity) {

    /**
     * 主动分享
     * @param jsonData 原生能力参数，jsonobject STRING
     */
    @JavascriptInterface
    fun appShare(jsonData: String) {
        activity.runOnUiThread(DispatchRunnable(20, jsonData, activity))
    }

    /**
     * 设置后退按钮事件
     */
    @JavascriptInterface
    fun onJsBackPressed() {
        activity.finish()
    }

    /**
     * 页面加载完成
     */
    @JavascriptInterface
    fun onPageReady() {
        activity.runOnUiThread(TaskRunnable(activity, 13))
    }

}
