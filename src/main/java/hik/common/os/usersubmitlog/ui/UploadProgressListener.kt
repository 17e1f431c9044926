/*
 * Turns per-file byte progress within a multi-file upload into an overall percentage and posts it
 * through mainHandler; both LongRef holders are read on each callback.
 */
package hik.common.os.usersubmitlog.ui

import hik.common.os.usersubmitlog.request.ProgressListener
import kotlin.jvm.internal.Ref

class UploadProgressListener(
    private val uploadSizeSumUntilLastFile: Ref.LongRef,
    private val totalSize: Ref.LongRef,
    private val progress: (Int) -> Unit,
    private val viewModel: StreamManagerViewModel
) : ProgressListener {

    override fun onProgress(currBytes: Long, totalBytes: Long) {
        // Example: 300 earlier bytes plus 50 current over 1000 total gives 35; it is capped at 99,
        // so this listener never reports 100.
        var uploadProgress =
            ((uploadSizeSumUntilLastFile.element + currBytes) * 100 / totalSize.element).toInt()
        if (uploadProgress > 99) uploadProgress = 99
        viewModel.mainHandler.post {
            progress(uploadProgress)
        }
    }
}
