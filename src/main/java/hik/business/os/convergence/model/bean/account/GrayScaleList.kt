package hik.business.os.convergence.model.bean.account

/**
 * @Description: 灰度模块
 **/
data class GrayScaleList(
    val functionKey: String,
    val status: Int? = 0,
    val dictionaryList: MutableList<DictionaryList>
)
