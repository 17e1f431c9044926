/*
 * Single entry point for network statistics that forwards each call to a
 * QualityStatisticsReportImpl created once when this object is initialized.
 */
package hik.common.os.isapiclient.statistics

import okhttp3.Response

internal object StatisticsManager : IStatisticsReport {

    private var mStatisticsReporter: IStatisticsReport? = null

    init {
        try {
            mStatisticsReporter = QualityStatisticsReportImpl()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun commonNetworkRequestAnalytics(response: Response?, beginTime: Long) {
        mStatisticsReporter?.commonNetworkRequestAnalytics(response, beginTime)
    }

}
