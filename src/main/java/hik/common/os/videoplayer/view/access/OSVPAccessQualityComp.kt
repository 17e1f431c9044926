package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.quality.OSVPQualityComp

/**
 * 门禁窗口工具栏的码流切换。
 *
 * The standard quality component under its own class, so that the access window toolbar's
 * provider (OSVPAccessWindowToolbarProviders) matches the instance it created.
 */
class OSVPAccessQualityComp(fragment: BasePlayFragment) : OSVPQualityComp(fragment)
