/*
 * Keys that the play page's custom components use to identify themselves wherever the player
 * library expects an IComponentKey.
 */
package hik.business.os.convergence.feature.device.play.comp

import hik.common.os.videoplayer.constant.IComponentKey

enum class HPPComponentKey : IComponentKey {
    TITLE_RIGHT_ADD,
    TITLE_RIGHT_REMOTE,

    CHANNEL_STREAM_INFO,

    PTZ,
    LIVEVIEW_PANEL,

    /**
     * 预览状态栏按钮
     */
    HPP_PLAY_VIEW_STATUS;
}
