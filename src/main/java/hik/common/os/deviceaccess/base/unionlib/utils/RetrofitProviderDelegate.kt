package hik.common.os.deviceaccess.base.unionlib.utils

import retrofit2.Retrofit

/**
 * Implementations supply a Retrofit instance for the given base URL.
 */
interface RetrofitProviderDelegate {
    /**
     * 获取无session的retrofit实例.
     *
     * 入参 root url.
     *
     * 出参 retrofit实例
     *
     */
    fun getNoSessionRetrofit(baseUrl: String): Retrofit


}
