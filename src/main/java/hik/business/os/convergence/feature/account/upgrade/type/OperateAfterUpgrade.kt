/*
 * Maps integer codes to the step taken after an account upgrade.
 */
package hik.business.os.convergence.feature.account.upgrade.type

/**
 * 升级后操作类型枚举
 */
enum class OperateAfterUpgrade(val value: Int) {
	/**
	 * Code 0 is also what getByValue returns for a null or unknown code.
	 */
	DONE(0),
	// 选择合并公司
	PICK_ACCOUNT(1),
	// 填写补充信息
	COMBINE_COMPANY_INFO(2),
	// 升级完成的自动登录，完成升级
	UPGRADE_DONE_BY_USER(3);

	companion object {
		@JvmStatic
		fun getByValue(integer: Int?): OperateAfterUpgrade = values().find { it.value == integer } ?: DONE
	}
}
