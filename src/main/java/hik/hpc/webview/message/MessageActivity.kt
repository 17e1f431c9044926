/*
 * Shows a web page through HPCCommonWebRouter, taking the page url and params from the launching
 * intent's string extras. Launcher.start puts the result callback in the static onResult before
 * starting the activity, and createRouter reads it back later, so one callback is shared by every
 * instance.
 */
package hik.hpc.webview.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import hik.convergence.web.R
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.common.HPCCommonWebRouter
import hik.hpc.webview.model.H5Result

class MessageActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.hpc_webview_common_activity
    }

    override fun createRouter(): HPCCommonWebRouter {
        val url = intent?.getStringExtra("url")
        val params = intent?.getStringExtra("params")
        return HPCCommonWebRouter(
            this,
            url,
            params,
            MessageRouteObserver(this, url),
            onResult
        )
    }

    companion object {
        @JvmField
        var onResult: (H5Result.() -> Unit)? = null
    }

    object Launcher {
        @JvmStatic
        fun start(
            context: Context, bundle: Bundle, onResult: (H5Result.() -> Unit)?
        ) {
            // This must come before startActivity. Each launch replaces the stored callback, and
            // passing null clears it.
            MessageActivity.onResult = onResult
            context.startActivity(Intent(context, MessageActivity::class.java).putExtras(bundle))
        }
    }
}
