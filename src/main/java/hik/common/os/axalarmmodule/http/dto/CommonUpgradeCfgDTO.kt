/*
 * Auto-upgrade switch; enabled stays null when the response omits it.
 */
package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 自动升级配置
 */
class CommonUpgradeCfgDTO : BasePropResp() {
    var enabled: Boolean? = null
}
