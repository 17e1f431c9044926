package app.util2

import android.content.Context
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.filter.EventStatisticsAgentDelegate

/**
 * The event keys that the statistics agent may report: the app's own analytics keys
 * (FlurryAnalysisEnum) and the new keys of the event matchup list (the
 * analysis_event_matchup.json asset that EventStatisticsAgentDelegate renames events by), less
 * the keys of the delete list. Built once and kept.
 */
class AllowlistLoader {
    private var allowList: List<String>? = null

    fun load(context: Context): List<String> {
        allowList?.let { return it }
        val deleted = EventStatisticsAgentDelegate.deleteEventList.toSet()
        val keys = (FlurryAnalysisEnum.values().map { it.key } + EventStatisticsAgentDelegate.filterEventList.map { it.key_new })
            .filter { it !in deleted }
            .distinct()
        allowList = keys
        return keys
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: AllowlistLoader? = null

        @JvmStatic
        fun getAllowList(context: Context): List<String> {
            val loader = instance ?: synchronized(AllowlistLoader.Companion) {
                instance ?: AllowlistLoader().also { instance = it }
            }
            return loader.load(context)
        }
    }
}
