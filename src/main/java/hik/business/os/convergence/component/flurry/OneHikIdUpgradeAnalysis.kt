/*
 * Event ID strings for the Hik ID upgrade flow, plus one key and two value strings, all held as
 * enums with no logic.
 */
package hik.business.os.convergence.component.flurry

class OneHikIdUpgradeAnalysis {
    enum class EventId(val eventId: String) {
        HIKID_UPGRADE_PAGE("hikid_upgrade_page"),
        HIKID_UPGRADE_REGISTER("hikid_upgrade_register"),
        HIKID_UPGRADE_LOGIN("hikid_upgrade_login"),
        HIKID_UPGRADE_SUCCESS("hikid_upgrade_success"),
        HIKID_UPGRADE_ADMINNOTUPGRADE("hikid_upgrade_adminnotupgrade")

    }

    enum class Key(val key: String) {
        INFO("info")
    }

    enum class Value(val value: String) {
        FORCE("FORCE"),
        SUGGESTION("suggestion")
    }
}
