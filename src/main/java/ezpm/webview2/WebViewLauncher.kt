/*
 * Starts the present web view page from a bundle and a base URL. Before startActivity, it stores
 * the URL in the static HPCPresentWebViewActivity.pushUrl, which ActivityRouteHandler variant 0
 * reads back as its base URL.
 */
package ezpm.webview2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import ezpm.navigation.UrlRouter
import hik.common.os.commonwidget.R
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.HPCPresentWebViewActivity
import hik.hpc.webview.utils.RouterType

/**
 * Opens HPCPresentWebViewActivity with a bottom slide animation, except for universal links, which
 * go to the common service instead and start no activity.
 */
object WebViewLauncher {

    @JvmStatic
    fun launch(
        activity: Activity,
        bundle: Bundle,
        baseUrl: String,
    ) {
        val intent = Intent(activity, HPCPresentWebViewActivity::class.java)
        intent.putExtras(bundle)
        // This check comes after the intent is built but before pushUrl is written, so a universal
        // link leaves pushUrl unchanged. When commonService is null, nothing at all happens.
        if (UrlRouter.resolveRouterType(baseUrl) == RouterType.UniversalLink) {
            UrlRouter.commonService?.openUniversalLink(activity, baseUrl)
            return
        }
        // Only a non-empty, whitelisted URL passes through addLanguage; an empty string, for
        // example, is stored as it is.
        HPCPresentWebViewActivity.pushUrl = if (!TextUtils.isEmpty(baseUrl) &&
            UrlHelper.inWhiteList(baseUrl)
        ) {
            UrlRouter.addLanguage(baseUrl)
        } else {
            baseUrl
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.os_cw_slide_in_from_bottom,
            R.anim.os_cw_slide_out_to_bottom
        )
    }
}
