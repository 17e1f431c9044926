/*
 * Holds the MotionDetectionTriggerCap element nested in EventTriggersCap, saying whether motion
 * detection can drive a beep or white light.
 */
package hik.business.os.convergence.model.bean.isapi.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each flag is nullable, so null means the device omitted it, unlike false.
 */
@Root(name = "MotionDetectionTriggerCap", strict = false)
class MotionDetectionTriggerCap {

    //是否支持控制蜂鸣器
    @field:Element(name = "isSupportBeep", required = false)
    var isSupportBeep: Boolean? = null

    //是否支持闪白灯
    @field:Element(name = "isSupportWhiteLight", required = false)
    var isSupportWhiteLight: Boolean? = null

}
