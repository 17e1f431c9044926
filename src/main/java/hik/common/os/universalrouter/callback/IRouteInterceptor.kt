/*
 * Lets a page and its optional params be checked before routing; a JSONException may escape.
 */
package hik.common.os.universalrouter.callback

import org.json.JSONException

interface IRouteInterceptor {
    /**
     * 拦截需要继续或拦截
     * @return true: 自定义处理
     */
    @Throws(JSONException::class)
    fun route(page: String, params: String?): Boolean
}
