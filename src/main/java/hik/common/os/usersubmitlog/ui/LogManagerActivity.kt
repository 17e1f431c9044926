/*
 * Lists the log files supplied by LogManagerVM in an expandable list and lets the user upload or
 * share the checked ones. onCreate gets the view model and reads the allowed functions from the
 * intent. It then wires views and clicks and registers observers, all before reloadLogList is
 * requested. Each logList emission refills dataEntityList and builds a fresh
 * LoggerExpandableAdapter, so checked items do not survive a reload. Upload and share read the
 * selection from the adapter currently attached and pass it to the view model, whose callbacks
 * come back here as toasts and PromptDialogs.
 */
package hik.common.os.usersubmitlog.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.dev.ui.LogAutoUploadActivity
import hik.common.os.usersubmitlog.ui.adapter.LoggerExpandableAdapter
import hik.common.os.usersubmitlog.ui.model.LoggerEntity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import java.io.File
import java.util.Locale

class LogManagerActivity : AppCompatActivity() {

    /**
     * Shared with every adapter built in initAdapter; it is cleared and refilled in place on each
     * logList emission rather than replaced.
     */
    private val dataEntityList = mutableListOf<LoggerEntity>()
    private lateinit var loggerExpandableAdapter: LoggerExpandableAdapter
    private lateinit var expandableListView: ExpandableListView
    private lateinit var btnUpload: TextView
    private lateinit var btnShare: TextView
    /**
     * Ordinals of LogFunctionEnum that decide which bottom buttons appear; set in onCreate before
     * initView reads it.
     */
    private var logFunctions: ArrayList<Int>? = null
    private lateinit var titleBar: TitleBar
    private lateinit var spaceView: Space
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var viewModel: LogManagerVM

