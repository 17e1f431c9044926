package hik.common.os.alarm.hpp.usecase

import io.ktor.client.request.HttpRequestBuilder

/**
 * 删除 无配置 saas cloud 的 实例 方法
 */
internal object DeleteSaasConfig : (HttpRequestBuilder) -> Unit {
    /**
     * Leaves the request unchanged, so this SaaS delete adds no entries or body.
     */
    override fun invoke(it: HttpRequestBuilder) {
    }
}
