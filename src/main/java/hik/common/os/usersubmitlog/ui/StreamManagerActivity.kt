/*
 * Shows saved stream files in an expandable list and lets the user select some of them and upload
 * them, with progress, cancel and result dialogs. onCreate binds the views, registers the click
 * handlers and the settings-result launcher, observes the view model's LiveData and then asks the
 * view model to reload the list. Each streamList emission refills dataEntityList and rebuilds the
 * adapter, and showProgress opens or closes the progress dialog. Upload hands the view model
 * callbacks for progress, cancel polling, errors and completion. initView must run before
 * initObservable because the observers use the adapter and the list view.
 */
package hik.common.os.usersubmitlog.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import hik.common.os.commonwidget.dialog.progress.CommonResDownloadingDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.commonwidget.title.TitleBar
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.ui.adapter.PlayStreamExpandableAdapter
import hik.common.os.usersubmitlog.ui.adapter.isUploaded
import hik.common.os.usersubmitlog.ui.model.StreamEntity

class StreamManagerActivity : AppCompatActivity() {

    private lateinit var viewModel: StreamManagerViewModel
    private lateinit var expandableListView: ExpandableListView
    private lateinit var loggerExpandableAdapter: PlayStreamExpandableAdapter

    /**
     * Backing list handed to every adapter instance; the streamList observer clears and refills it
     * in place instead of replacing it.
     */
    private val dataEntityList: MutableList<StreamEntity> = mutableListOf()
    private lateinit var btnUpload: TextView
    private lateinit var titleBar: TitleBar
    /**
     * Set to true only by the cancel confirmation, and reset on each upload click and each time
     * the progress dialog opens; the view model reads it through isUploadingCancelled.
     */
    private var uploadingCancelled: Boolean = false

    /**
     * Created in initObservable, so updateUploadProgress must not run before onCreate finishes.
     */
    private lateinit var progressDialog: CommonResDownloadingDialog

    /**
     * Builds a new adapter over the same dataEntityList each time it is called, from initView and
     * from every streamList emission; the checkbox callback does nothing here, so selection state
     * lives in the adapter.
     */
    private fun initAdapter() {
        loggerExpandableAdapter = PlayStreamExpandableAdapter(this, dataEntityList)
        expandableListView.setAdapter(loggerExpandableAdapter)

        loggerExpandableAdapter.setCheckBoxListener(object : PlayStreamExpandableAdapter.CheckBoxListener {
            override fun checkStateListener(
                groupPosition: Int,
                childPosition: Int,
                isCheck: Boolean
            ) {
            }
        })
    }

    private fun initData() {

        // With no extras the safe call yields null, null == true is false, and no prompt is shown.
        if (intent.extras?.getBoolean("isDetectAuto") == true) {
            val dialog = PromptDialog.Builder(this@StreamManagerActivity).showPromptDialog(
                "",
                detailText = getString(R.string.osul_save_stream_time_too_long_msg),
                buttonTextList = listOf(getString(R.string.kOSCVGOK)),
                buttonClickListener = listOf(
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                )
            ).setCancelable(true, true).build()
            dialog.show(supportFragmentManager, "PromptUploadDialog")
        }
    }

    private fun initObservable() {
        progressDialog = CommonResDownloadingDialog()
        progressDialog.customTips = getString(R.string.ep_toast_load_uploading)
        viewModel.showProgress.observe(this, { show ->
            if (show) {
                // A new upload run starts uncancelled at 0 percent, and the dialog's cancel action
                // asks for confirmation before setting the flag.
                uploadingCancelled = false
                progressDialog.show(supportFragmentManager, "progressDialog")
                progressDialog.updateProgress(0)
                progressDialog.onCancel = this::showCancelUploadDialog
            } else {
                progressDialog.dismiss()
            }
        })
        viewModel.streamList.observe(this, { list ->
            dataEntityList.clear()
            // The !! throws if the view model posts a null list, so only non-null lists may be
            // emitted.
            dataEntityList.addAll(list!!)
            loggerExpandableAdapter.notifyDataSetChanged()
            // notifyDataSetChanged above refreshes the old adapter, then a new adapter replaces
            // it, so the list redraws from fresh data either way.
            initAdapter()
        })
    }

