/*
 * Settings screen for turning saving of play streams on or off and for clearing saved streams.
 * onCreate inflates the layout, then initView binds the views and sets up the switch, then
 * setonClickEvent attaches the listeners, so the lateinit fields are set before any listener reads
 * them. Turning the switch on needs enough free storage and sets StreamManager.isStreamOpen.
 * Turning it off or clearing asks for confirmation first. Confirming sets
 * StreamManager.isStreamOpen to false and shows a loading dialog until StreamManager.closeStreams
 * calls back. The callback then sets RESULT_OK for the caller.
 */
package hik.common.os.usersubmitlog.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.iosswitch.IOSSwitch
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.stream.StreamManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class StreamSettingActivity : AppCompatActivity() {

    /**
     * Assigned in initView; the listeners set in setonClickEvent read these fields, so initView
     * must run first.
     */
    private lateinit var playStreamSwitch: IOSSwitch
    private lateinit var clearStreamBtn: FrameLayout
    private lateinit var titleBar: TitleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.osul_activity_stream_setting)
        initView()
        setonClickEvent()
    }

    private fun initView() {
        playStreamSwitch = findViewById(R.id.play_stream_switch)
        clearStreamBtn = findViewById(R.id.clear_play_stream_layout)
        val playStreamDir = StreamManager.playStreamDir
        // With no stream directory the switch is hidden, but the clear button stays visible and
        // still works.
        if (playStreamDir == null) {
            playStreamSwitch.visibility = View.GONE
        } else {
            // Initial switch state comes from UserSubmitLog, while later toggles write
            // StreamManager.isStreamOpen.
            playStreamSwitch.setOn(UserSubmitLog.isStreamOpen())
        }
        titleBar = findViewById(R.id.titlebar)
        titleBar.setDrawableColorFilter(
            ContextCompat.getColor(
                this,
                R.color.os_skin_navigation_bar_icon
            )
        )
        StatusBarUtils.setBackgroundColor(
            this,
            ContextCompat.getColor(this, R.color.os_skin_navigation_bar_bg)
        )
    }

    private fun setonClickEvent() {
        playStreamSwitch.setOnSwitchStateChangeListener { isOn ->
            if (isOn) {
                if (checkIfStorageLargeEnough()) {
                    // The flag is set before the prompt appears; the prompt only offers an OK
                    // button that dismisses it.
                    StreamManager.isStreamOpen = true
                    showOpenStreamPrompt()
                } else {
                    // The listener is detached so that pushing the switch back to
                    // StreamManager.isStreamOpen does not re-enter this handler. setonClickEvent
                    // then re-attaches it, and also re-sets the clear and back listeners.
                    playStreamSwitch.setOnSwitchStateChangeListener(null)
                    playStreamSwitch.setOn(StreamManager.isStreamOpen, false)
                    setonClickEvent()
                }
            } else {
                closePlayStreamDialog()
            }
        }
        clearStreamBtn.setOnClickListener {
            showClearStreamDialog()
        }
        titleBar.setLeftClickListener {
            finish()
        }
    }

    private fun showOpenStreamPrompt() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.BASIC,
                "",
                getString(R.string.osul_open_stream_prompt_msg).replace("{1}", getString(R.string.osul_clear_stream_name)),
                listOf(getString(R.string.kOSCVGOK)),
                listOf(DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }))
            .build()
            .show(supportFragmentManager)
    }

    // Requires at least 2 GB of free external storage
    private fun checkIfStorageLargeEnough(): Boolean {
        val freeSpace: Long = StatFs(Environment.getExternalStorageDirectory().path).freeBytes
        // Integer division truncates: 2.9 GB free gives 2 and passes, while 2,147,483,647 bytes
        // gives 1 and fails.
        val freeSpaceG = freeSpace / 1024 / 1024 / 1024
        if (freeSpaceG < 2) {
            val errorMsg = getString(R.string.osul_open_save_play_stream_fail_msg)
            // The toast shows the truncated whole-gigabyte figure in place of "{1}".
            ToastEx.show(this, errorMsg.replace("{1}", freeSpaceG.toString()))
        } else {
            return true
        }
        // Reached only on the failing path, after the toast.
        return false
    }

    /**
     * The first button only dismisses the dialog; the second runs the same close-and-clear
     * sequence as turning the switch off.
     */
    private fun showClearStreamDialog() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.BASIC,
                "",
                this.getString(R.string.osul_clear_stream_confirm_msg),
                listOf(
                    this.getString(R.string.kOSCVGCancel),
                    this.getString(R.string.hcc_clear_camera_sel_name),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        StreamManager.isStreamOpen = false
                        // Shown until closeStreams calls back, and built with setCancelable(false,
                        // false).
                        val loadingDialog = LoadingDialog.Builder(this)
                            .setCancelable(false, false)
                            .build()
                        loadingDialog.show()
                        StreamManager.closeStreams {
                            loadingDialog.dismiss()
                            // RESULT_OK tells the caller that the streams were closed; the confirm
                            // dialog closes only after this.
                            setResult(Activity.RESULT_OK)
                            dialog.dismiss()
                        }
                    })
            )
            .build()
            .show(supportFragmentManager)
    }

    /**
     * The user has already flipped the switch off when this opens, so Cancel sets it back to on.
     * Close disables streaming and waits on closeStreams behind a loading dialog.
     */
    private fun closePlayStreamDialog() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.BASIC,
                this.getString(R.string.osul_close_stream_name),
                this.getString(R.string.osul_close_stream_confirm_msg),
                listOf(
                    this.getString(R.string.kOSCVGCancel),
                    this.getString(R.string.kOSCVGClose2),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        playStreamSwitch.setOn(true, false)
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        StreamManager.isStreamOpen = false
                        val loadingDialog = LoadingDialog.Builder(this)
                            .setCancelable(false, false)
                            .build()
                        loadingDialog.show()
                        // Same completion order as the clear path: loading dialog, then result,
                        // then the confirm dialog.
                        StreamManager.closeStreams {
                            loadingDialog.dismiss()
                            setResult(Activity.RESULT_OK)
                            dialog.dismiss()
                        }
                    }
                )
            ).build().show(supportFragmentManager)
    }
}
