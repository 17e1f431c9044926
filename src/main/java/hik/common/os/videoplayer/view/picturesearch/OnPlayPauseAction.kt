/*
 * Zero-argument callback that asks the given view updater to show the analyzing state.
 */
package hik.common.os.videoplayer.view.picturesearch

private class OnPlayPauseAction(
    private val receiver: OSVPPictureSearchControl.PictureSearchViewUpdater
) : () -> Unit {

    override fun invoke() {
        receiver.showAnalyzing()
    }
}
