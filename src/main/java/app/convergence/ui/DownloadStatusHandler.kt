/*
 * A single Function3 handler whose untyped constructor slots are cast according to kind. With kind
 * 0 it shows and updates a DownloadingDialog while a download runs. On completion, failure or a
 * duplicate request it dismisses that dialog, reports the result to the Boolean callback, and then
 * opens the file, shows a toast or shows a prompt. Any other kind records a chat message's
 * rendered text in a shared map and updates two Compose states, one holding completed message keys
 * and one holding the expanded key.
 */
package app.convergence.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import ezpm.aichat2.AiChatMessageGroup
import app.callback8.DialogDismissListener
import ezpm.dispatch7.DispatchRunnable
import app.torvarex.AppHelper
import ezpm.util6.CommonUtils2.getMimeType
import ezpm.util6.CommonUtils2.showToast
import hik.business.os.aichatComposeui.chat.CompactHeight
import hik.business.os.aichatComposeui.chat.buildMessageKey
import hik.business.os.convergence.R
import hik.business.os.convergence.app.update.app.DownloadStatus
import hik.business.os.convergence.component.widget.dialog.DownloadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import java.io.File
import kotlin.NoWhenBranchMatchedException

/**
 * Each kind casts the five values to different types, so the caller must pass the set that matches
 * kind, or a cast throws ClassCastException.
 */
class DownloadStatusHandler(
    val kind: Int,
    val context: Any?,
    val dialog: Any?,
    val callback: Any?,
    val state: Any?
) : Function3<Any?, Any?, Any?, Unit> {
    // Kind 0 reacts to download progress; any other kind tracks rendered chat messages.
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                val progress = (arg1 as Number).toInt()
                val status = arg2 as DownloadStatus
                val file = arg3 as File?
                val onResult = callback as (Boolean) -> Unit
                val activity = context as Activity
                val downloadingDialog = dialog as DownloadingDialog?
                when (status) {
                    DownloadStatus.DOWN_LOADING -> {
                        // The dialog is shown only if it exists and is not yet added. A null
                        // dialog makes the elvis yield true, so nothing is shown.
                        if (activity is FragmentActivity && !(downloadingDialog?.isAdded ?: true)) downloadingDialog?.show(
                            activity.supportFragmentManager, ""
                        )
                        val text = "$progress%"
                        // The update is posted to the dialog's mainHandler instead of being
                        // applied here, so it runs later on that handler's looper.
                        downloadingDialog?.let { it.mainHandler.post(DispatchRunnable(it, progress, text, 17)) }
                    }

                    DownloadStatus.DOWN_LOADED -> {
                        downloadingDialog?.dismiss()
                        // Success is reported before the file is opened, so the callback fires
                        // even when no file came back.
                        onResult(true)
                        if (file != null) {
                            // For this kind, state must hold the String that getMimeType uses to
                            // find the type.
                            val mimeType = getMimeType(state as String)
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The authority is the package name plus ".fileprovider". It must
                            // match a FileProvider the app declares, or getUriForFile throws
                            // IllegalArgumentException.
                            val uri = FileProvider.getUriForFile(
                                activity, activity.packageName + ".fileprovider", file
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.setDataAndType(uri, mimeType)
                            activity.startActivity(intent)
                        }
                    }

                    DownloadStatus.FAILED -> {
                        downloadingDialog?.dismiss()
                        onResult(false)
                        showToast(activity, activity.getString(R.string.kOSCVGDownloadFailed))
                    }

                    DownloadStatus.ALREADY_DOWNLOADING -> {
                        downloadingDialog?.dismiss()
                        onResult(false)
                        // The prompt goes to AppHelper's current activity, not to the passed
                        // activity, and is skipped when that activity is not a FragmentActivity.
                        val topActivity = AppHelper.getInstance().currentActivity
                        if (topActivity is FragmentActivity) {
                            val title = topActivity.getString(R.string.kOSCVGFileDownloadingTitle)
                            val content = topActivity.getString(R.string.kOSCVGFileDownloadingContent)
                            val ok = topActivity.getString(R.string.kOSCVGOK)
                            val promptDialog = PromptDialog.Builder(topActivity).setCancelable(true, false)
                                .showDialogWithType(
                                    DialogType.TIP, title, content, listOf(ok), listOf(DialogDismissListener(21))
                                ).build()
                            promptDialog.show(topActivity.supportFragmentManager, "")
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val messageId = arg1 as String
                val renderedText = arg2 as String
                val isFinal = arg3 as Boolean
                // In this kind the roles differ from kind 0: state holds the expanded key and
                // callback holds the set of completed keys.
                val expandedState = state as MutableState<String?>
                val completedState = callback as MutableState<Set<String>>
                (context as MutableMap<String, String>)[messageId] = renderedText
                // A message matches when its key, built from its bubble segment index and id,
                // equals messageId. When no message matches, the markdown is empty.
                val message = (dialog as AiChatMessageGroup).messages.firstOrNull {
                    buildMessageKey(it.bubbleSegmentIndex, it.id) == messageId
                }
                val markdown = (message?.markdownText ?: "")
                // A non-final update whose rendered text equals the full markdown marks the
                // message complete. Empty markdown never counts. The set is replaced with a new
                // one, not mutated, so Compose sees the change, and an existing key is not added
                // again.
                if (!isFinal && markdown.isNotEmpty() && renderedText == markdown) {
                    CompactHeight
                    if (!completedState.value.contains(messageId)) {
                        completedState.value = completedState.value + messageId
                    }
                }
                // Final updates expand messageId. A non-final update clears the expanded key if it
                // equals messageId and otherwise keeps it. For example, with "a" expanded, a
                // non-final update for "a" gives null, while one for "b" leaves "a".
                var expanded: String? = messageId
                if (!isFinal) {
                    CompactHeight
                    expanded = if (expandedState.value == messageId) null else expandedState.value
                }
                CompactHeight
                expandedState.value = expanded
            }
        }
    }
}
