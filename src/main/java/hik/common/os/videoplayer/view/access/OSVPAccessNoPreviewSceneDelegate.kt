/*
 * Lays out the scene when preview is unavailable. It hides the shared reference root and the
 * preview window and shows the no-preview container at the single window's height below the top
 * reserve. It then clears the window group's margins.
 */
package hik.common.os.videoplayer.view.access

import kotlin.math.roundToInt

internal object OSVPAccessNoPreviewSceneDelegate : OSVPAccessSceneLayoutDelegate {

    override val mode: OSVPAccessSceneMode = OSVPAccessSceneMode.NO_PREVIEW

    override fun apply(fragment: OSVPAccessFragment, bottomInset: Int) {
        // For example, a height of 608 gives 608 / 0.5625 ≈ 1080.9, which rounds to 1081 and is
        // capped to a root width of 1080. When rootWidth is not positive, no cap applies.
        val sceneHeight = OSVPAccessLayoutInsets.singleWindowHeight
        // 按 16:9 由高度推算宽度，且不超过根容器宽度
        val sceneWidth = (sceneHeight / 0.5625f).roundToInt().coerceAtMost(
            if (OSVPAccessLayoutInsets.rootWidth > 0) OSVPAccessLayoutInsets.rootWidth else Int.MAX_VALUE
        )
        fragment.setSharedReferenceRootVisible(false)
        fragment.setPreviewWindowVisible(false)
        fragment.updateNoPreviewContainer(
            visible = true,
            topMargin = OSVPAccessLayoutInsets.topReservedHeight,
            bottomMargin = 0,
            height = sceneHeight,
            gravity = 48,
            contentWidth = sceneWidth,
            contentHeight = sceneHeight
        )
        // The margins are cleared because the no-preview container carries its own top margin.
        OSVPAccessLayoutInsets.resetWindowGroup(fragment)
    }
}
