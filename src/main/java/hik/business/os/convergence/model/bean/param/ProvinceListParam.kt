package hik.business.os.convergence.model.bean.param

/**
 * 获取国家下面省份列表的 param
 */
data class ProvinceListParam(val type: Int, val countryCode: String)
