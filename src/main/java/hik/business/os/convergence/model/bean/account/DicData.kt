/*
 * One dictionary entry; data-class equality compares both key and value.
 */
package hik.business.os.convergence.model.bean.account

data class DicData(
    val dicDataKey: String,//字典key
    val dicDataValue: String//字典value
)
