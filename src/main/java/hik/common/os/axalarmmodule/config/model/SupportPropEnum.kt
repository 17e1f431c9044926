package hik.common.os.axalarmmodule.config.model

/**
 * 防区支持参数：设备 LinkageSupportInfo 的参数名(allSupportParam / supportParam 的取值)对应的防区配置行
 * (ZoneOptionItem.pressType)。
 * Placeholder catalogue: which device parameter names map to which option rows is in no file, so it
 * names no entry and a lookup finds none (DefendZoneConfigPresenter then leaves the row as it is).
 */
enum class SupportPropEnum(val paramName: String, val pressType: Int) {
    ;

    companion object {
        fun getSupportPropEnum(paramName: String?): SupportPropEnum? {
            values().forEach {
                if (it.paramName == paramName) {
                    return it
                }
            }
            return null
        }
    }
}
