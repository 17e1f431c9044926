/*
 * Converts any object to a CameraParam by handing the whole conversion to
 * GlobalHolder.convertCamera, adding no logic here.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.CameraParam
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.internal.util.GlobalHolder

internal class AnyCameraConverter: ParamConverter<Any, CameraParam> {

    override fun convert(source: Any): CameraParam = GlobalHolder.convertCamera(source)

}
