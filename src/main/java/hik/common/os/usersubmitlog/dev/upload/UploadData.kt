/*
 * Snapshot of uploaded and pending log entries that DevUploadManager publishes through dataFlow.
 */
package hik.common.os.usersubmitlog.dev.upload

import hik.common.os.usersubmitlog.dev.model.UnUploadedViewModel
import hik.common.os.usersubmitlog.dev.model.UploadedViewModel

class UploadData(
    val uploadedList: List<UploadedViewModel>,
    val unUploadedList: List<UnUploadedViewModel>
)
