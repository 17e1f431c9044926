/*
 * Base for PTZ fragments that share one assignable ptzControl; curPlayResource is null until a
 * control is set.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCacheFragment

/**
 *@desc: ptz控制相关fragment基类
 *
 */
abstract class PtzControlFragment : BaseCacheFragment(), OSVPPtzControlCallback {

    var ptzControl: OSVPPtzControl? = null

    val curPlayResource: IOSVPPlayResource?
        get() = ptzControl?.playControl?.playResource

}
