/*
 * A debug file browser that lists the children of a current directory below a root taken from
 * arguments, or else from the parent of the app's external files directory. The user can walk down
 * into folders and back up, and a long press starts a multi-select mode for regular files.
 * refreshFileList lists the folder on Dispatchers.Default, swaps in mFiles and rebinds the
 * adapter, and each bound row launches its own job to append the item count or file size.
 * Selection state lives in mIsSelectionMode and mSelectedFiles. Each change to it is followed by
 * updateActionBarState, updateTitleBarState and a full rebind. Selected files go either to
 * FilePlaybackLayout (exactly one file) or to TranscodeTask, after which selection ends and the
 * folder is reloaded.
 */
package com.cydalin.debug

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.common.GlobalHolder
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmItemFileBinding
import com.cydalin.databinding.EzpmLayoutFileListBinding
import com.cydalin.debug.transcode.TranscodeProgressDialog
import com.cydalin.debug.transcode.TranscodeTask
import com.cydalin.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

@SuppressLint("SetTextI18n")
class FileListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager) {
    /**
     * Inflated with attachToParent true, so the layout's views are children of this view from
     * construction on.
     */
    private val mBinding = EzpmLayoutFileListBinding.inflate(layoutInflater, this, true)
    /**
     * Upper bound for navigation: the back row and onBackPressed both stop once the current
     * folder's canonical path equals this one's.
     */
    internal var mRootFile: File? = null
    /**
     * The directory currently shown, not its parent. When it is below the root, the same File
     * object is also the first entry of mFiles and is drawn as the "back" row.
     */
    private var mParentFile: File? = null
    /**
     * Replaced as a whole by refreshFileList rather than edited in place; row positions stored in
     * view tags index into it.
     */
    private var mFiles = arrayListOf<File>()

    // 多选模式
    private var mIsSelectionMode = false
    /**
     * Only ever receives entries that were neither directories nor the back row, so its size can
     * be compared with the count of such entries in mFiles.
     */
    private val mSelectedFiles = mutableSetOf<File>()
    /**
     * Set by showSelectionTitleBar and cleared by hideSelectionTitleBar; while null,
     * updateTitleBarState changes no text.
     */
    private var mTitleBarCountText: TextView? = null
    private var mTitleBarSelectAllBtn: TextView? = null
    /**
     * Set on the first refresh that reads the auto-select flag, even if that folder has no files,
     * so later refreshes never reselect everything.
     */
    private var mHasAutoSelectAll = false
    /**
     * Cancelled at the start of every refresh, so a slow listing of an earlier folder cannot
     * overwrite mFiles after a newer one.
     */
    private var mRefreshJob: Job? = null
    init {
        val fileList = mBinding.list
        fileList.layoutManager = LinearLayoutManager(context)
        fileList.adapter = FileAdapter()
        // 禁用 ItemAnimator 的 change 动画
        (fileList.itemAnimator as DefaultItemAnimator?)?.apply {
            changeDuration = 0
            supportsChangeAnimations = false
        }

        mBinding.btnTranscode.setOnClickListener { performTranscode() }
        mBinding.btnPlayback.setOnClickListener { performPlayback() }
    }

    /**
     * One adapter instance serves as the click and long-click listener for every row; it finds the
     * row's item through the position stored in the view tag.
     */
    inner class FileAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener, View.OnLongClickListener {
        override fun getItemCount() = mFiles.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The holder may be recycled for another item, so the pending size job is cancelled;
            // otherwise it could append the old item's info to this row.
            holder.infoJob?.cancel()
            holder.infoJob = null
            val item = mFiles[position]
            if (item == mParentFile) {
                holder.nameView.text = "返回上一级"
                holder.infoView.text = ""
            } else if (item.isDirectory) {
                holder.nameView.text = "[${item.name}]"
                // lastModified reports 0 when the time is unknown; takeIf drops that case and the
                // text stays empty.
                holder.infoView.text = item.lastModified()
                    .takeIf { it > 0 }
                    ?.let {
                        DateFormat.format(
                            "yyyy-MM-dd HH:mm:ss",
                            it
                        )
                    } ?: ""
                // Reads the row text again when the count arrives, so a date line becomes that
                // date followed by " - 12 项" for a folder with 12 children.
                holder.infoJob = launch {
                    val size = async(Dispatchers.Default) {
                        // list() returns null for unreadable folders, which shows as 0 items.
                        item.list()?.size ?: 0
                    }.await()
                    holder.infoView.text = "${holder.infoView.text} - $size 项"
                }
            } else {
                holder.nameView.text = item.name
                holder.infoView.text = item.lastModified()
                    .takeIf { it > 0 }
                    ?.let {
                        DateFormat.format(
                            "yyyy-MM-dd HH:mm:ss",
                            it
                        )
                    } ?: ""
                holder.infoJob = launch {
                    val fileSize = async(Dispatchers.Default) {
                        // File length is read off the main thread, and Utils.formatFileSize turns
                        // the byte count into the appended text.
                        item.length()
                    }.await()
                    holder.infoView.text = "${holder.infoView.text} - ${
                        Utils.formatFileSize(
                            fileSize
                        )
                    }"
                }
            }

