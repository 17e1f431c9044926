/*
 * Wraps a list of dictionary sets, each holding its own entries.
 */
package hik.business.os.convergence.model.bean.account

data class DicSetListModel(
    val dicSetList: List<DicSet>// 字典列表
)
