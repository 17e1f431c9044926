/*
 * PIR detector linkage capability; properties parse as PIRLinkageParamObj, which holds the
 * sensitivity-level entry.
 */
package hik.common.os.axalarmmodule.http.cap.detector

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 红外探测器联动参数能力：可选灵敏度
 */
class PIRLinkageParamCap : BaseOTAPCap<PIRLinkageParamCap.PIRLinkageParamObj>() {

    class PIRLinkageParamObj {
        /**
         * Gson reads the JSON key "PIRSensitivityLevel" into this lower-camel property.
         */
        @SerializedName("PIRSensitivityLevel")
        var pirSensitivityLevel: PropertiesCommonCap? = null
    }
}
