/*
 * Routes a page path to an H5, native or Flutter screen using a route table loaded from a JSON
 * stream. init stores the H5 delegate and starts an IO coroutine that fills routeMap and then sets
 * the loaded flag. dealPage runs preProcess on the main thread, which waits for that load,
 * rewrites universal links and picks a page type, then hands the result to dealPageInternal.
 * dealPageInternal splits query parameters off the path, lets interceptors stop the route, and
 * dispatches by type, reporting through RouteCallback with numeric error codes. If init was never
 * called, dealPage fails with code 1.
 */
package hik.common.os.universalrouter.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.universalrouter.AbsRouteFlutterActivity
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.universalrouter.callback.IH5Delegate
import hik.common.os.universalrouter.callback.RouteCallback
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 路由分发器
 */
class RouteDispatcher(private val routeMap: HashMap<String, Map<String, String>>) {

    /**
     * Set by init and used by the H5 branches of dealPageInternal; it is null until init runs.
     */
    private var h5Delegate: IH5Delegate? = null

    /**
     * Job of the IO coroutine started by init; preProcess joins it while the table is still
     * loading.
     */
    private var loadRouteTableJob: Job? = null

    /**
     * Set in the finally block of the loading coroutine, so it becomes true even when parsing
     * stopped early, and whatever entries were added by then are used.
     */
    private var isRouteTableLoaded = false

    /**
     * Result of preProcess: onSuccess gets the resolved page type and the rewritten path, which
     * may still carry a query string; onError gets a numeric code and message.
     */
    interface PreProcessCallback {

        fun onSuccess(routeType: String, path: String)

        fun onError(type: Int, msg: String?)
    }

    /**
     * Each call launches its own coroutine on Dispatchers.Main, so the callback always runs on the
     * main thread after any pending table load.
     */
    private fun preProcess(path: String, callback: PreProcessCallback) {
        //处理一些Pre的任务
        CoroutineScope(Dispatchers.Main).launch {
            if (!isRouteTableLoaded) {
                val job = loadRouteTableJob
                // A null job means init was never called; an inactive job while the flag is still
                // false is treated the same way.
                if (job == null || !job.isActive) {
                    callback.onError(1, "please initialize HiRouter before use it")
                    return@launch
                } else {
                    // 等待路由表加载完成
                    loadRouteTableJob?.join()
                }
            }

            //处理通用链接
            var resultPath = path
            val uri = Uri.parse(resultPath)
            // A non-null pair replaces the path: for example, the pair ("mod/page", "x=1") becomes
            // "mod/page?x=1", and a null second part adds no query.
            val universalLinkPath = UniversalRouter.decodeUniversalLink(uri)
            if (universalLinkPath != null) {
                resultPath = universalLinkPath.first
                val params = universalLinkPath.second
                if (params != null) {
                    resultPath += "?$params"
                }
            }

            val type: String
            // Full http or https URLs skip the table lookup and are routed as H5_PAGE.
            if (isUrlLink(resultPath)) {
                type = "H5_PAGE"
            } else {
                if (resultPath.startsWith("universalRouter://")) {
                    resultPath = resultPath.substring(18)
                }
                // The lookup uses the path without its query; a missing entry or a missing "type"
                // key both default to Flutter.
                val value = routeMap[getRealPage(resultPath)]
                type = value?.getOrElse("type") {
                    "Flutter"
                } ?: "Flutter"
            }
            // The query string is kept here and split again in dealPageInternal.
            callback.onSuccess(type, resultPath)
        }
    }

