package hik.business.os.convergence.model.bean.account

/**
 * @desc 灰度配置
 */
data class AccountGrayListModel(val countryCode : String,
                                val tenantId : String,
                                val grayScaleList : List<GrayScaleList>) {
}
