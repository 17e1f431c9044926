/*
 * Maps integer codes 0 to 2 to how strongly an account upgrade is pushed.
 */
package hik.business.os.convergence.feature.account.upgrade.type

import java.io.Serializable

/**
 * 账号升级策略
 */
enum class UserUpgradeStrategy(val value: Int): Serializable {
	// 不需要升级
	NOT_UPGRADE(0),
	// 建议升级
	SUGGEST_UPGRADE(1),
	// 强制升级
	FORCE_UPGRADE(2);

	companion object {
		/**
		 * Any code outside 0..2, such as 5, yields NOT_UPGRADE.
		 */
		@JvmStatic
		fun getByValue(value: Int): UserUpgradeStrategy {
			return values().find { it.value == value } ?: NOT_UPGRADE
		}
	}
}
