/*
 * Holds one package flag that stays true until explicitly set false.
 */
package hik.common.os.accountmodel.company

class CompanyPackage {
    var existEnableDevice: Boolean = true //该配置表示企业套餐是否存在且正常可用
}
