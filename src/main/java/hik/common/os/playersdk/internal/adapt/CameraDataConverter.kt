/*
 * Returns the CameraData unchanged as its CameraParam, since CameraData is itself a CameraParam;
 * nothing is copied.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.CameraParam
import hik.common.os.playersdk.param.converter.ParamConverter
import hik.common.os.playersdk.model.CameraData

internal class CameraDataConverter: ParamConverter<CameraData, CameraParam> {

    override fun convert(source: CameraData): CameraParam = source

}