            // 更新选中指示器的显示与隐藏状态
            if (mIsSelectionMode && item != mParentFile && !item.isDirectory) {
                holder.selectionIndicator.visibility = View.VISIBLE
                holder.selectionDrawable.isChecked = mSelectedFiles.contains(item)
            } else {
                holder.selectionIndicator.visibility = View.GONE
            }

            // Valid because every data change goes through notifyDataSetChanged, which rebinds and
            // refreshes all tags.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
            holder.itemView.setOnLongClickListener(this)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = ViewHolder(EzpmItemFileBinding.inflate(layoutInflater, parent, false))

        override fun onClick(v: View) {
            val position = v.tag as Int
            val item = mFiles[position]

            if (mIsSelectionMode) {
                // 多选模式：切换选中状态（排除返回上一级和目录）
                if (item != mParentFile && !item.isDirectory) {
                    toggleFileSelection(item)
                }
            } else {
                // 正常浏览模式
                if (item == mParentFile) {
                    // The back row moves up one level from the current folder.
                    setParentFile(mParentFile?.parentFile)
                } else if (item.isDirectory) {
                    setParentFile(item)
                } else {
                    // getInt returns 0 when the key is absent, so a file tap opens playback only
                    // for biz type 1 and does nothing otherwise.
                    val bizType =
                        arguments?.getInt("INTENT_EXTRA_FILE_BIZ_TYPE")
                    if (bizType != null && bizType == 1) {
                        val layout = FilePlaybackLayout(
                            context,
                            viewSwitcherManager = viewSwitcherManager
                        )
                        layout.arguments = Bundle().apply {
                            putString(
                                "INTENT_EXTRA_FILE_PATH",
                                item.absolutePath
                            )
                        }
                        // The playback view is added to the container that holds this layout, and
                        // it goes on the back stack so back returns here.
                        viewSwitcherManager.beginTransaction()
                            .add("filePlayback", layout, (parent as ViewGroup))
                            .addToBackStack()
                            .commit()
                    }
                }
            }
        }

