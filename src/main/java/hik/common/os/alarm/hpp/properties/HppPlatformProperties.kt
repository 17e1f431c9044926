/*
 * Tells code that reads PlatformProperties that this platform is the HPP app type.
 */
package hik.common.os.alarm.hpp.properties

import hik.common.os.alarm.properties.AppType
import hik.common.os.alarm.properties.PlatformProperties

internal class HppPlatformProperties : PlatformProperties {
    override val appType: AppType = AppType.HPP
}
