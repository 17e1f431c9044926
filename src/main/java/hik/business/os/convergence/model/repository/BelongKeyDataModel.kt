/*
 * Holds a list of items together with the category key they belong to, both kept private.
 */
package hik.business.os.convergence.model.repository

data class BelongKeyDataModel<E>(private val belongKey: String, private val data: List<E>)
