/*
 * Maps an integer strategy code to its constant; getByValue searches the cached constants and
 * returns NOT_UPGRADE for any unknown code, such as 7.
 */
package hik.business.os.convergence.feature.account.onehikid

import java.io.Serializable

enum class UpgradeStrategy(val value: Int) : Serializable {
    NOT_UPGRADE(0),
    SUGGEST_UPGRADE(1),
    FORCE_UPGRADE(2);

    companion object {
        private val values = values()

        @JvmStatic
        fun getByValue(value: Int): UpgradeStrategy {
            return values.find {
                it.value == value
            } ?: NOT_UPGRADE
        }
    }
}
