package app.flutter.bridge

import hik.common.os.commonwidget.fragment.ActionSheet
import io.flutter.plugin.common.MethodChannel

/**
 * Listener of the "showNativeBottomSheet" sheet: it holds only the channel result, so the chosen
 * row goes back to Flutter as its index in the list that Flutter sent. Cancelling the sheet sends
 * no reply.
 */
class FetchCameraListAction(
    private val result: MethodChannel.Result
) : ActionSheet.Listener {

    override fun onSelect(index: Int) {
        result.success(index)
    }

    override fun onCancel() {
    }
}
