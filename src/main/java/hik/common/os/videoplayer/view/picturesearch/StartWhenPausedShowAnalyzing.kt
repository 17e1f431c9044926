/*
 * Holds a view updater and calls its showAnalyzing when invoked without arguments.
 */
package hik.common.os.videoplayer.view.picturesearch

private class StartWhenPausedShowAnalyzing(
    private val receiver: OSVPPictureSearchControl.PictureSearchViewUpdater
) : Function0<Unit> {
    override fun invoke() {
        receiver.showAnalyzing()
    }
}
