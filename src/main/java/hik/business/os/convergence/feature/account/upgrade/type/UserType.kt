/*
 * Maps string codes "0" and "1" to user roles.
 */
package hik.business.os.convergence.feature.account.upgrade.type

enum class UserType(val value: String) {
	INSTALLER("0"),
	ADMIN("1");

	/**
	 * A null or unmatched string, such as "2", resolves to INSTALLER.
	 */
	companion object {
		@JvmStatic
		fun getByValue(s: String?): UserType = values().find { it.value == s } ?: INSTALLER
	}
}
