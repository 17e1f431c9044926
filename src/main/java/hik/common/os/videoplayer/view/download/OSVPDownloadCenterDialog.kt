/*
 * Shows the download center as a bottom sheet in portrait or a right-side panel in landscape,
 * listing download tasks through OSVPDownloadCenterListAdapter. Page data comes from
 * OSVPDownloadCenterPresenter via loadDownloadCenterPageData and is requested again after deletes,
 * resumes, successes and OSVPResourceDeleteEvent posts. Progress, start and failure callbacks from
 * OSVPDownloadStatusListener update rows in place by matching videoPath. The dialog registers with
 * the status listener in initListener and with EventBus in onCreate, and unregisters from both in
 * onDismiss; mContext must be set in onAttach before onCreate and initView read the orientation.
 */
package hik.common.os.videoplayer.view.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import ezpm.util.AppUtils
import app.core.FileUtils2

import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.frameworkbase.mvp.BaseDialogFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpDialogDownloadCenterBinding
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.download.adapter.OSVPDownloadCenterListAdapter
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadListItem
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.callback.OSVPResumeDownloadCallBack
import hik.common.os.videoplayer.view.download.contract.OSVPDownloadCenterContract
import hik.common.os.videoplayer.view.download.event.OSVPDialogCloseEvent
import hik.common.os.videoplayer.view.download.event.OSVPResourceDeleteEvent
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.download.presenter.OSVPDownloadCenterPresenter
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.palybackpanel.cover.CoverImageComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OSVPDownloadCenterDialog :
    BaseDialogFragment<OSVPDownloadCenterContract.IView, OSVPDownloadCenterContract.IPresenter>(),
    OSVPDownloadCenterContract.IView,
    OSVPDownloadCallBack {
    private lateinit var binding: OsvpDialogDownloadCenterBinding

    /**
     * Stays null until initAdapter runs, so the download callbacks and the click wiring do nothing
     * before then.
     */
    private var downloadCenterListAdapter: OSVPDownloadCenterListAdapter? = null
    /**
     * Read from the IS_SHOW_BACK argument in onCreate; initView uses it to decide whether the back
     * arrow is shown.
     */
    private var isShowBack = false
    private lateinit var mContext: Context
    /**
     * Read from the CLIENT_TYPE argument in onCreate and passed to the presenter; it stays empty
     * if the argument is missing.
     */
    private var clientType = ""

    override fun allDownloadFinish() {
    }

    override fun downloadDelete() {
    }

    /**
     * Scans every row and updates each one whose videoPath equals dstFilePath, so duplicate
     * entries for one file are all marked. The toast with the errorCode's message is shown even
     * when no row matches or the list is empty.
     */
    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        dstFilePath.let { filePath ->
            downloadCenterListAdapter?.let {
                if (it.data.size > 0) {
                    for (i in 0 until it.data.size) {
                        if (it.data[i].data?.videoPath == filePath) {
                            // entries in status 2 are left as they are
                            if (it.data[i].data?.downloadStatus != 2) {
                                // -1 marks a failed download
                                it.data[i].data?.downloadStatus = -1
                                it.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
        showToast(ErrorManager.getInstance().getErrorString(errorCode))
    }

    /**
     * Marks each matching row as status 1, stores the percent and redraws only that row. For
     * example, a 42 callback for a listed path sets progress to 42 at that index, while rows in
     * status 2 keep their values.
     */
    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {
        dstFilePath.let { filePath ->
            downloadCenterListAdapter?.let {
                if (it.data.size > 0) {
                    for (i in 0 until it.data.size) {
                        if (it.data[i].data?.videoPath == filePath) {
                            if (it.data[i].data?.downloadStatus != 2) {
                                it.data[i].data?.downloadStatus = 1
                                it.data[i].data?.progress = percent
                                it.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Does not edit a row in place; it reloads the whole page so the presenter can rebuild the
     * sections.
     */
    override fun downloadSuccess(dstFilePath: String, recordId: String) {
        mPresenter?.getDownloadCenterPageData()
    }

    /**
     * Sets matching rows to status 1 without touching progress, so the row keeps whatever percent
     * it last had.
     */
    override fun startDownload(dstFilePath: String) {
        dstFilePath.let { filePath ->
            downloadCenterListAdapter?.let {
                if (it.data.size > 0) {
                    for (i in 0 until it.data.size) {
                        if (it.data[i].data?.videoPath == filePath) {
                            if (it.data[i].data?.downloadStatus != 2) {
                                it.data[i].data?.downloadStatus = 1
                                it.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun joinDownloadList(downloadingNum: Int) {

    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = OsvpDialogDownloadCenterBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        super.initListener()
        // Paired with the unregister call in onDismiss; without it, download callbacks would keep
        // reaching a dismissed dialog.
        OSVPDownloadStatusListener.registerGetDownloadStatusListener(this)
        binding.ivBack.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener {
            // Posts the close event before dismissing so subscribers can also close, which the
            // back arrow does not do.
            EventBus.getDefault().post(OSVPDialogCloseEvent())
            dismiss()
        }
        // Uses the safe call, so the listeners are only attached if initAdapter has already
        // created the adapter.
        downloadCenterListAdapter?.setOnItemClickListener(object :
            OSVPDownloadCenterListAdapter.OnItemClickListener {
            override fun onDeleteClick(item: OSVPRecordDownloadingData) {
                // Removes the task by storage type and path, shows the delete toast, then reloads
                // so the row disappears.
                OSVPDownloadManager.deleteDownloadTask(
                    item.storageType,
                    item.videoPath
                )
                OSVPDownloadUtils.downloadToast(AppUtils.getApp().getString(R.string.osvp_download_task_delete_msg))
                mPresenter?.getDownloadCenterPageData()
            }

            override fun onReDownloadClick(item: OSVPRecordDownloadingData) {
                // On success the failed cache entries for this path are removed and the page is
                // reloaded; on failure only a toast is shown and the list is left unchanged.
                OSVPDownloadManager.resumeDownload(item, object : OSVPResumeDownloadCallBack {
                    override fun resumeDownloadSuccess() {
                        // drop the failed entries of the resumed video from the cached list
                        val items = OSVPDownloadUtils.joinedDownloadList()
                            .filterNot { it.videoPath == item.videoPath && it.downloadStatus == -1 }
                            .toMutableList()
                        OSVPDownloadUtils.cacheJoinDownloadResource(items)
                        mPresenter?.getDownloadCenterPageData()
                    }

                    override fun resumeDownloadFail() {
                        OSVPDownloadUtils.downloadToast(AppUtils.getApp().getString(R.string.osvp_resume_download_fail_msg))
                    }
                })
            }


        })
    }


    @SuppressLint("NotifyDataSetChanged", "ResourceAsColor")
    override fun initView() {
        super.initView()
        // The style choices below are made once, which is why onConfigurationChanged dismisses
        // rather than restyling.
        binding.ivBack.visibility = if (isShowBack) View.VISIBLE else View.GONE
        // Portrait uses the bottom-sheet background and shows the close button; landscape uses the
        // side-panel drawables and hides the close button.
        val landscape = OSVPScreenUtils.isLandscape(mContext)
        if (!landscape) {
            binding.designBottomSheet.setBackgroundResource(R.drawable.osvp_bottom_dialog_bg)
            binding.titleText.setTextColor(Color.parseColor("#e5000000"))
            binding.ivClose.setBackgroundResource(R.drawable.osvp_icon_close)
            binding.ivClose.visibility = View.VISIBLE
        } else {
            binding.designBottomSheet.setBackgroundResource(R.drawable.osvp_black_land_dialog_bg)
            binding.titleText.setTextColor(Color.parseColor("#e6ffffff"))
            binding.ivClose.setBackgroundResource(R.drawable.osvp_icon_close_land)
            binding.ivClose.visibility = View.GONE
        }
        // Must run before the page request so the loaded data has an adapter to go into.
        initAdapter(landscape)
        mPresenter?.getDownloadCenterPageData()
    }

    override fun loadDownloadCenterPageData(downloadListData: List<OSVPRecordDownloadListItem>) {
        // Copies the list into a mutable list before handing it to the adapter.
        downloadCenterListAdapter?.setData(downloadListData.toMutableList())
    }

    private fun initAdapter(isLandscape: Boolean) {
        binding.downloadCenterList.layoutManager = LinearLayoutManager(requireContext())
        // ARGB strings for the portrait palette; the landscape branch replaces all four values.
        // rightBgColor and headTextColor are each passed to the adapter twice.
        var rightBgColor = "#E6000000"
        var headTextColor = "#66000000"
        var tipsTextColor = "#99000000"
        var resumeButtonColorResource = R.drawable.osvp_download_redo_button_bg
        if (isLandscape) {
            rightBgColor = "#b3ffffff"
            headTextColor = "#80FFFFFF"
            tipsTextColor = "#80FFFFFF"
            resumeButtonColorResource = R.drawable.osvp_download_redo_land_button
        }
        // The trailing lambda is called by the adapter with deviceId, serialNum and time to fetch
        // a cover image; an empty url is ignored.
        downloadCenterListAdapter =
            OSVPDownloadCenterListAdapter(
                requireContext(),
                R.layout.osvp_download_center_list_header_title,
                R.layout.osvp_item_download_center,
                ArrayList(),
                tipsTextColor,
                rightBgColor,
                resumeButtonColorResource,
                rightBgColor,
                headTextColor,
                headTextColor
            ) { deviceId, serialNum, time ->
                CoverImageComponent.getCoverImage(
                    requireContext(),
                    deviceId,
                    serialNum,
                    time
                ) { url ->
                    if (url.isNotEmpty()) {
                        // Hops to the main thread inside lifecycleScope, so the row update is
                        // cancelled if the dialog's lifecycle is destroyed first.
                        lifecycleScope.launch(Dispatchers.Main) {
                            LogUtils.d(
                                "CoverImageComponent",
                                "OSVPPlaybackRecordListFragment 加载图片:${url}; 是否存在${FileUtils2.existsForPath(url)}"
                            )
                            // The adapter looks up the row for this url, and -1 means there is no
                            // row; a null adapter is also turned into -1.
                            val removeIndex = downloadCenterListAdapter?.findRecordSegmentIndex(url) ?: -1
                            if (removeIndex != -1) {
                                LogUtils.d(
                                    "CoverImageComponent",
                                    "OSVPPlaybackRecordListFragment 找到对应的索引:${removeIndex}"
                                )
                                // Stores the url on that row and redraws only that index. The log
                                // after ?: runs only when the adapter is null at that point.
                                downloadCenterListAdapter?.getItem(removeIndex)?.data?.spanUrl = url
                                downloadCenterListAdapter?.notifyItemChanged(removeIndex)
                                    ?: LogUtils.d(
                                        "CoverImageComponent",
                                        "OSVPPlaybackRecordListFragment 未找到对应的索引"
                                    )
                            } else {
                                LogUtils.d(
                                    "CoverImageComponent",
                                    "OSVPPlaybackRecordListFragment 未找到对应的索引"
                                )
                            }
                        }
                    }
                }
            }
        val inflater = LayoutInflater.from(context)
        // The empty-state layout follows the orientation; it is inflated against the list with
        // attachToRoot false so its layout params come from the RecyclerView without adding it
        // yet.
        if (!isLandscape) {
            val emptyView: View =
                inflater.inflate(
                    R.layout.osvp_record_list_empty_layout,
                    binding.downloadCenterList,
                    false
                )
            downloadCenterListAdapter!!.setEmptyView(emptyView)
        } else {
            val emptyView: View =
                inflater.inflate(
                    R.layout.osvp_dc_land_list_empty_layout,
                    binding.downloadCenterList,
                    false
                )
            downloadCenterListAdapter!!.setEmptyView(emptyView)
        }

        // Stable ids together with turned-off change animations let the frequent notifyItemChanged
        // calls from progress updates redraw a row in place instead of cross-fading it.
        downloadCenterListAdapter!!.setHasStableIds(true)
        binding.downloadCenterList.setHasFixedSize(true)
        val itemAnimator = binding.downloadCenterList.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        binding.downloadCenterList.adapter = downloadCenterListAdapter
    }

    @SuppressLint("RtlHardcoded")
    override fun onStart() {
        super.onStart()
        // Portrait takes the full width and 60% of the screen height at the bottom, e.g. 2000 px
        // tall gives 1200 px; landscape takes 375 dp of width at the full height on the end side.
        if (!OSVPScreenUtils.isLandscape(mContext)) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.heightPixels * 0.6).toInt()
            )
            dialog?.window?.setGravity(Gravity.BOTTOM)
        } else {
            dialog?.window?.setLayout(AppUtils.dp2px(375f), ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.END)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout, colours and dialog style are chosen for one orientation only, so a rotation
        // closes the dialog instead of leaving the wrong look.
        dismiss()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN keeps the dialog window
        // from bringing back the status bar.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Saved here because onCreate, initView and onStart read the orientation from it, and
        // onAttach runs before all of them.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens once per creation and is undone in onDismiss; onEventMainThread
        // depends on it.
        EventBus.getDefault().register(this)
        arguments?.getBoolean("IS_SHOW_BACK", false)?.let {
            isShowBack = it
        }
        clientType = arguments?.getString("CLIENT_TYPE", "") ?: ""
        // The dialog theme follows the orientation at creation time and must be set here, before
        // the dialog is built.
        if (!OSVPScreenUtils.isLandscape(mContext)) {
            setStyle(
                STYLE_NO_TITLE, R.style.osvp_common_dialog_style
            )
        } else {
            setStyle(
                STYLE_NO_TITLE, R.style.osvp_right_dialog_style
            )
        }
    }

    /**
     * Runs on the main thread for each resource delete event and reloads the page so removed
     * entries disappear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OSVPResourceDeleteEvent) {
        mPresenter?.getDownloadCenterPageData()
    }


    override fun createPresenter(): OSVPDownloadCenterContract.IPresenter {
        // Reads clientType, so it gives the argument value only when onCreate has already parsed
        // the arguments.
        return OSVPDownloadCenterPresenter(requireContext(), clientType)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Undoes both registrations before the base dismissal, so no status callbacks or events
        // arrive at a closed dialog.
        OSVPDownloadStatusListener.unregisterGetDownloadStatusListener(this)
        EventBus.getDefault().unregister(this)
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate; any missing value falls back to
         * false or an empty string there.
         */
        fun newInstance(isShowBack: Boolean, clientType: String): OSVPDownloadCenterDialog {
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_BACK", isShowBack)
            bundle.putString("CLIENT_TYPE", clientType)
            val fragment = OSVPDownloadCenterDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
