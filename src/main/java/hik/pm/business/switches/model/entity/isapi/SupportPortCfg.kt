/*
 * Reads one XML flag that tells whether remote transmission configuration of ports is supported.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element

/**
 * The flag is false unless set.
 */
@NoArgConstructor
class SupportPortCfg(
    @field:Element(name = "isSupportPortRemoteTransCfg")
    var isSupportPortRemoteTransCfg: Boolean =false
)
