/*
 * One event ID and one key string for user upgrade performance data, with no logic.
 */
package hik.business.os.convergence.component.flurry

class UserUpgradeAnalysis {

    enum class EventId(val eventId: String) {
        DEV_APP_PERFORMANCE_ANALYSIS("dev_app_performance_analysis")
    }

    enum class Key(val key: String) {
        USER_UPGRADE_HIK_ID_STRATEGY_NONE("user_upgrade_hik_id_strategy_none")
    }
}
