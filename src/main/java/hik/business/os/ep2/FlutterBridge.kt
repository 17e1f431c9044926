/*
 * Provides helpers for the Flutter API through one shared, lazily created instance. It also builds
 * route strings.
 */
package hik.business.os.ep2

import com.blankj.utilcode.util.GsonUtils

/**
 * Description: 用于给flutter api提供方法
 */
class FlutterBridge {

    companion object {

        val instance get() = lazyInstance.value
        
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance get the
         * same object.
         */
        private val lazyInstance = lazy { FlutterBridge() }

        /**
         * 用于给路由拼接参数
         * route -> Home 将拼接为Home?{...}
         */
        fun buildRoute(route: String, data: Map<*, *>?) = if (data == null) {
            "$route?{}"
        } else {
            "$route?${GsonUtils.getGson().toJson(data)}"
        }
    }
}
