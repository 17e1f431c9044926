/*
 * Holds one area entry: numeric id, name, telephone code and code.
 */
package hik.business.os.convergence.feature.account.login.model

class AreaItem constructor(
    val id: Int,
    val name: String,
    val telephoneCode: String,
    val code: String)
