/*
 * Pairs an id with a nullable name, printed as SysInfo(id=…, name=…).
 */
package ezpm.axiom2user

data class SysInfo(val id: Int, val name: String?)
{
	override fun toString() = "SysInfo(id=$id, name=$name)"
}
