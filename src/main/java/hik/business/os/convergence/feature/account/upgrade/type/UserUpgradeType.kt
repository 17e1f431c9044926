/*
 * Maps integer codes 0 to 4 to the upgrade check result that decides the next prompt.
 */
package hik.business.os.convergence.feature.account.upgrade.type

import java.io.Serializable

/**
 * 用户升级类型
 */
enum class UserUpgradeType(val value: Int): Serializable {
	// 升级完成
	UPGRADE_SUCCESS(0),
	// 提示存在多个账号
	PARALLEL_ACCOUNT(1),
	// 提示存在多个公司信息
	MERGE_COMPANY(2),
	// 用户信息不一致
	MERGE_USER(3),
	// 满足升级条件
	CAN_UPGRADE(4);

	companion object {
		/**
		 * A code outside 0..4 falls back to UPGRADE_SUCCESS, the same constant as code 0.
		 */
		@JvmStatic
		fun getByValue(value: Int): UserUpgradeType {
			return values().find { it.value == value } ?: UPGRADE_SUCCESS
		}
	}
}
