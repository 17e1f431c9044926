/*
 * Data class holding a dictionary code and type as mutable strings.
 */
package hik.business.os.convergence.model

data class CloudStorageAbilityParam(var dictionCode: String, var dictionaryType: String)
