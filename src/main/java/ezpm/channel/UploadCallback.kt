/*
 * Completes an Rx Single for one log-file upload. Kind 0 receives an UploadEntity and emits it as
 * success. Any other kind receives an error-code string and emits an IllegalStateException holding
 * the text ErrorManager returns for that code. Both kinds log the file path first.
 */
package ezpm.channel

import app.log.Logger2
import io.reactivex.SingleEmitter
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import java.io.File

class UploadCallback constructor(
  private val logFile: File,
  private val emitter: SingleEmitter<UploadEntity>,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(data: Any?) {
    when (kind) {
      0 -> {
        val uploadEntity = data as UploadEntity
        Logger2.debug(
          "Flutter2NativeChannel",
          "[device_log_upload] upload_log_files_success path=${logFile.absolutePath}"
        )
        if (!emitter.isDisposed) {
          emitter.onSuccess(uploadEntity)
        }
      }
      else -> {
        val errorCode = data as String
        Logger2.debug(
          "Flutter2NativeChannel",
          "[device_log_upload] upload_log_files_failed path=${logFile.absolutePath} errorCode=$errorCode"
        )
        // The disposed check matters most here, since onError on a disposed Single is passed on to
        // RxJavaPlugins.onError.
        if (!emitter.isDisposed) {
          emitter.onError(IllegalStateException(ErrorManager.getInstance().getErrorString(errorCode)))
        }
      }
    }
  }
}
