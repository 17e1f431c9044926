/*
 * Builds one analytics backend for each config op, keyed by EventStatisticType, in the order the
 * ops appear. An EzLogConfig op adds no entry. Instead it configures and starts LogFacade and sets
 * AppContext.baseUrl. If two ops map to the same type, the later one replaces the earlier value.
 */
package hik.common.os.eventstatistics

import android.app.Application
import android.content.Context
import com.ys.yslog.LogFacade
import ezpm.util.AppContext
import hik.common.os.eventstatistics.oblatix.OblatixAnalytics
import hik.common.os.eventstatistics.firebase.FirebaseAnalytics
import hik.common.os.eventstatistics.flurry.FlurryAnalytics
import hik.common.os.eventstatistics.growing.GrowingIoAnalytics
import hik.common.os.eventstatistics.local.LocalLogAnalytics
import hik.common.os.eventstatistics.param.EventStatisticsOp
import hik.common.os.eventstatistics.utils.Util
import java.io.IOException

/**
 * @hide
 */
class EventStaticsProvider(private val context: Context) {

    @Throws(IOException::class)
    fun produce(config: EventStatisticsConfig): Map<EventStatisticType, IEventStatistics> {
        // LinkedHashMap keeps the position of the first insertion even when a repeated type
        // overwrites the value.
        val map = LinkedHashMap<EventStatisticType, IEventStatistics>()
        val configOps = config.configOps
        for (op in configOps) {
            when (op) {
                is EventStatisticsOp.FlurryOp -> {
                    map[EventStatisticType.FLURRY] = FlurryAnalytics(context, op.appKey, op.userId)
                }

                is EventStatisticsOp.FirebaseOp -> {
                    map[EventStatisticType.FIREBASE] = FirebaseAnalytics(context)
                }

                is EventStatisticsOp.LocalLogOp -> {
                    map[EventStatisticType.LOCALLOG] = LocalLogAnalytics()
                }

                is EventStatisticsOp.OblatixOp -> {
                    // OblatixOp is stored under the EZVIZLOG key.
                    map[EventStatisticType.EZVIZLOG] = OblatixAnalytics()
                }

                is EventStatisticsOp.GrowingIO -> {
                    map[EventStatisticType.GROWINGIO] = GrowingIoAnalytics(
                        context, op.accountId,
                        op.urlScheme, op.regionTypeEnum,
                        op.dataSourceId, op.logEnable, op.isTestEnvironment, op.channel
                    )
                }

                is EventStatisticsOp.EzLogConfig -> {
                    val ctx = context.applicationContext
                    // If the application context is not an Application, this op is skipped without
                    // notice.
                    if (ctx is Application) {
                        val logConfig = LogFacade.getConfig()
                        // Inside run, mode, extendedInfo, tag and blockedNames are members of
                        // logConfig.
                        logConfig.run {
                            mode = op.clientType
                            // Extended info is switched on only when clientType equals 55.
                            extendedInfo = op.clientType == 55
                            tag = op.clientVersion
                            // A null or empty block list adds nothing; the given names are added
                            // to whatever blockedNames already holds.
                            op.blockList?.let {
                                if (it.isNotEmpty()) {
                                    it.toTypedArray().let { blockArray ->
                                        for (s in blockArray) {
                                            blockedNames.add(s)
                                        }
                                    }
                                }
                            }
                            LogFacade.enabled = true
                            LogFacade.init(ctx, Util.getHardwareCodeFormware(context), logConfig.copy())
                            // A null server becomes an empty base URL.
                            AppContext.baseUrl = op.defaultLogServer ?: ""
                        }
                    }
                }
            }
        }

        return map
    }
}
