/*
 * Handles the end of a device log upload started from Flutter. Kind 0 reads its argument as the
 * UploadEntity of a success, and any other kind reads it as the Throwable of a failure. Both paths
 * close the loading dialog if it is showing and log the log file's path. A prompt appears only
 * while the activity is neither finishing nor destroyed. Both paths then answer the Flutter result
 * with success(null), so the outcome shows only in the dialog and the log.
 */
package ezpm.channel

import androidx.fragment.app.FragmentActivity
import ezpm.onehikid.DialogClickDispatcher
import app.log.Logger2
import hik.business.os.ep2.R
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadResultCallback(
    private val loadingDialog: LoadingDialog,
    private val logFile: File,
    private val activity: FragmentActivity,
    private val result: MethodChannel.Result,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // A null argument passes this cast. It throws only at the !! below, and only while
                // the activity is alive.
                val uploadEntity = any as UploadEntity?

                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                Logger2.debug("Flutter2NativeChannel", "[device_log_upload] native_upload_success path=${logFile.absolutePath}")

                if (!activity.isFinishing && !activity.isDestroyed) {
                    // A missing uploadTime falls back to the current time, so the date line always
                    // has a value.
                    val uploadTimeMillis = uploadEntity!!.uploadTime ?: System.currentTimeMillis()
                    // Locale.ENGLISH keeps the yyyy.MM.dd HH:mm:ss date the same whatever the
                    // device language. The time zone is still the device's.
                    val message =
                        "${activity.getString(R.string.osul_appname_name)}: ${activity.applicationInfo.loadLabel(activity.packageManager)}\n" +
                            "${activity.getString(R.string.kOSCVGCountryArea)}: ${uploadEntity.country}\n" +
                            "Log ID: ${uploadEntity.userId}\n" +
                            "${activity.getString(R.string.osul_upload_date_name)}: ${SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH).format(Date(uploadTimeMillis))}"
                    // The single button's listener receives this same message text, and the prompt
                    // closes from its top-right corner.
                    PromptDialog.Builder(activity)
                        .showPromptDialog(
                            activity.getString(R.string.osul_log_send_success_name),
                            null,
                            message,
                            listOf(activity.getString(R.string.osul_copy_text_name)),
                            listOf(
                                SiteActionListener(activity, message, 0),
                            ),
                        ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .setCancelable(true, false)
                        .build()
                        .show(activity.supportFragmentManager, "flutter_device_log_upload_success")
                }
                // The result is completed whether or not a dialog was shown, so Flutter is not
                // left waiting.
                result.success(null)
            }

            else -> {
                // The log call below dereferences the throwable with !!, so this path needs a
                // non-null Throwable.
                val throwable = any as Throwable?
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                Logger2.debug(
                    "Flutter2NativeChannel",
                    "[device_log_upload] native_upload_failed path=" + logFile.absolutePath +
                        ";message=" + throwable!!.message,
                )

                if (!activity.isFinishing && !activity.isDestroyed) {
                    val parsedMessage = activity.getString(R.string.kOSCVGErrorLAP004002)
                    // A null or blank exception message falls back to the generic error text,
                    // which is also the dialog title.
                    val errorContent = throwable.message?.takeIf { it.isNotBlank() } ?: parsedMessage
                    PromptDialog.Builder(activity)
                        .showDialogWithType(
                            DialogType.ERROR,
                            parsedMessage,
                            errorContent,
                            listOf(activity.getString(R.string.kOSCVGOK)),
                            listOf(
                                DialogClickDispatcher(4),
                            ),
                        ).setCloseButtonVisible(false)
                        .setCancelable(true, false)
                        .build()
                        .show(activity.supportFragmentManager, "flutter_device_log_upload_error")
                }
                // As on success, Flutter receives success(null) rather than an error.
                result.success(null)
            }
        }
    }
}
