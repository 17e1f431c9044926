/*
 * Transmitter smoke-reset capability, read through properties as TransmitterSmokeResetObj; only
 * its transmitterType entry is modelled.
 */
package hik.common.os.axalarmmodule.http.cap.detector

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 发射器烟感清零能力：transmitterType.enum 为支持的发射器类型
 */
class TransmitterSmokeResetCap : BaseOTAPCap<TransmitterSmokeResetCap.TransmitterSmokeResetObj>() {

    class TransmitterSmokeResetObj {
        var transmitterType: PropertiesCommonCap? = null
    }
}