    /**
     * sender must be an Activity or a Fragment; the cast below happens before the try block, so
     * any other type is not reported through the callback.
     */
    private fun dealPageInternal(
        sender: Any,
        //path可能会携带参数
        path: String,
        type: String,
        requestCode: Int?,
        callback: RouteCallback?
    ) {
        //获取当前Sender的Activity对象
        val fragment: Fragment? = sender as? Fragment
        val activity: Activity? = if (sender is Activity) {
            sender
        } else {
            (sender as Fragment).activity
        }

        // A fragment not attached to an activity gives null here, and the route ends without
        // calling the callback.
        if (null == activity) {
            return
        }

        //路由
        try {
            // Both parts split at the first '?': "mod/page?x=1&y=2" gives realPath "mod/page" and
            // params "x=1&y=2".
            val realPath = getRealPage(path)
            val params = getParams(path)

            //processInterceptors返回true则不走后续的跳转逻辑
            if (UniversalRouter.processInterceptors(realPath, params)) {
                // A consumed route calls neither onSuccess nor onError.
                return
            }

            when (type) {
                "H5_DD" -> {
                    val url = getUrl(realPath)
                    var result = false
                    if (url != null) {
                        var finalUrl = url
                        if (!params.isNullOrBlank()) {
                            if (finalUrl.contains('?')) {
                                finalUrl += "&$params"
                            } else {
                                finalUrl += "?$params"
                            }
                        }
                        h5Delegate?.pushOnlineWithUrl(
                            activity,
                            finalUrl,
                            requestCode,
                            "UNIVERSAL_EXTRA_RESULT_STR"
                        )
                        callback?.onSuccess()
                        result = true
                    }
                    if (!result && callback != null) {
                        // Code 6 means the table entry has no "value" or the page is not in the
                        // table.
                        callback.onError(6, "can not find h5 url for page:$path")
                    }
                }
                "H5_FD", "H5_Local" -> {
                    // Builds the URL the same way as H5_DD, but passes it to
                    // pushOnlineWithFullPath instead of pushOnlineWithUrl.
                    val url = getUrl(realPath)
                    var result = false
                    if (url != null) {
                        var finalUrl = url
                        if (!params.isNullOrBlank()) {
                            if (finalUrl.contains('?')) {
                                finalUrl += "&$params"
                            } else {
                                finalUrl += "?$params"
                            }
                        }
                        h5Delegate?.pushOnlineWithFullPath(
                            activity,
                            finalUrl,
                            requestCode,
                            "UNIVERSAL_EXTRA_RESULT_STR"
                        )
                        callback?.onSuccess()
                        result = true
                    }
                    if (!result && callback != null) {
                        callback.onError(6, "can not find h5 url for page:$path")
                    }

                }
                "Native" -> {
                    //原生页面
                    val postcard = ARouter.getInstance()
                        .build("/$realPath")
                    // The whole raw query string goes into one extra; it is not split into
                    // separate keys.
                    if (params != null) {
                        postcard.withString("UNIVERSAL_EXTRA_PARAMS_STR", params)
                    }
                    // Fragment senders use the fragment overload so that a result with a request
                    // code returns to the fragment.
                    if (fragment != null) {
                        openNative(postcard, fragment, requestCode, callback)
                    } else {
                        openNative(postcard, activity, requestCode, callback)
                    }
                }
                "H5_PAGE" -> {
                    //h5
                    h5Delegate?.pushOnlineWithFullPath(
                        activity, path, requestCode, "UNIVERSAL_EXTRA_RESULT_STR"
                    )
                    // H5_PAGE pushes the original path, query included, not the split realPath.
                    callback?.onSuccess()
                }
                "Flutter" -> {
                    //flutter页面
                    AbsRouteFlutterActivity.open(sender, path, requestCode)
                    //flutter页面直接回复跳转成功
                    callback?.onSuccess()
                }
                else -> {
                    //未指定已知的type
                    callback?.onError(5, "unrecognized page type:$type")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any throwable from the lookup, the interceptors or navigation is reported as code
            // 999.
            callback?.onError(999, e.message)
        }
    }

    /**
     * Public entry point; requestCode null means a plain start, and non-null means start for
     * result.
     */
    fun dealPage(any: Any, path: String, requestCode: Int?, routeCallback: RouteCallback?) {
        //处理一些Pre的任务
        preProcess(path, object : PreProcessCallback {
            override fun onSuccess(routeType: String, path: String) {
                dealPageInternal(any, path, routeType, requestCode, routeCallback)
            }

            override fun onError(type: Int, msg: String?) {
                routeCallback?.onError(type, msg)
            }
        })

    }

    /**
     * Returns the same map instance that the loading coroutine writes to on an IO thread.
     */
    fun getRouteMap(): Map<String, Map<String, String>> {
        return routeMap
    }

    private fun getUrl(page: String): String? {
        // Null when the page is not in the table or its entry was stored without a "value".
        return routeMap[page]?.get("value")
    }

    /**
     * "mod/page?" gives an empty string, which the H5 branches treat as no params but the Native
     * branch still adds as an extra.
     */
    private fun getParams(page: String): String? {
        val userParamsIndex = page.indexOf("?")
        if (userParamsIndex == -1) {
            return null
        }
        return page.substring(userParamsIndex + 1)
    }

    private fun getRealPage(page: String): String {
        val userParamsIndex = page.indexOf("?")
        if (userParamsIndex == -1) {
            return page
        }
        return page.substring(0, userParamsIndex)
    }

    private fun isUrlLink(path: String): Boolean {
        return path.startsWith("https://") || path.startsWith("http://")
    }

    /**
     * onFound reports success and onLost reports code 4 with an empty message; arrival and
     * interrupt report nothing further.
     */
    private fun openNative(
        postcard: Postcard,
        activity: Activity,
        requestCode: Int?,
        callback: RouteCallback?
    ) {
        val navigationCallback = object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
                callback?.onSuccess()
            }

            override fun onLost(postcard: Postcard?) {
                //没有找到路由后,回调这里
                callback?.onError(4, "")
            }

            override fun onArrival(postcard: Postcard?) {
            }

            override fun onInterrupt(postcard: Postcard?) {
            }
        }
        // A request code makes ARouter start the activity for a result on the given activity.
        if (null != requestCode) {
            postcard.navigation(activity, requestCode, navigationCallback)
        } else {
            postcard.navigation(activity, navigationCallback)
        }
    }

