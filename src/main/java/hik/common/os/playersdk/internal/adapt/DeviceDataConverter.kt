/*
 * Returns the DeviceData unchanged as its DeviceParam, since DeviceData is itself a DeviceParam;
 * nothing is copied.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.DeviceParam
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.model.DeviceData

internal class DeviceDataConverter: ParamConverter<DeviceData, DeviceParam> {

    override fun convert(source: DeviceData): DeviceParam = source

}
