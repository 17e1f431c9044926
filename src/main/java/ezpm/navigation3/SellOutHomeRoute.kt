/*
 * Builds a universalRouter URI for the ep_sell_out_home page from a parameter map and pushes it
 * through UniversalRouter.
 */
package ezpm.navigation3

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import hik.common.os.universalrouter.UniversalRouter

/**
 * 零售看板页面路由。
 *
 * @param params 页面参数。
 */
internal class SellOutHomeRoute(private val params: Map<String, Any>) : CipherProvider {

    override fun navigate(activity: FragmentActivity) {
        val urlBuilder = Uri.Builder()
        urlBuilder.scheme("universalRouter")
            .authority("ep_sell_out_home")
            .build()
        val builder = QueryParamAppender(urlBuilder)

        params.forEach(builder)

        UniversalRouter.push(activity, urlBuilder.toString())
    }
}