    private fun initView() {
        expandableListView = findViewById(R.id.listView)
        btnUpload = findViewById(R.id.upload_btn)
        titleBar = findViewById(R.id.titlebar)
        val iconColor = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_icon)
        titleBar.setDrawableColorFilter(iconColor)
        val bgColor = ContextCompat.getColor(this, R.color.os_skin_navigation_bar_bg)
        StatusBarUtils.setBackgroundColor(this, bgColor)
        initAdapter()
    }

    private fun setOnClickEvent() {
        btnUpload.setOnClickListener(this::onUploadClicked)
        titleBar.setLeftClickListener(this::onBackClicked)
        // registerForActivityResult has to be called before the activity reaches STARTED, which
        // holds because setOnClickEvent runs inside onCreate.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this::onSettingResult
        )
        titleBar.setRight1ClickListener { view -> onSettingsClicked(launcher, view) }
    }

    /**
     * errorCode comes from the view model and is turned into display text by ErrorManager; the
     * dialog is only dismissed, so nothing is retried.
     */
    private fun showUploadErrorDialog(errorCode: String) {
        PromptDialog.Builder(this@StreamManagerActivity).showDialogWithType(
            DialogType.ERROR,
            getString(R.string.kOSCVGErrorLAP004002),
            ErrorManager.getInstance().getErrorString(errorCode),
            listOf(getString(R.string.kOSCVGOK)),
            listOf(
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
        ).setDialogDismissType(DialogDismissType.RIGHT_TOP).setCancelable(true, false).build().show(supportFragmentManager, "UploadFailDialog")
    }

    /**
     * Marks each uploaded item as uploaded and redraws the list. For a partial result it prepends
     * a count line: with totalCount 5 and 3 successes, {1} becomes 3 and {2} becomes 2. The
     * dialog's only button copies the whole text, msg included.
     */
    private fun showUploadSuccessDialog(
        isPart: Boolean = false,
        successList: MutableList<StreamEntity.StreamFileData>,
        totalCount: Int,
        msg: String
    ) {
        successList.forEach {
            it.isUploaded = true
        }
        (expandableListView.expandableListAdapter as PlayStreamExpandableAdapter).notifyDataSetChanged()
        val sb = StringBuilder()
        if (isPart) {
            // {1} is the number of uploaded files, {2} the number of failed ones
            sb.append(
                getString(R.string.osul_part_stream_send_success_msg)
                    .replace("{1}", "${successList.size}")
                    .replace("{2}", "${(totalCount - successList.size)}")
            )
            sb.append('\n')
        }
        sb.append(msg)
        sb.append('\n')

        val dialog = PromptDialog.Builder(this@StreamManagerActivity).showPromptDialog(
            getString(
                if (isPart) {
                    R.string.osul_part_stream_send_success_name
                } else {
                    R.string.osul_stream_send_success_name
                }
            ),
            detailText = "${sb}",
            buttonTextList = listOf(getString(R.string.osul_copy_text_name)),
            buttonClickListener = listOf(
                DialogInterface.OnClickListener { _, _ ->
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the same StringBuilder text that the dialog shows, including the
                    // trailing newline.
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", sb.toString()))
                    ToastEx.show(this, getString(R.string.kOSCVGReplicatedToClipboard))
                }
            )
        ).setDialogDismissType(DialogDismissType.RIGHT_TOP).setCancelable(true, false).build()
        dialog.show(supportFragmentManager, "UploadSuccessDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before initObservable subscribes to it.
        viewModel = ViewModelProvider(this)[StreamManagerViewModel::class.java]
        setContentView(R.layout.osul_activity_play_stream_manager)

        initView()
        initData()
        setOnClickEvent()
        initObservable()
        // Triggers the first streamList emission, which fills the list.
        viewModel.reloadStreamList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on the adapter class rather than on an instance, after the activity is destroyed.
        PlayStreamExpandableAdapter.clearData()
    }

    private fun onBackClicked(it: View) {
        finish()
    }

    /**
     * The safe cast gives null for any other adapter type, and the null or empty case shows a
     * toast and returns. Otherwise only the selected file paths go to the view model, and
     * selectedList is kept for matching the result.
     */
    private fun onUploadClicked(view: View) {
        uploadingCancelled = false
        val adapter = expandableListView.expandableListAdapter
        val selectedList = (adapter as? PlayStreamExpandableAdapter)?.getSelectedList()

        if (selectedList.isNullOrEmpty()) {
            ToastEx.show(this, getString(R.string.osul_select_file_msg))
            return
        }
        viewModel.uploadStream(
            this,
            selectedList.map { it.filePath },
            this::updateUploadProgress,
            this::isUploadingCancelled,
            this::showUploadErrorDialog
        ) { paths, info ->
            notifyUploadResult(selectedList, paths, info)
        }
    }

    /**
     * successList holds the selected items whose path the view model reported as sent. The result
     * is partial when fewer paths came back than were selected: 4 selected with 4 paths is full, 4
     * selected with 1 path is partial.
     */
    private fun notifyUploadResult(
        allList: List<StreamEntity.StreamFileData>,
        successPathList: List<String>,
        msg: String
    ) {
        val successList = allList.filter { successPathList.contains(it.filePath) }
        showUploadSuccessDialog(allList.size > successPathList.size, successList.toMutableList(), allList.size, msg)
    }

    /**
     * Does not stop the upload itself; it only sets the flag that the view model polls through
     * isUploadingCancelled. The button argument is not read.
     */
    private fun cancelUpload(dialog: DialogInterface, button: Int) {
        uploadingCancelled = true
        dialog.dismiss()
    }

    /**
     * The first button (Cancel) only closes this dialog and the upload goes on; the second (OK)
     * sets the cancel flag.
     */
    private fun showCancelUploadDialog() {
        val dialog =
            PromptDialog.Builder(this@StreamManagerActivity).showDialogWithType(DialogType.BASIC,
                getString(R.string.osul_cancel_upload_msg),
                getString(R.string.osul_cancel_stream_upload_confirm_msg),
                listOf(getString(R.string.kOSCVGCancel), getString(R.string.kOSCVGOK)),
                listOf(DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog, _ ->
                    cancelUpload(dialog, 0)
                })
            ).build()
        dialog.show(supportFragmentManager)
    }

    private fun updateUploadProgress(progress: Int) {
        // Skips progress updates when the dialog is not attached, such as after it is dismissed.
        if (progressDialog.isAdded) {
            progressDialog.updateProgress(progress)
        }
    }
    private fun isUploadingCancelled(): Boolean {
        return uploadingCancelled
    }

    private fun onSettingsClicked(
        launcher: ActivityResultLauncher<Intent>,
        view: View
    ) {
        launcher.launch(
            Intent(
                this,
                StreamSettingActivity::class.java
            )
        )
    }

    /**
     * The list is reloaded only when the settings screen returns RESULT_OK; other results leave
     * the current list in place.
     */
    private fun onSettingResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.reloadStreamList()
        }
    }


    /**
     * Holds three strings per file: date and time, path and device serial.
     */
    data class FileModel(val dateTime: String, val filePath: String, val devSerial: String)

}
