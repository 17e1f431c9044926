/*
 * Builds a universalRouter URI whose authority is pageName, adds any optional parameters as its
 * query and pushes it through UniversalRouter.
 */
package ezpm.navigation3

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import hik.common.os.universalrouter.UniversalRouter

/**
 * 用于路由到使用 uri route 协议的页面。
 *
 * @param pageName 页面名称。
 * @param params 页面额外参数。
 */
internal class UniversalPageRoute(private val pageName: String, private val params: Map<String, Any>?) : CipherProvider {

    override fun navigate(activity: FragmentActivity) {
        val urlBuilder = Uri.Builder()
        urlBuilder.scheme("universalRouter")
            .authority(pageName)
            .build()

        params?.let {
            val builder = QueryParamAppender(urlBuilder)
            it.forEach(builder)
        }

        UniversalRouter.push(activity, urlBuilder.toString())
    }
}
