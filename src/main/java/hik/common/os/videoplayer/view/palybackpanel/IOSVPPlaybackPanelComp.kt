/*
 * Declares the playback panel's UI mode property and the two panel type constants.
 */
package hik.common.os.videoplayer.view.palybackpanel

/**
 * 回播面板接口
 *
 */
interface IOSVPPlaybackPanelComp{
    var playbackUIMode: Int
}

//回播UI，录像列表
const val PANEL_TYPE_RECORD_LIST = 1

//回播UI，时间轴
const val PANEL_TYPE_TIME_BAR = 0
