package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.play.OSVPPlayButtonComp

/**
 * 门禁窗口工具栏的播放暂停开关。
 *
 * The standard play button component under its own class, so that the access window toolbar's
 * provider (OSVPAccessWindowToolbarProviders) matches the instance it created.
 */
class OSVPAccessPlayButtonComp(fragment: BasePlayFragment) : OSVPPlayButtonComp(fragment)
