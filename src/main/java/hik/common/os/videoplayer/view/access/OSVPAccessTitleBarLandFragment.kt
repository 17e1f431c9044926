/*
 * Landscape title bar: it hides the status and traffic sections and uses a 44dp bar height. It
 * keeps visible buttons except "main_title_more", sorted by buttonSequenceId.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.IOrientationPlayPage

/**
 * 门禁横屏页标题栏。
 */
class OSVPAccessTitleBarLandFragment : OSVPAccessTitleBarFragment() {
    override fun shouldShowStatusSection(): Boolean = false

    override fun shouldShowTrafficStatus(): Boolean = false

    override fun titleBarHeightDp(): Float = 44F

    override fun filterTitleButtonList() {
        titleButtons.clear()
        titleButtons.addAll(
            allTitleButtons
                .filter {
                    it.isVisible && it.buttonId != "main_title_more"
                }
                .sortedBy { it.buttonSequenceId }
        )
    }

    override fun onBackClick() {
        // On a phone, back forces portrait, and it finishes the activity only when the activity is
        // not an IOrientationPlayPage.
        if (isPad) {
            activity?.finish()
        } else {
            (activity as? IOrientationPlayPage)?.forcePortrait() ?: activity?.finish()
        }
    }
}
