package hik.common.os.isapiclient.statistics

import okhttp3.Response

/**
 *  <p>统计上报接口</P>
 *
 */
internal interface IStatisticsReport {

    /**
     * 通用网络请求数据上报
     *
     * @param response 请求响应
     * @param beginTime 开始时间
     */
    fun commonNetworkRequestAnalytics(response: Response?, beginTime: Long)
}
