/*
 * Enum mapping each log category to its string type code, "32" or "33".
 */
package hik.business.os.convergence.model.bean.param

enum class LogType(val type: String) {
    USER_STRATEGY_QUERY("32"),
    EP_USER_QUERY("33")
}
