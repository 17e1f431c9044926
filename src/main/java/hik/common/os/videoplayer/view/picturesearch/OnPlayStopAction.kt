/*
 * Zero-argument callback that also makes the given view updater show the analyzing state.
 */
package hik.common.os.videoplayer.view.picturesearch

private class OnPlayStopAction(
    private val receiver: OSVPPictureSearchControl.PictureSearchViewUpdater
) : () -> Unit {

    override fun invoke() {
        receiver.showAnalyzing()
    }
}
