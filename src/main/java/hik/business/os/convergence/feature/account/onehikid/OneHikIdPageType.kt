/*
 * Integer codes for OneHikId pages, from LOGIN(1) to UPDATE_PHONE(8), each unique.
 */
package hik.business.os.convergence.feature.account.onehikid

enum class OneHikIdPageType(val value: Int) {
    LOGIN(1),
    REGISTER(2),
    LOGIN_UPGRADE(3),
    UPDATE_EMAIL(4),
    UPDATE_PASSWORD(5),
    DELETE_ACCOUNT(6),
    REGISTER_UPGRADE(7),
    UPDATE_PHONE(8)
}
