package hik.common.os.playersdk.param

import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.view.PlayView

/**
 * 本地文件播放器参数
 */
class FilePlayerParam(
        /**
         * 本地文件全路径
         */
        var fileFullPath: String = "",
        playViews: Array<PlayView>
) : PlayerParam("", 1, playViews)
