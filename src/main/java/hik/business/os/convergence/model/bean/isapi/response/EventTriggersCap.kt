/*
 * Maps an EventTriggersCap XML element whose motion detection capabilities are parsed into their
 * own nested type.
 */
package hik.business.os.convergence.model.bean.isapi.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "EventTriggersCap", strict = false)
class EventTriggersCap {

    // 移动侦测能力参数描述
    @field:Element(name = "MotionDetectionTriggerCap", required = false)
    var motionDetectionTriggerCap: MotionDetectionTriggerCap? = null


}
