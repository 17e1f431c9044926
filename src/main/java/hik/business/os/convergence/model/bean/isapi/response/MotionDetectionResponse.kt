/*
 * Reads the enabled flag of a MotionDetection XML element.
 */
package hik.business.os.convergence.model.bean.isapi.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "MotionDetection", strict = false)
class MotionDetectionResponse {

    /**
     * Null, not false, when the element is absent.
     */
    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null

}