        /**
         * Returning true consumes the long press, so the same touch does not also fire onClick and
         * toggle the file straight back.
         */
        override fun onLongClick(v: View): Boolean {
            val position = v.tag as Int
            val item = mFiles[position]

            // 长按进入多选模式（排除返回上一级和目录）
            if (!mIsSelectionMode && item != mParentFile && !item.isDirectory) {
                enterSelectionMode(item)
                return true
            }
            return false
        }
    }

    inner class ViewHolder(binding: EzpmItemFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.fileName
        val infoView: TextView = binding.fileInfo
        val selectionIndicator: View = binding.selectionIndicator
        val selectionDrawable = SelectionIndicatorDrawable()
        var infoJob: Job? = null

        init {
            selectionIndicator.background = selectionDrawable
        }
    }

    /**
     * Back is handled in this order: first leave selection mode, then go up one folder until the
     * root is reached, then return false so the caller handles it.
     */
    override fun onBackPressed(): Boolean {
        if (mIsSelectionMode) {
            exitSelectionMode()
            return true
        } else {
            // Canonical paths are compared so that different spellings of the root path still
            // count as the root.
            val canonicalPath = mParentFile?.canonicalPath
            val canonicalPath2 = mRootFile?.canonicalPath
            if (canonicalPath != canonicalPath2) {
                setParentFile(mParentFile?.parentFile)
                return true
            }
            return false
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        // An empty path string counts as absent, and the default root is used.
        val path = arguments?.getString("INTENT_EXTRA_FILE_PATH")
        mRootFile = if (!path.isNullOrEmpty()) {
            File(path)
        } else {
            GlobalHolder.application.getExternalFilesDir(null)?.parentFile
        }
        setParentFile(mRootFile)
    }

    private fun refreshFileList(parentFile: File?) {
        mRefreshJob?.cancel()
        mRefreshJob = launch {
            // The listing and any sorting run on Dispatchers.Default, and mFiles is assigned only
            // after await returns.
            mFiles = async(Dispatchers.Default) {
                val files = parentFile?.listFiles()
                ArrayList<File>().apply {
                    // The back row is added for any folder except the root itself.
                    if (parentFile != null && parentFile.canonicalPath != mRootFile?.canonicalPath) {
                        add(parentFile)
                    }
                    if (files != null) {
                        if (arguments?.getBoolean("INTENT_EXTRA_FILE_SORT") == true) {
                            // false sorts before true, so folders come first, then files, each
                            // ordered by name; [b.txt, dir x, a.txt] becomes [dir x, a.txt,
                            // b.txt].
                            addAll(files.sortedWith(compareBy({ !it.isDirectory }, { it.name })))
                        } else {
                            // Without the sort flag, entries keep the order listFiles returned
                            // them in.
                            addAll(files)
                        }
                    }
                }
            }.await()
            mBinding.list.adapter?.notifyDataSetChanged()

            // 首次进入且标记为自动全选时，进入多选模式并选中全部文件
            if (!mHasAutoSelectAll && arguments?.getBoolean("INTENT_EXTRA_AUTO_SELECT_ALL") == true) {
                mHasAutoSelectAll = true
                // Same filter as toggleSelectAll: regular files only.
                val validFiles = mFiles.filter { it != mParentFile && !it.isDirectory }
                if (validFiles.isNotEmpty()) {
                    mIsSelectionMode = true
                    mSelectedFiles.clear()
                    mSelectedFiles.addAll(validFiles)
                    showActionBar()
                    showSelectionTitleBar()
                    updateActionBarState()
                    updateTitleBarState()
                    mBinding.list.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setParentFile(value: File?) {
        // Canonical comparison makes choosing the folder already shown a no-op, with no reload.
        if (mParentFile?.canonicalPath != value?.canonicalPath) {
            mParentFile = value
            // Shows the path relative to the root by removing the root's canonical path; root /a/b
            // with current /a/b/c displays "沙盒路径/c".
            mBinding.currentPath.text = "沙盒路径${value?.canonicalPath?.replace(mRootFile?.canonicalPath ?: "", "")}"
            refreshFileList(value)
        }
    }

    // ==================== 多选模式相关方法 ====================

    private fun dpToPx(dp: Int): Int {
        // Converts with the screen density and truncates; at density 2.0, 72 dp gives 144 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The pressed file starts as the only selection.
     */
    private fun enterSelectionMode(initialFile: File) {
        mIsSelectionMode = true
        mSelectedFiles.clear()
        mSelectedFiles.add(initialFile)
        showActionBar()
        showSelectionTitleBar()
        updateActionBarState()
        updateTitleBarState()
        mBinding.list.adapter?.notifyDataSetChanged()
    }

    /**
     * Clearing the set and rebinding hides every indicator and returns rows to normal navigation.
     */
    private fun exitSelectionMode() {
        mIsSelectionMode = false
        mSelectedFiles.clear()
        hideActionBar()
        hideSelectionTitleBar()
        mBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun showActionBar() {
        mBinding.actionBar.visibility = View.VISIBLE
    }

    private fun hideActionBar() {
        mBinding.actionBar.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showSelectionTitleBar() {
        // Needs a hosting AppCompatActivity that has an action bar; without one the custom bar is
        // skipped and the title bar view references stay null.
        val activity = context as? AppCompatActivity ?: return
        val supportActionBar = activity.supportActionBar ?: return

        // 构建自定义标题栏：[取消] [已选 N 项] [全选]
        val containerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Both side buttons get a fixed 72 dp width, and the count takes the remaining space
        // through weight 1, so it stays centred.
        val sideButtonWidth = dpToPx(72)
        val verticalPadding = dpToPx(8)

        // 取消按钮
        val cancelBtn = TextView(context).apply {
            text = "取消"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(sideButtonWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dpToPx(4), verticalPadding, dpToPx(4), verticalPadding)
            setOnClickListener { exitSelectionMode() }
        }

        // 中间：已选计数
        val countText = TextView(context).apply {
            text = "已选 ${mSelectedFiles.size} 项"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
        }
        mTitleBarCountText = countText

        // 全选按钮
        val selectAllBtn = TextView(context).apply {
            text = "全选"
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(sideButtonWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dpToPx(4), verticalPadding, dpToPx(4), verticalPadding)
            setOnClickListener { toggleSelectAll() }
        }
        mTitleBarSelectAllBtn = selectAllBtn

        containerLayout.addView(cancelBtn)
        containerLayout.addView(countText)
        containerLayout.addView(selectAllBtn)

        // The custom view replaces the normal title until hideSelectionTitleBar switches it back.
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setDisplayShowTitleEnabled(false)
        supportActionBar.customView = containerLayout
    }

    private fun hideSelectionTitleBar() {
        val activity = context as? AppCompatActivity ?: return
        val supportActionBar = activity.supportActionBar ?: return
        supportActionBar.setDisplayShowCustomEnabled(false)
        supportActionBar.setDisplayShowTitleEnabled(true)
        mTitleBarCountText = null
        mTitleBarSelectAllBtn = null
    }

    /**
     * Equality on File is path-based, so a file is found again even after the list has been
     * rebuilt.
     */
    private fun toggleFileSelection(file: File) {
        if (mSelectedFiles.contains(file)) {
            mSelectedFiles.remove(file)
        } else {
            mSelectedFiles.add(file)
        }
        updateActionBarState()
        updateTitleBarState()
        mBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun toggleSelectAll() {
        // Compares counts: with 3 eligible files, 3 selected clears the set, while 2 selected
        // fills it with all 3.
        val allFiles = mFiles.filter { it != mParentFile && !it.isDirectory }
        if (mSelectedFiles.size == allFiles.size) {
            mSelectedFiles.clear()
        } else {
            mSelectedFiles.clear()
            mSelectedFiles.addAll(allFiles)
        }
        updateActionBarState()
        updateTitleBarState()
        mBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun updateActionBarState() {
        // Transcode needs at least one selected file and playback exactly one; disabled buttons
        // are dimmed to half opacity.
        mBinding.btnTranscode.isEnabled = mSelectedFiles.isNotEmpty()
        mBinding.btnTranscode.alpha = if (mSelectedFiles.isNotEmpty()) 1.0f else 0.5f

        mBinding.btnPlayback.isEnabled = mSelectedFiles.size == 1
        mBinding.btnPlayback.alpha = if (mSelectedFiles.size == 1) 1.0f else 0.5f
    }

    private fun updateTitleBarState() {
        mTitleBarCountText?.text = "已选 ${mSelectedFiles.size} 项"
        val allFiles = mFiles.filter { it != mParentFile && !it.isDirectory }
        // The isNotEmpty check keeps a folder with no files showing "全选" instead of "取消全选" when 0
        // of 0 are selected.
        val isAllSelected = allFiles.isNotEmpty() && mSelectedFiles.size == allFiles.size
        mTitleBarSelectAllBtn?.text = if (isAllSelected) "取消全选" else "全选"
    }

    private fun performPlayback() {
        // Guards clicks that might still arrive while the button is disabled.
        if (mSelectedFiles.size != 1) return
        val selectedFile = mSelectedFiles.first()
        val layout = FilePlaybackLayout(context, viewSwitcherManager = viewSwitcherManager)
        layout.arguments = Bundle().apply {
            putString("INTENT_EXTRA_FILE_PATH", selectedFile.absolutePath)
        }
        viewSwitcherManager.beginTransaction()
            .add("filePlayback", layout, (parent as ViewGroup))
            .addToBackStack()
            .commit()
    }

    private fun performTranscode() {
        if (mSelectedFiles.isEmpty()) return

        // The paths are copied into a new ArrayList, so later changes to the selection do not
        // reach the task's list.
        val filePaths = ArrayList(mSelectedFiles.map { it.absolutePath })

        val progressDialog = TranscodeProgressDialog(context)
        progressDialog.show()

        // The first callback forwards progress states to the dialog, and the second runs when the
        // task completes.
        val task = TranscodeTask(
            filePaths,
            context,
            { state ->
                progressDialog.updateState(state)
            },
            {
                // 转码完成后退出多选模式并刷新文件列表
                exitSelectionMode()
                refreshFileList(mParentFile)
            }
        )

        // 将 task 实例连接到 dialog 的取消按钮
        progressDialog.setOnCancelClicked {
            task.cancel()
        }

        // Both completion and dismissal leave selection mode and reload; if both run, the second
        // refresh simply cancels the first one's job.
        progressDialog.setOnDismissed {
            // 弹窗关闭后退出多选模式并刷新文件列表
            exitSelectionMode()
            refreshFileList(mParentFile)
        }

        // Started only after the dialog is showing and both listeners are attached, so no state
        // update or cancel tap is missed.
        task.execute()
    }
}
