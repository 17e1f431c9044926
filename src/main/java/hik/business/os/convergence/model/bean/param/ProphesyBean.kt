/*
 * Pairs a type with a country list; both may be null.
 */
package hik.business.os.convergence.model.bean.param

data class ProphesyBean(val type: Int?, val countries: List<String>?)
