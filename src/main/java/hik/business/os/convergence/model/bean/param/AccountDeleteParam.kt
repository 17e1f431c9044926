/*
 * Data class holding one installer id, so equality, hashing and copy all depend on that value
 * alone.
 */
package hik.business.os.convergence.model.bean.param

data class AccountDeleteParam(val installerId: String)
