package hik.common.os.axalarmmodule.http.dto

/**
 * 自动升级配置
 */
class CommonUpgradeCfgDTO {
    var enabled: Boolean? = null
}
