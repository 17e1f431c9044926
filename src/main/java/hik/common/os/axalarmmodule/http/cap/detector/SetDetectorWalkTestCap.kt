/*
 * Walk-test capability; properties parse as SetDetectorWalkTestObj, with detection module and PIR
 * sensitivity entries.
 */
package hik.common.os.axalarmmodule.http.cap.detector

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 探测器步测能力：可选检测模块与红外灵敏度
 */
class SetDetectorWalkTestCap : BaseOTAPCap<SetDetectorWalkTestCap.SetDetectorWalkTestObj>() {

    class SetDetectorWalkTestObj {
        var detectionModule: PropertiesCommonCap? = null
        /**
         * The field name itself is the JSON key Gson reads, so no annotation is needed.
         */
        var PIRSensitivityLevel: PropertiesCommonCap? = null
    }
}
