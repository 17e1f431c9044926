/*
 * A named dictionary set that keeps its entries in list order.
 */
package hik.business.os.convergence.model.bean.account

data class DicSet(
    val dicSetName: String,//字典集名称
    val dicDataList: List<DicData>//数据列表
)
