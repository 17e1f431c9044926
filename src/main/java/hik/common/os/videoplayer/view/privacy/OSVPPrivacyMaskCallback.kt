/*
 * Callback told when privacy masking is switched on or off; both methods do nothing by default, so
 * an implementer overrides only the one it needs.
 */
package hik.common.os.videoplayer.view.privacy

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 隐私遮蔽开关状态的回调，默认不处理。
 */
interface OSVPPrivacyMaskCallback : BaseCompControlCallback {

    fun onPrivacyMaskOpen() {}

    fun onPrivacyMaskClose() {}
}
