/*
 * Wraps restorePictureSearchResult on a control as a two-argument function that takes a session
 * and a bounding box.
 */
package hik.common.os.videoplayer.view.picturesearch

private class RestorePictureSearchResultRef(
    private val receiver: OSVPPictureSearchControl
) : Function2<PictureSearchSession, OSVPPictureSearchBBox, Unit> {
    override fun invoke(session: PictureSearchSession, bBox: OSVPPictureSearchBBox) {
        receiver.restorePictureSearchResult(session, bBox)
    }
}
