/*
 * Shows a bottom dialog that lets the user download the recording being played, switch to batch
 * selection or open the download list. When the view is set up it decides whether the download
 * buttons are enabled. For storageType 1 it checks the device secret key against the current
 * segment. For any other storageType it takes the cloud record file under the play time and checks
 * that file's key. The click handler makes the same choice again, sets the output paths on
 * OSVPDownloadManager and then starts the download. The host must assign callBack, downloadControl
 * and playControl before the view and presenter are built, because all three are lateinit.
 */
package hik.common.os.videoplayer.view.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import hik.common.os.frameworkbase.mvp.BaseDialogFragment
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.databinding.OsvpDialogChooseDownloadBinding
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.download.callback.OSVPChooseDownloadCallBack
import hik.common.os.videoplayer.view.download.contract.OSVPDownloadCenterContract
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.download.presenter.OSVPDownloadCenterPresenter
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.tools.ToolsConfig
import kotlin.math.abs

/**
 * The presenter bound through the contract is the OSVPDownloadCenterPresenter that createPresenter
 * builds.
 */
class OSVPDownloadChooseDialog :
    BaseDialogFragment<OSVPDownloadCenterContract.IView, OSVPDownloadCenterContract.IPresenter>() {

    companion object {
        /**
         * The arguments bundle stays empty, so every input reaches the dialog through the lateinit
         * properties set after construction.
         */
        fun newInstance(): OSVPDownloadChooseDialog {
            val args = Bundle()
            val fragment = OSVPDownloadChooseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: OsvpDialogChooseDownloadBinding
    /**
     * It is read only when batch download is tapped, so it must be assigned before that click.
     */
    lateinit var callBack: OSVPChooseDownloadCallBack

    private var orientationListener: OrientationEventListener? = null
    private lateinit var mContext: Context

    /**
     * Read by initView, by the click handlers and by createPresenter through getClientType, so it
     * must be set before the fragment is shown.
     */
    lateinit var downloadControl: OSVPDownloadControl
    lateinit var playControl: OSVPPlaybackControl

    private fun doButtonEnableStatus() {
        binding.downloadCurrentButton.alpha = 1f
        binding.downloadMore.alpha = 1f
        binding.videoFragmentTime.visibility = View.VISIBLE
        binding.downloadCurrentVideo.isEnabled = true
        binding.downloadMore.isEnabled = true
    }

    /**
     * Dims both download options to 40% opacity, hides the time range and disables the two
     * clickable views.
     */
    private fun doButtonUnEnableStatus() {
        binding.downloadCurrentButton.alpha = 0.4f
        binding.downloadMore.alpha = 0.4f
        binding.videoFragmentTime.visibility = View.GONE
        binding.downloadCurrentVideo.isEnabled = false
        binding.downloadMore.isEnabled = false
    }

    /**
     * Falls back to an empty string when the component or play parameters are missing, so initView
     * then takes the non-HCB/HPP key check.
     */
    private fun getClientType(): String {
        return downloadControl.component?.playParam?.clientType ?: ""
    }

    /**
     * Assigns binding during inflation, and every other member that touches views depends on it.
     */
    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = OsvpDialogChooseDownloadBinding.inflate(inflater).apply { binding = this }.root

    @SuppressLint("SuspiciousIndentation")
    override fun initListener() {
        super.initListener()

        binding.downloadCurrentVideo.setOnClickListener {
            // storageType 1 is handled as device segments, and any other value takes the cloud
            // branch.
            if (downloadControl.storageType == 1) {

                val mediaPath = playControl.playResource.getMediaFliePath(playControl.playResource.id, playControl.playResource.deviceSerial)
                val downThumbnailPath = mediaPath?.thumbnailPath + ".jpg"
                val downVideoPath = mediaPath?.filePath + ".mp4"
                val secretKey = OSVPCacheMgr.getSecretKey(playControl.playResource)

                // In VCA search mode the last segment item is used instead of the current one, the
                // same choice initView makes, so the range shown is the range downloaded.
                val playSegment =
                    (if (playControl.windowState.playbackState.vcaSearchMode) playControl.windowState.playbackState.lastSegmentItem
                    else playControl.windowState.playbackState.curSegmentItem)
                if (playSegment != null) {
                    val startTime = playSegment.data?.start!!
                    val endTime = (playSegment.data.end)
                    val recordDuration = endTime - startTime
                    // The limit is 5*60*1000 = 300000 ms. For example, a 400000 ms segment goes to
                    // the download page for editing, while a 200000 ms one downloads at once. abs
                    // compares by length even if end precedes start.
                    if (abs((recordDuration)) > 5 * 60 * 1000) {
                        //超过5分钟，直接跳转到下载界面编辑

                        val realEndTime = if (ToolsConfig.playbackUIMode == 0) -1L else endTime
                        downloadControl.gotoDownloadPage(
                            playSegment.data.id,
                            downThumbnailPath,
                            downVideoPath,
                            startTime,
                            realEndTime,
                            false
                        )

                    } else {
                        //直接下载，不超过5分钟
                        OSVPDownloadManager.apply {
                            // The paths are stored on the shared manager before startDownload, so
                            // that download writes to them.
                            this.downVideoPath = downVideoPath
                            this.thumbnailPath = downThumbnailPath
                            this.startDownload(
                                playSegment.data.id,
                                secretKey,
                                getClientType(),
                                startTime,
                                endTime,
                                abs(recordDuration),
                                playControl.playResource,
                                playControl.playbackInfo
                            )
                        }
                    }
                }

            } else {
                val mediaPath = playControl.playResource.getMediaFliePath(playControl.playResource.id, playControl.playResource.deviceSerial)
                val downThumbnailPath = mediaPath?.thumbnailPath + ".jpg"
                val downVideoPath = mediaPath?.filePath + ".mp4"
                val playTime = playControl.windowState.playbackState.curPlayTime
                val cacheList = playControl.windowState.playbackState.recordFileCache
                val pbInfo = playControl.playbackInfo
                // When there is no cache, nothing is downloaded, but the dialog is still dismissed
                // at the end.
                if (cacheList != null) {
                    //用户点击下载的时候，选中当前播放的片段；没有选中任何片段，选择当前列表的第一个
                    val downRecord =
                        (cacheList.find { fileItem ->
                            fileItem is CloudRecordFile && fileItem.startTime.timeInMillis < playTime && playTime < fileItem.endTime.timeInMillis
                        } ?: cacheList[0]) as CloudRecordFile

                    OSVPDownloadManager.apply {
                        this.downVideoPath = downVideoPath
                        this.thumbnailPath = downThumbnailPath
                    }

                    // recordId and snapUrl come from the segment's raw payload. If that payload is
                    // not an OSVPRecordSegment, toString on the null result yields the text
                    // "null".
                    val baseSegment = playControl.windowState.playbackState.curSegmentItem
                    val playSegment: OSVPRecordSegment?
                    playSegment = baseSegment?.data?.raw as? OSVPRecordSegment

                    OSVPDownloadManager.startCloudDownload(
                        downRecord.checkSum?.let {
                            OSVPCacheMgr.getCloudSecretKey(
                                playControl.playResource,
                                it)
                        },
                        getClientType(),
                        playSegment?.recordId.toString(),
                        playSegment?.snapUrl.toString(),
                        playControl.playResource,
                        downRecord,
                        pbInfo
                    )
                }
            }

            // Runs after either branch, including when no segment or file was found.
            dismiss()
        }

        binding.downloadMore.setOnClickListener {
            callBack.batchDownloadClick()
            dismiss()
        }

        binding.goDownloadList.setOnClickListener {
            // The download center opens only while the dialog is attached to an activity.
            activity?.supportFragmentManager?.let {
                OSVPDownloadCenterDialog.newInstance(
                    false,
                    getClientType()
                ).show(
                    it,
                    "downloadCenterSegment"
                )
            }

            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        if (downloadControl.storageType == 1) {

            val playSegmentItem =
                (if (playControl.windowState.playbackState.vcaSearchMode) playControl.windowState.playbackState.lastSegmentItem
                else playControl.windowState.playbackState.curSegmentItem)
            val secretKey = OSVPCacheMgr.getSecretKey(playControl.playResource)
            // HCB and HPP clients check the key against the device serial, and other clients check
            // it against the device info from getPlayDeviceInfo(2). A missing key or missing
            // device info gives null.
            val secretKeyCheckResult =
                if (getClientType() == "HCB" || getClientType() == "HPP") {
                    if (secretKey != null) PlayerSDK.checkDeviceSecretKey(
                        secretKey,
                        playControl.playResource.deviceSerial,
                        null
                    ) else null
                } else {
                    secretKey?.let {
                        playControl.playResource.getPlayDeviceInfo(2)?.let { deviceInfo ->
                            PlayerSDK.checkDeviceSecretKey(
                                it,
                                deviceInfo,
                                null
                            )
                        }
                    }
                }

            // The buttons are enabled only when the check returns exactly true, so both null and
            // false leave them disabled.
            if (playSegmentItem != null && secretKeyCheckResult == true) {//秘钥校验失败，不能下载
                doButtonEnableStatus()
                val startTime = playSegmentItem.data?.start!!
                val endTime = (playSegmentItem.data.end)

                binding.videoFragmentTime.text =
                    OSVPDownloadUtils.formatStart2(
                        startTime
                    ) +
                    " ~ " +
                    OSVPDownloadUtils.formatStart2(
                        endTime
                    )
            } else {

                doButtonUnEnableStatus()
            }

        } else {
            //云回放
            doButtonUnEnableStatus()
            // B2C  共享给我的视频 不让下载
            if (playControl.playResource.isB2CShare()) return
            val playTime = playControl.windowState.playbackState.curPlayTime
            val cacheList = playControl.windowState.playbackState.recordFileCache
            if (!cacheList.isNullOrEmpty()) {
                //用户点击下载的时候，选中当前播放的片段；没有选中任何片段，选择当前列表的第一个
                val downRecord =
                    (cacheList.find { fileItem ->
                        fileItem is CloudRecordFile && fileItem.startTime.timeInMillis < playTime && playTime < fileItem.endTime.timeInMillis
                    } ?: cacheList[0]) as CloudRecordFile

                // A missing checksum or a missing cached key both result in an empty string being
                // passed to checkSecretKey.
                val checkSum = if (downRecord.checkSum == null) "" else {
                    OSVPCacheMgr.getCloudSecretKey(playControl.playResource, downRecord.checkSum!!) ?: ""
                }

                if (downRecord.checkSecretKey(checkSum)) {
                    doButtonEnableStatus()
                    val startTime = (downRecord.startTime.timeInMillis)
                    val endTime = (downRecord.endTime.timeInMillis)
                    binding.videoFragmentTime.text =
                        OSVPDownloadUtils.formatStart2(
                            startTime
                        ) +
                        " ~ " +
                        OSVPDownloadUtils.formatStart2(
                            endTime
                        )
                }
            }
        }
        // The icon reflects the failure flag kept on the shared OSVPDownloadManager, not anything
        // specific to this dialog.
        binding.downloadErrorIcon.visibility =
            if (OSVPDownloadManager.isDownLoadFail) View.VISIBLE else View.GONE

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because onCreate, which runs after onAttach, needs it to build the
        // orientation listener.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.osvp_common_dialog_style)

        // The listener fires on every sensor orientation change and dismisses the dialog whenever
        // the screen is in landscape.
        orientationListener = object : OrientationEventListener(mContext) {
            override fun onOrientationChanged(orientation: Int) {
                if (OSVPScreenUtils.isLandscape(mContext)) {
                    this@OSVPDownloadChooseDialog.dismiss()
                }
            }
        }
        orientationListener?.enable()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Disabled before super.onDismiss so the sensor stops calling dismiss on a dialog that is
        // already closing.
        orientationListener?.let {
            it.disable()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The layout is set in onStart because the dialog window exists by then: full width, a
        // fixed height from resources, anchored to the bottom.
        dialog?.window?.let {
            val width: Int = WindowManager.LayoutParams.MATCH_PARENT
            val height: Int =
                requireContext().resources.getDimensionPixelSize(R.dimen.osvp_download_choose_dialog_height)
            it.setLayout(width, height)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The client type is read once here, so downloadControl must already be assigned when the
     * presenter is created.
     */
    override fun createPresenter(): OSVPDownloadCenterContract.IPresenter =
        OSVPDownloadCenterPresenter(requireContext(), getClientType())

}
