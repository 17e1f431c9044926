package app.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import hik.common.os.commonwidget.R
import hik.hpc.webview.common.CommonInnerPresentActivity

object WebViewLauncher {

    /**
     * @param activity 发起方 Activity
     * @param bundle 可选的额外参数 Bundle
     * @param pushUrl 目标页面 URL
     * @param baseUrl 基础 URL
     * @param presentCallback result 回调（可为 null）
     * @param externalPath key_external_path
     * @param assetsPath key_assets_path
     * @param basePage true 表示基础 WebView 页
     */
    fun launch(
        activity: Activity,
        bundle: Bundle?,
        pushUrl: String,
        baseUrl: String,
        presentCallback: ((Any?) -> Unit)?,
        externalPath: String? = null,
        assetsPath: String? = null,
        basePage: Boolean = true
    ) {
        val intent = Intent(activity, CommonInnerPresentActivity::class.java).apply {
            putExtra("BASE_URL", baseUrl)
            putExtra("PUSH_URL", pushUrl)
            putExtra("key_external_path", externalPath)
            putExtra("BASE_PAGE", basePage)
            // The assets path is added only when non-null; the external path is always put, even
            // as null.
            assetsPath?.let { putExtra("key_assets_path", it) }
            // Bundle extras are merged last, so a key such as "BASE_URL" in the bundle overrides
            // the explicit argument.
            bundle?.let { putExtras(it) }
        }
        // The callback lives in a static field on CommonInnerPresentActivity, so a second launch
        // before the first page returns replaces the earlier callback.
        CommonInnerPresentActivity.presentCallback = presentCallback
        activity.startActivity(intent)

        // 自下而上滑入动画
        activity.overridePendingTransition(
            R.anim.os_cw_slide_in_from_bottom,
            R.anim.os_cw_slide_out_to_bottom
        )
    }
}
