/*
 * Reads one capability flag, whether auto record synthesis params are supported, from an XML
 * RacmCap element.
 */
package hik.business.os.convergence.model.bean.isapi.response

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, other child elements are skipped.
 */
@Root(name = "RacmCap", strict = false)
class ContentMgmtBean {

    /**
     * 是否支持自动合成参数设置
     */
    @field:Element(name = "isSupportAutoRecordSynthesisParams", required = false)
    var isSupportAutoRecordSynthesisParams: Boolean? = null

}
