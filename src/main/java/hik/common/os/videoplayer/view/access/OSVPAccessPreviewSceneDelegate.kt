package hik.common.os.videoplayer.view.access

/**
 * Scene with preview: the counterpart of OSVPAccessNoPreviewSceneDelegate. The preview windows and
 * the shared component layer are shown, the no-preview container is hidden, and the window group
 * keeps the reserved top height and bottomInset as its margins.
 */
internal object OSVPAccessPreviewSceneDelegate : OSVPAccessSceneLayoutDelegate {

    override val mode: OSVPAccessSceneMode = OSVPAccessSceneMode.PREVIEW

    override fun apply(fragment: OSVPAccessFragment, bottomInset: Int) {
        fragment.setSharedReferenceRootVisible(true)
        fragment.setPreviewWindowVisible(true)
        fragment.updateNoPreviewContainer(
            visible = false,
            topMargin = 0,
            bottomMargin = 0,
            height = 0,
            gravity = 48
        )
        OSVPAccessLayoutInsets.applyToWindowGroup(fragment, bottomInset)
    }
}
