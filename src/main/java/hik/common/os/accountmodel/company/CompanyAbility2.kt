/*
 * Immutable value whose equality and hashing compare all three fields.
 */
package hik.common.os.accountmodel.company

data class CompanyAbility2(val type:Int,val value:String,val ability:String)