    companion object {
        const val LOG_FUNCTION_KEY = "LOG_FUNCTION_KEY"
        
        /**
         * @param functions ordinals of [LogFunctionEnum] whose buttons are shown
         */
        @JvmStatic
        fun enter(
            context: Context, functions: ArrayList<Int> = arrayListOf(LogFunctionEnum.UPLOAD.ordinal)
        ) {
            val intent = Intent(context, LogManagerActivity::class.java)
                .apply {
                    // Read back in onCreate with the same key; the default argument means a plain
                    // enter(context) shows only the upload button.
                    putIntegerArrayListExtra(LOG_FUNCTION_KEY, functions)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Only the ordinals travel in the intent, so reordering these constants changes which button a
     * caller's numbers select.
     */
    enum class LogFunctionEnum {
        UPLOAD, SHARE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LogManagerVM::class.java)
        setContentView(R.layout.osul_activity_log_manager)
        // A missing extra falls back to UPLOAD alone, but an empty list passed by the caller is
        // kept, and then both buttons are hidden.
        logFunctions =
            intent.getIntegerArrayListExtra(LOG_FUNCTION_KEY) ?: arrayListOf(LogFunctionEnum.UPLOAD.ordinal)
        initView()
        initData()
        setOnClickEvent()
        initObservable()
        // Comes last, after initObservable, so the loading and list observers and the loading
        // dialog already exist when the view model responds.
        viewModel.reloadLogList()
    }

    override fun onDestroy() {
        try {
            // loadingDialog is only assigned in initObservable, hence the isInitialized check; any
            // exception is swallowed so super.onDestroy still runs.
            if (::loadingDialog.isInitialized && loadingDialog.isShowing)
                loadingDialog.dismiss()
        } catch (ignore: Exception) {
        }
        super.onDestroy()
        LoggerExpandableAdapter.clearData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so files in
        // compressed_logs are removed whenever this screen comes back to the front.
        clearShareLogTempFiles()
    }
    
    /**
     * 清除分享日志时的临时文件
     */
    private fun clearShareLogTempFiles() {
        try {
            val tempDir = File(externalCacheDir, "compressed_logs")
            if (tempDir.exists()) {
                // listFiles returns null when the folder cannot be listed, and the safe call then
                // skips deletion; only direct children are deleted, and a failed delete is
                // ignored.
                tempDir.listFiles()?.forEach { file ->
                    file.delete()
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun initAdapter() {
        // A new adapter per emission means any selection held by the previous adapter is dropped.
        loggerExpandableAdapter = LoggerExpandableAdapter(this, dataEntityList)
        expandableListView.setAdapter(loggerExpandableAdapter)
        loggerExpandableAdapter.setCheckBoxListener(object : LoggerExpandableAdapter.CheckBoxListener {
            override fun checkStateListener(groupPosition: Int, childPosition: Int, isChecked: Boolean) {

            }
        })
    }

    private fun initData() {
        // Called in onCreate before reloadLogList, so this flush happens before the first list
        // load is requested.
        UXog.getInstance().appenderFlush()
    }

    private fun initObservable() {
        // Built before the showLoading observer is attached because that observer may run as soon
        // as it is registered.
        loadingDialog = LoadingDialog.Builder(this).build()
        viewModel.showLoading.observe(this) { show ->
            try {
                if (show) {
                    // The isShowing checks make repeated true or false values harmless: no second
                    // show, no dismiss of a hidden dialog.
                    if (!loadingDialog.isShowing) loadingDialog.show()
                } else {
                    if (loadingDialog.isShowing) loadingDialog.dismiss()
                }
            } catch (ignore: Exception) {
            }
        }
        viewModel.logList.observe(this) { list ->
            dataEntityList.clear()
            dataEntityList.addAll(list)
            // The adapter is rebuilt and re-attached rather than notified, because the selection
            // state lives in the adapter.
            initAdapter()
        }
    }

    private fun initView() {
        expandableListView = findViewById<ExpandableListView>(R.id.listView)
        btnUpload = findViewById<TextView>(R.id.upload_btn)
        btnShare = findViewById<TextView>(R.id.share_btn)
        titleBar = findViewById<TitleBar>(R.id.titlebar)
        spaceView = findViewById<Space>(R.id.space)

        var titleIconColor = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_icon)
        titleBar.setDrawableColorFilter(titleIconColor)
        val statusColor = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_bg)
        // title自己设置了颜色的需要把title的背景色代入
        StatusBarUtils.setBackgroundColor(this, statusColor)

        // The == true comparison treats a null logFunctions as not containing the function.
        btnUpload.visibility = if (logFunctions?.contains(LogFunctionEnum.UPLOAD.ordinal) == true) {
            View.VISIBLE
        } else View.GONE
        btnShare.visibility = if (logFunctions?.contains(LogFunctionEnum.SHARE.ordinal) == true) {
            View.VISIBLE
        } else View.GONE
        // The spacer appears only between two visible buttons; for example, functions [0] shows
        // upload alone with no spacer, while [0, 1] shows both buttons plus the spacer.
        spaceView.visibility = if (btnUpload.isVisible && btnShare.isVisible) View.VISIBLE else View.GONE
    }

    private fun setOnClickEvent() {
        btnShare.setOnClickListener { onShareClick() }
        btnUpload.setOnClickListener { onUploadClick() }
        titleBar.setLeftClickListener {
            onBackClick()
        }
        // Registered from onCreate via setOnClickEvent, as AndroidX requires result launchers to
        // be registered before the activity is started.
        val result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK reloads; leaving the settings screen with any other result keeps the
            // current list and selection.
            if (it.resultCode == RESULT_OK) {
                // 重新加载
                viewModel.reloadLogList()
            }
        }
        titleBar.setRight1ClickListener {
            result.launch(Intent(this, LogSettingActivity::class.java))
        }
        // The Dev button exists only when UserSubmitLog.isOpenDev() is true at creation; it is not
        // re-checked later.
        if (UserSubmitLog.isOpenDev()) {
            // 自动上传配置界面
            titleBar.setRight2Text("Dev")
            titleBar.setRight2Visibile(true)
            titleBar.setRight2Type(1)
            titleBar.setRight2ClickListener {
                startActivity(Intent(this, LogAutoUploadActivity::class.java))
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onShareClick() {
        // Uses whichever adapter the latest logList emission attached, so the selection matches
        // what is on screen.
        val adapter = (expandableListView.expandableListAdapter as LoggerExpandableAdapter)
        val selectList = adapter.selectedList
        if (selectList.isEmpty()) {
            ToastEx.show(this, getString(R.string.osul_select_file_msg))
        } else {
            // Only file paths are handed to shareLogs; the trailing lambda is its failure callback
            // and shows a toast.
            val list = selectList.map { it.filePath }.toMutableList()
            viewModel.shareLogs(this, list) {
                ToastEx.show(this, getString(R.string.kOSCVGShareFailed))
            }
        }
    }

    private fun onUploadClick() {
        val adapter = (expandableListView.expandableListAdapter as LoggerExpandableAdapter)
        val selectList = adapter.selectedList
        if (selectList.isEmpty()) {
            ToastEx.show(this, getString(R.string.osul_select_file_msg))
        } else {
            // Upload receives the full selected entities; fileSizeTooBigAction passes the
            // oversized file and a continuation that showSizeWarning runs only on OK.
            viewModel.uploadLog(this, selectList,
                success = { mediaId -> showUploadSuccess(mediaId) },
                fail = { errCode -> showUploadError(errCode) },
                fileSizeTooBigAction = { file, callback -> showSizeWarning(file, callback) }
            )
        }
    }

    private fun showUploadSuccess(mediaId: String) {
        val adapter = (expandableListView.expandableListAdapter as LoggerExpandableAdapter)
        // The list is redrawn before the result dialog opens.
        adapter.notifyDataSetChanged()
        // The returned mediaId is the dialog message; its single button copies that same id.
        PromptDialog.Builder(this)
            .showPromptDialog(
                getString(R.string.osul_log_send_success_name), null, mediaId,
                listOf(
                    getString(R.string.osul_copy_text_name)
                ), listOf(
                    DialogInterface.OnClickListener { _, _ ->
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip label is "text" and the clip content is the raw mediaId.
                        clipboard.setPrimaryClip(ClipData.newPlainText("text", mediaId))
                        ToastEx.show(this, getString(R.string.kOSCVGReplicatedToClipboard))
                    }
                )
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(true, false)
            .build()
            .show(supportFragmentManager, "UploadSuccessDialog")
    }

    private fun showUploadError(errorCode: String) {
        // The code is turned into readable text through ErrorManager rather than shown as is.
        ToastEx.show(this, ErrorManager.getInstance().getErrorString(errorCode))
    }

    private fun showSizeWarning(file: File, callback: () -> Unit) {
        // Size is shown in MiB with one decimal and a dot separator because of Locale.ENGLISH; for
        // example, 5,452,595 bytes / 1024 / 1024 ≈ 5.19999, shown as "5.2".
        val warningMsg = getString(R.string.osul_log_size_over_threshold_msg)
            .replace(
                "{1}", "%.1f".format(Locale.ENGLISH, file.length().div(1024f).div(1024f))
            )
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.TIP,
                getString(R.string.kOSCVGReminder),
                warningMsg,
                listOf(
                    getString(R.string.kOSCVGOK),
                    getString(R.string.kOSCVGCancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { di, which ->
                        di?.dismiss()
                        // Only this button (OK) invokes callback, which is the single path that
                        // lets the upload continue.
                        callback()
                    },
                    DialogInterface.OnClickListener { di, which ->
                        di?.dismiss()
                        try {
                            // Cancel never calls callback, so the upload does not go ahead.
                            // The file is deleted right away, so it does not stay on disk.
                            file.delete()
                        } catch (ignore: Exception) {
                        }
                    }
                )
            )
            // 关闭button
            .setCloseBtnClickListener { di, which ->
                di?.dismiss()
                try {
                    // The close button deletes the file just like Cancel, so every exit from this
                    // dialog except OK discards it.
                    file.delete()
                } catch (ignore: Exception) {
                }
            }
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCancelable(false, false)
            .build()
            .show(supportFragmentManager)
    }
}
