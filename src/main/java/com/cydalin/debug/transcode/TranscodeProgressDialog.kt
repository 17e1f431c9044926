/*
 * Builds its views in code and is driven only by updateState. Each state replaces what the texts,
 * bar and button show, and the stored phase decides what the button does. The caller learns of
 * cancel and dismissal through handlers set with the two setters; with none set, the clicks only
 * change the dialog.
 */
package com.cydalin.debug.transcode

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cydalin.utils.Utils

/**
 * 转码进度对话框：显示当前文件、当前流与整体进度，结束后显示结果摘要与每个文件的结果。
 * While the run goes on, the button cancels it (the dialog stays open for the summary); once the
 * result is shown, the button closes the dialog.
 */
class TranscodeProgressDialog(context: Context) : Dialog(context) {

    /**
     * Invoked from the button at most once per run, because the button is disabled until the
     * result is shown.
     */
    private var onCancelClicked: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null
    /**
     * The last phase given to updateState; it is PROGRESS until the first update arrives.
     */
    private var phase = Phase.PROGRESS

    private val fileNameText = TextView(context)
    private val fileProgressText = TextView(context)
    private val streamProgressText = TextView(context)
    /**
     * Its range is 0 to 100, so overallProgress is read as a percentage.
     */
    private val overallProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val resultText = TextView(context)
    private val actionButton = Button(context)

    init {
        setTitle("转码")
        // Back presses and outside touches do not close it, so the summary stays until the close
        // button is pressed.
        setCancelable(false)
        val padding = Utils.dp2px(context, 16f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            addView(fileNameText, LinearLayout.LayoutParams(match, wrap))
            addView(fileProgressText, LinearLayout.LayoutParams(match, wrap))
            addView(streamProgressText, LinearLayout.LayoutParams(match, wrap))
            addView(overallProgressBar, LinearLayout.LayoutParams(match, wrap))
            addView(resultText, LinearLayout.LayoutParams(match, wrap))
            addView(actionButton, LinearLayout.LayoutParams(match, wrap))
        }
        setContentView(content)
        actionButton.text = "取消"
        actionButton.setOnClickListener {
            // The same button closes the dialog once the result is shown, and asks for a cancel
            // while the run goes on.
            if (phase == Phase.RESULT) {
                dismiss()
            } else {
                // Disabled so that a second tap cannot request cancel again; it is enabled again
                // when the result phase arrives.
                actionButton.isEnabled = false
                onCancelClicked?.invoke()
            }
        }
        // Runs on every dismissal, whether it comes from the close button or from the code.
        setOnDismissListener { onDismissed?.invoke() }
    }

    fun setOnCancelClicked(listener: () -> Unit) {
        onCancelClicked = listener
    }

    fun setOnDismissed(listener: () -> Unit) {
        onDismissed = listener
    }

    /** Shows [state]; called on the main thread. */
    fun updateState(state: TranscodeDialogState) {
        // The phase is stored first, so a click right after this update already gets the button's
        // new role.
        phase = state.phase
        overallProgressBar.progress = state.overallProgress
        if (state.phase == Phase.PROGRESS) {
            fileNameText.text = TranscodeUtils.truncateFileName(state.currentFileName)
            fileProgressText.text = state.fileProgress
            // For example, stream 2 at 45 percent shows "流2: 45%".
            streamProgressText.text = "流${state.currentStreamId}: ${state.currentStreamProgress}%"
            // Shows the cancelling notice while the run winds down, and clears it otherwise.
            resultText.text = if (state.isCancelled) "正在取消…" else ""
        } else {
            fileNameText.text = ""
            fileProgressText.text = ""
            streamProgressText.text = ""
            // The summary comes first, then one line per finished file with its shortened name and
            // outcome.
            resultText.text = buildString {
                append(state.resultSummary ?: "")
                state.completedItems.forEach { item ->
                    append('\n')
                    append(TranscodeUtils.truncateFileName(item.fileName))
                    append(' ')
                    append(
                        when {
                            // A failure shows its error code; a success whose album copy failed is
                            // told apart from a plain success.
                            !item.success -> "失败(${item.errorCode})"
                            item.albumSaveFailed -> "成功，保存相册失败"
                            else -> "成功"
                        }
                    )
                }
            }
            // The button turns into close and is enabled again, even if a cancel had disabled it.
            actionButton.text = "关闭"
            actionButton.isEnabled = true
        }
    }
}
