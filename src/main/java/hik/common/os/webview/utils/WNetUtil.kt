/*
 * Checks whether a URL answers HTTP 200. It opens a Firebase Performance-instrumented
 * HttpURLConnection on a cached background thread and passes the outcome to the callback.
 */
package hik.common.os.webview.utils

import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.blankj.utilcode.util.ThreadUtils
import java.net.HttpURLConnection
import java.net.URL

object WNetUtil {

    fun canOpenConnection(urlStr: String?, callback: (Boolean) -> Unit) {
        if (TextUtils.isEmpty(urlStr)) {
            // An empty or null URL reports false at once, on the caller's thread, without starting
            // a task.
            callback.invoke(false)
            return
        }
        ThreadUtils.executeByCached(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                var isSuccess = false
                var connection: HttpURLConnection? = null
                try {
                    connection = FirebasePerfUrlConnection.instrument(URL(urlStr).openConnection()) as HttpURLConnection
                    // Only the connect timeout is set to 3 seconds. Any exception, including a
                    // timeout, leaves isSuccess false.
                    connection.connectTimeout = 3000
                    connection.connect()
                    // Only exactly 200 counts. Any other code, e.g. 204 or 404, yields false.
                    if (connection.responseCode == 200) {
                        isSuccess = true
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block disconnects after success or failure alike.
                    connection?.disconnect()
                }
                return isSuccess
            }

            override fun onSuccess(result: Boolean) {
                callback.invoke(result)
            }

            override fun onFail(t: Throwable?) {
                super.onFail(t)
                callback.invoke(false)
            }

            override fun onCancel() {
                super.onCancel()
                // A failed or cancelled task reports false. The URL is reported available only
                // when the probe itself succeeded.
                callback.invoke(false)
            }
        })
    }
}