    private fun openNative(
        postcard: Postcard,
        fragment: Fragment,
        requestCode: Int?,
        callback: RouteCallback?
    ) {
        // With a request code, the Intent is built by hand from the completed postcard so that the
        // fragment receives the result; a failure in completion reaches the catch in
        // dealPageInternal.
        if (null != requestCode) {
            LogisticsCenter.completion(postcard)
            val intent = Intent(fragment.context, postcard.destination)
            intent.putExtras(postcard.extras)
            val flags = postcard.flags
            // A flags value of -1 is treated as no flags, and the Intent's default flags are kept.
            if (-1 != flags) {
                intent.flags = flags
            }
            val action = postcard.action
            if (!TextUtils.isEmpty(action)) {
                intent.action = action
            }

            fragment.startActivityForResult(intent, requestCode)
            // Success is reported right after the start, with no lost or found step on this path.
            callback?.onSuccess()
        } else {
            // Without a request code, the fragment's context is used, and the result is the same
            // as in the activity overload.
            postcard.navigation(fragment.context, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {
                    callback?.onSuccess()
                }

                override fun onLost(postcard: Postcard?) {
                    //没有找到路由后,回调这里
                    callback?.onError(4, "")
                }

                override fun onArrival(postcard: Postcard?) {
                }

                override fun onInterrupt(postcard: Postcard?) {
                }
            })
        }
    }

    /**
     * Lines are joined without separators, which does not change the JSON content; a read error
     * gives "", and the reader is closed in every case, which also closes the stream.
     */
    private fun streamToString(inputStream: InputStream): String {
        var reader: BufferedReader? = null
        val content = StringBuilder()
        try {
            reader = BufferedReader(InputStreamReader(inputStream, Charset.forName("utf-8")))
            var ch: String?
            while (reader.readLine().also { ch = it } != null) {
                content.append(ch)
            }
            return content.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reader?.close()
        }
        return ""
    }

    /**
     * Each call starts a new load and replaces the stored job; entries are added to the shared
     * routeMap passed to the constructor.
     */
    fun init(routeFile: InputStream, h5Delegate: IH5Delegate) {
        this.h5Delegate = h5Delegate
        loadRouteTableJob =
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val jsonString = streamToString(routeFile)
                    // An empty file ends the load, but the finally block still marks the table as
                    // loaded, so every page then resolves to Flutter.
                    if (jsonString.isEmpty()) {
                        return@launch
                    }
                    val data = JSONObject(jsonString)
                    // The expected shape is {"paths":[{"path":..., "pages":[{"name":...,
                    // "type":..., "value":...}]}]}, with "value" optional.
                    val paths = data.getJSONArray("paths")
                    val size = paths.length()
                    if (size > 0) {
                        for (index in 0 until size) {
                            val pathInfo = paths.get(index)
                            pathInfo as JSONObject
                            val pathName = pathInfo.getString("path")
                            val pages = pathInfo.getJSONArray("pages")
                            val pageCount = pages.length()
                            if (pageCount > 0) {
                                for (pageIndex in 0 until pageCount) {
                                    val page = pages.get(pageIndex)
                                    page as JSONObject
                                    val name = page.getString("name")
                                    val typeInJson = page.getString("type")
                                    val value = mutableMapOf("type" to typeInJson)
                                    // A missing "value" throws JSONException, which is logged
                                    // here, and the entry is kept with only its type.
                                    try {
                                        val urlInJson = page.getString("value")
                                        value["value"] = urlInJson
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                    // The key joins the group and the page, so path "mod" with
                                    // name "page" gives "mod/page", matching getRealPage; a later
                                    // duplicate overwrites an earlier one.
                                    routeMap["$pathName/$name"] = value
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse error stops the whole loop, but entries added before it remain in
                    // the map.
                    e.printStackTrace()
                } finally {
                    isRouteTableLoaded = true
                }
            }
    }

}
