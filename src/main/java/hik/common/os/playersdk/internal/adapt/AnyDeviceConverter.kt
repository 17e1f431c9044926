/*
 * Converts any object to a DeviceParam by handing the whole conversion to
 * GlobalHolder.convertDevice, adding no logic here.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.DeviceParam
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.internal.util.GlobalHolder

internal class AnyDeviceConverter: ParamConverter<Any, DeviceParam> {

    override fun convert(source: Any): DeviceParam = GlobalHolder.convertDevice(source)

}
