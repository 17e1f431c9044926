/*
 * Maps integer codes to the ways information is shown after login. It is Serializable, so a value
 * can be stored in serialized data.
 */
package hik.business.os.convergence.feature.account.upgrade.type

import java.io.Serializable

/**
 * 登录后展示信息的形式
 */
enum class DisplayForm(val value: Int) : Serializable {
	// 选择公司列表
	PICK_COMPANY(0),
	// 强制升级页面，不可拒绝
	FORCE_UPGRADE(1),
	// 管理员优先升级
	ADMIN_UPGRADE_FIRST(2),
	// 安装商选择账户进入 hpc
	PICK_HPC_COMPANY_LOGIN(3),
	// 安装商进入设置升级页面
	AUTO_LOGIN_UPGRADE_BY_USER(4),
	// 安装商弹窗选择重新登录选择公司/用户
	AUTO_LOGIN_UPGRADE_RELOGIN(5);

	/**
	 * A null or unknown code, such as 7, falls back to PICK_COMPANY.
	 */
	companion object {
		@JvmStatic
		fun getByValue(integer: Int?): DisplayForm = values().find { it.value == integer } ?: PICK_COMPANY
	}
}
