/*
 * Implements the web view's StatisticEvent callbacks by forwarding events that come from JS to
 * FlurryReporter. beginEvent and endEvent pass attributes through unchanged. logEvent and
 * jsStartEvent first run them through enrichWebViewAttributes, which splits a leading href token
 * off values and adds region, URL, page, router, web view version and network type. Events
 * arriving under DEV_FUNCTION_ANALYZE_EVENT are rerouted to dev_wb_load_analyze_duration with a
 * summed total added.
 */
package ezpm.analytics

import android.text.TextUtils
import android.net.Uri

import ezpm.network.NetworkStatusMonitor
import netutil.NetworkUtils
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.webview.basic.JsEvent
import hik.common.os.webview.basic.StatisticEvent
import hik.common.os.webview.utils.WebViewUtil

class WebViewStatistics : StatisticEvent {

    override fun beginEvent(data: JsEvent) {
        FlurryReporter.logEvent(data.eventId, data.attributes)
    }

    override fun endEvent(data: JsEvent) {
        FlurryReporter.submitEventWith(data.eventId, data.attributes)
    }

    override fun jsStartEvent(value: String) {
        val attributes = mapOf(
            FlurryAnalysisEnum.WB_JS_START_DURATION.key to value
        )
        // Sends the JS start duration to the shared function-analysis event under
        // WB_JS_START_DURATION, with the same enrichment that logEvent applies.
        FlurryReporter.logEventChecked(
            FlurryAnalysisEnum.DEV_FUNCTION_ANALYZE_EVENT.key,
            enrichWebViewAttributes(attributes)
        )
    }

    override fun logEvent(data: JsEvent) {
        if (data.eventId == FlurryAnalysisEnum.DEV_FUNCTION_ANALYZE_EVENT.key) {
            // webview 埋点
            val newAttributes = enrichWebViewAttributes(data.attributes)

            // Sums the seven stage times, with missing keys counting as 0. For example, dns 10 and
            // tcp 20 with the rest absent gives 30. If any present value is not an integer, toInt
            // throws and the total stays 0.
            var wb_portal_total_time = 0
            try {
                wb_portal_total_time = (newAttributes["wb_dns_time"] ?: "0").toInt() +
                        (newAttributes["wb_tcp_time"] ?: "0").toInt() +
                        (newAttributes["wb_request_time"] ?: "0").toInt() +
                        (newAttributes["wb_dom_time"] ?: "0").toInt() +
                        (newAttributes["wb_whitescreen_time"] ?: "0").toInt() +
                        (newAttributes["wb_domready_time"] ?: "0").toInt() +
                        (newAttributes["wb_onload_time"] ?: "0").toInt()
            } catch (e:Exception){

            }


            // The total goes into the enriched copy, so the JsEvent's own attributes are left as
            // they were.
            newAttributes["wb_portal_total_time"] = wb_portal_total_time.toString()
            FlurryReporter.logEventChecked(
                "dev_wb_load_analyze_duration",
                newAttributes
            )
        } else {
            FlurryReporter.logEventChecked(
                data.eventId,
                enrichWebViewAttributes(data.attributes)
            )
        }
    }

    companion object {

        /**
         * Builds a new map. On any exception it returns whatever was added so far, which may lack
         * the URL, version and network keys.
         */
        fun enrichWebViewAttributes(attributes: Map<String, String>): HashMap<String, String> {
            val newAttributes = HashMap<String, String>()
            try {
                var href = ""
                for (m in attributes) {
                    val key = m.key
                    val value = m.value
                    // A value that splits on single spaces into exactly two parts is read as "href
                    // value". For example, "<url> 350" stores 350 under its key and keeps the url
                    // as href. When several entries have this form, the last one iterated sets
                    // href.
                    val newValues = value.split(" ")
                    if (newValues.size == 2) {
                        href = newValues[0]
                        newAttributes[key] = newValues[1]
                    } else {
                        newAttributes[key] = value
                    }
                }

                // Region and URL both come from the href found above, or from an empty string when
                // no value had two parts.
                newAttributes["wb_load_region"] = CloudRetrofitClient.getInstance().getAreaShotByUrl(href)
                // 打开portal的链接
                newAttributes["wb_load_url"] = href
                // webview版本
                val context = App.instance.applicationContext

                newAttributes["wb_version"] = WebViewUtil.getWebViewVersion(context)
                // 打开的页面名
                var fragment = "-"
                var path = "-"
                // Page is the first path segment of the parsed URL, and router is the fragment
                // with every "/" removed, so "/site/list" becomes "sitelist". Both stay "-" when
                // href is empty or lacks that part.
                if (!TextUtils.isEmpty(href)) {
                    val replace = CommonUtils2.parseUrl(href)
                    val uri = Uri.parse(replace.path)
                    val pathSegments = uri.pathSegments
                    if (pathSegments != null && pathSegments.isNotEmpty()) {
                        path = pathSegments[0]
                    }
                    uri.fragment?.let { fragment = it.replace("/", "") }
                }
                newAttributes["wb_load_page"] = path
                newAttributes["wb_load_router"] = fragment

                val networkUtils = NetworkStatusMonitor.networkUtils

                // Checks run in the order wifi, cable, cellular, and the first whose state equals
                // 2 wins. When none matches, the status is "-".
                var status = "-"
                if (NetworkUtils.getActiveNetworkState() == 2) {
                    status = "wifi"
                } else if (NetworkUtils.getEthernetState() == 2) {
                    status = "cable"
                } else if (NetworkUtils.getMobileNetworkState() == 2) {
                    status = "cellular"
                }
                newAttributes["net_status"] = status

            } catch (e: Exception) {
            }
            return newAttributes
        }
    }

}
