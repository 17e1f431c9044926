package hik.business.os.convergence.model.bean.account

/**
 * @description : V3 灰度实体
 */
data class AccountGrayListV3Model(val grayScaleList: List<GrayScaleList>?) {
}
