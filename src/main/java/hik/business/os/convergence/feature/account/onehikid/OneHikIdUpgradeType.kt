/*
 * Upgrade levels coded 0 to 3. getByValue scans them in order and returns NotUpgrade for any
 * unknown code, so 7 gives NotUpgrade.
 */
package hik.business.os.convergence.feature.account.onehikid

enum class OneHikIdUpgradeType(val value: Int) {
    NotUpgrade(0),
    SuggestUpgrade(1),
    ForcedUpgrade(2),
    ForcedCorpUpgrade(3);
    companion object {
        /**
         * Cached once because values() returns a new array on each call.
         */
        @JvmField
        val values: Array<OneHikIdUpgradeType> = values()

        @JvmStatic
        fun getByValue(value: Int): OneHikIdUpgradeType =
            values.firstOrNull { it.value == value } ?: NotUpgrade
    }
}
