package hik.business.os.convergence.feature.account.upgrade.type

/**
 * 登录场景枚举
 */
enum class LoginScene(val value: Int) {
	// 强制升级后直接登录
	FOUCE_UPGRADE_DIRECT_LOGIN(0),
	// 合并公司后登录
	MERGE_COMPANY_SUCCESS_LOGIN(1),
	// 用户自行升级后登录
	UPGRADE_BY_USER_AUTO_LOGIN(2)
}
