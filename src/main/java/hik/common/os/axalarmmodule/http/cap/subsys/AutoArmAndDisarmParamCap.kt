/*
 * Auto arm/disarm capability; the holiday exception entry sits at
 * properties.holidayExceptionsCfg.properties.holidayException. Each level is nullable, so reads
 * need a safe-call chain.
 */
package hik.common.os.axalarmmodule.http.cap.subsys

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 定时布撤防参数能力：节假日例外的最大条数
 */
class AutoArmAndDisarmParamCap : BaseOTAPCap<AutoArmAndDisarmParamCap.AutoArmAndDisarmParamObj>() {

    class AutoArmAndDisarmParamObj {
        var holidayExceptionsCfg: BaseOTAPCap<HolidayExceptionsCfgObj>? = null
    }

    class HolidayExceptionsCfgObj {
        var holidayException: PropertiesCommonCap? = null
    }
}
