/*
 * Reads whether multi-channel upgrade is supported from an OnlineUpgradeCap XML element.
 */
package hik.business.os.convergence.model.bean.isapi.response

import hik.business.os.convergence.model.bean.annotation.NoArg

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unlike its sibling beans, this flag is a non-null Boolean set through the constructor.
 */
@NoArg
@Root(name = "OnlineUpgradeCap", strict = false)
class OnlineUpgradeCap(

    /**
     * 是否支持多通道升级
     */
    @field:Element(name = "isSupportUpgradeChannels", required = false)
    var isSupportUpgradeChannels: Boolean
)
