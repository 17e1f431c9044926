/*
 * Carries one read-only token string; the data class supplies value equality and copy().
 */
package hik.business.os.convergence.model.bean.param

data class DeleteAccountParam(val token: String)
