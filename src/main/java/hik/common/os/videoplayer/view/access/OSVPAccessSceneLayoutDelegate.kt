/*
 * Declares how a layout delegate reports its scene mode and applies its layout to an access
 * fragment.
 */
package hik.common.os.videoplayer.view.access

/**
 * Delegate for access-control scene layout.
 */
interface OSVPAccessSceneLayoutDelegate {
    val mode: OSVPAccessSceneMode
    fun apply(
        fragment: OSVPAccessFragment,
        bottomInset: Int = OSVPAccessLayoutInsets.bottomReservedHeight,
    )
}
