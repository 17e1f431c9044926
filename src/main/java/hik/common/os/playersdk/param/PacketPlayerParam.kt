/*
 * Wraps a single PlayView, with no other playback settings.
 */
package hik.common.os.playersdk.param

import hik.common.os.playersdk.view.PlayView

class PacketPlayerParam(val playView: PlayView)
/**
 * 解码时数据源变为外部传入
 */
