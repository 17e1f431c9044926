/*
 * Pairs a permission string with a sort number, and equality and hashing use both.
 */
package ezpm.axiom2user

class PermissionInfo(val permission: String, val sort: Int)
{
	override fun equals(other: Any?) =
		if (this === other)
			true
		else if (other !is PermissionInfo)
			false
		else permission == other.permission && sort == other.sort

	/**
	 * Example: permission "a" with sort 2 hashes to 97*31+2 = 3009.
	 */
	override fun hashCode() = permission.hashCode() * 31 + sort.hashCode()

	override fun toString(): String
	{
		return buildString {
			append("PermissionInfo(permission=").append(permission).append(", sort=")
				.append(sort).append(")")
		}
	}
}
