/*
 * Holds one key/value pair, not a list, with the same fields as DicData.
 */
package hik.business.os.convergence.model.bean.account

data class DictionaryList(
    val dicDataKey: String,
    val dicDataValue: String
)
