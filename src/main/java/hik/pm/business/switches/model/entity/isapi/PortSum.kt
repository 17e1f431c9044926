/*
 * Holds a port's send and receive byte rates as strings plus their usage ratios as floats, each
 * read from its own XML child element.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element

/**
 * The rates default to the string "0", but both ratios have no default, so callers must pass them.
 */
@NoArgConstructor
class PortSum(
    //发包速度
    @field:Element(name = "sendBytesSpeed")
    var sendRate :String ="0",
    //接包速度
    @field:Element(name = "recvBytesSpeed")
    var receiverRate :String ="0",
    //发取速度占用率
    @field:Element(name = "sendSpeedUseRatio")
    var sendTapeWidthUsage :Float,
    //接受速度占用率
    @field:Element(name = "recvSpeedUseRatio")
    var receiverTapeWidthUsage :Float
)
