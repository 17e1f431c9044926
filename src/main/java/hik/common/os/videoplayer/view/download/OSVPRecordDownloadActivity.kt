/*
 * Shows a recorded clip from one device on a time bar so the user can choose a range, preview it
 * and hand it to OSVPDownloadManager for download. The screen reads its input from companion
 * fields that must be set before launch and are cleared in onDestroy. initView builds the portrait
 * or landscape layout, sets up the time bar and then calls initData, which checks the cached
 * secret key and loads the time bar segments. Playback goes through the presenter, which reports
 * back through handlePlayback*, showPause and updatePlaybackTime. Download status events come
 * through OSVPDownloadCallBack and refresh the hint banners.
 */
package hik.common.os.videoplayer.view.download

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.core.AppUtils2
import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener
import com.blankj.utilcode.util.FileUtils
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.frameworkbase.mvp.BaseActivity
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.view.PlayView
import hik.common.os.timebar.ITimeBarController
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.OnTimeBarEventListener
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPlaybackDownloadActivityBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.contract.RecordDownloadContract
import hik.common.os.videoplayer.view.download.listener.OSVPDownloadStatusListener
import hik.common.os.videoplayer.view.download.presenter.OSVPRecordDownloadPresenter
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.playview.OSVPVerifCodeDialog
import hik.common.os.videoplayer.view.tools.ToolsConfig
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * PlaybackDownloadActivity
 */
class OSVPRecordDownloadActivity : BaseActivity<RecordDownloadContract.IView, RecordDownloadContract.IPresenter>()
    , RecordDownloadContract.IView, View.OnClickListener, OSVPDownloadCallBack, OnTimeBarEventListener {

    lateinit var binding: OsvpPlaybackDownloadActivityBinding
    /**
     * Set to true once inflateView has created the binding.
     */
    private var bindingInitFlag = false
    private var downloadTipDialog: OSVPDownloadTipDialog? = null
    /**
     * True while playback is blocked by an encryption error. It selects the lock icon in
     * updatePlayImage and makes a tap on the failure layout open the code dialog instead of
     * retrying directly.
     */
    var isNeedSecretKey = false
    /**
     * Set by handlePlaybackSuccess. Once true, checkDownload skips verifying the code, because the
     * current key has already played the stream.
     */
    private var isSuccessPlayback = false
    var lastClipEndTime: Long = 0
    var lastClipStartTime: Long = 0
    private var lastMaxDuration: Long = 0
    var lastMinDuration: Long = 0
    private var mSafePasswordDialog: OSVPVerifCodeDialog? = null
    /**
     * Passed unchanged to OSVPDownloadManager.startDownload together with the clip range.
     */
    var mValidTime: Long = 0
    /**
     * Set in onPause only when playback was running, and read once in onResume to restart it.
     */
    private var resumePlayback = false
    private var timeBarController: ITimeBarController? = null
    /**
     * Secret key used for playback and download. It is loaded from OSVPCacheMgr in initData,
     * replaced by whatever the user types in the code dialogs, and cleared in onDestroy.
     */
    internal var verifyCode: String? = null

    /**
     * Created on first use and then reused for the life of the activity, so every cover copy
     * overwrites the same file.
     */
    private val tmpCoverPicPath: File by lazy {
        createTmpCoverPicFile()
    }


    /**
     * 当回放资源被下载的时候不允许回放该设备
     */
    fun canPlayback(): Boolean {
        // With no resource this returns false. A multi-channel device can always play; any other
        // device can play only while it has no download in progress.
        return playResource?.let {
            it.isMultiChannelDevice || !OSVPDownloadManager.isInDownloading(it)
        } ?: false
    }

    private fun checkDownload(isFirst: Boolean) {
        playResource?.let {
            // Verification passes without a check after a successful playback or when the stream
            // mode is 0. Otherwise the presenter validates the key, with null sent as an empty
            // string. A missing presenter counts as failure.
            val checkVerifyResult = if (isSuccessPlayback || playbackInfo?.playerStreamMode == 0) true
                else presenter?.checkVerifyCode(this@OSVPRecordDownloadActivity.verifyCode ?: "") ?: false
            if (checkVerifyResult) {
                val vaildClipMillis = binding.timebar.vaildClipMillis
                // The clip must span at least 3000 ms; for example, a range from 10000 to 12500 is
                // rejected with the toast.
                if (vaildClipMillis != null && vaildClipMillis.end - vaildClipMillis.start >= 3 * 1000) {
                    // Playback is stopped before the download is queued, and the activity finishes
                    // right after queueing.
                    if (presenter?.isPlaying == true) {
                        presenter?.stopPlayback()
                    }
                    // The output paths are copied into the manager's shared fields before
                    // startDownload, which runs with whatever values they hold at that moment.
                    OSVPDownloadManager.downVideoPath = downVideoPath
                    OSVPDownloadManager.thumbnailPath = thumbnailPath
                    OSVPDownloadManager.startDownload(recordId, verifyCode, clientType, vaildClipMillis.start,
                        vaildClipMillis.end, mValidTime, it, playbackInfo)
                    finish()
                } else {
                    showToast(AppUtils2.getApp().getString(R.string.osvp_download_clip_at_least_toast))
                }
            } else {
                // On the first attempt the user gets an input dialog, whose key re-enters
                // checkDownload(false). If verification still fails, a failure dialog appears, and
                // its retry button opens the input dialog again.
                if (isFirst) {
                    getVerifyCodeDialog { key -> onVerifyCodeEntered(key) }.show(supportFragmentManager, "OSVPVerifyCodeDialog")
                } else {
                    showVerifyCodeFailedDialog { code -> onCheckDownloadCodeEntered(code) }
                }
            }
        }
    }

    private fun onVerifyCodeEntered(key: String) {
        verifyCode = key
        checkDownload(false)
    }

    /**
     * The key has already been stored by onVerifyCodeFailedRetry before this runs, so re-checking
     * is enough.
     */
    private fun onCheckDownloadCodeEntered(code: String) {
        checkDownload(false)
    }

    private fun checkDownloadHintStatus() {
        val isPort = isPort()
        // Banner priority: failed tasks first, then running tasks, then finished downloads. The
        // banner is hidden only when none of these apply.
        if (OSVPDownloadManager.isDownLoadFail) {
            showDownloadFailed(isPort)
        } else if (OSVPDownloadManager.isDownloading) {
            showDownloading(isPort)
        } else if (OSVPDownloadUtils.downloadCompleteList().isNotEmpty()) {
            showAllDownloaded(isPort)
        } else {
            hideDownload()
        }
    }

    /**
     * 检查播放相关的状态
     */
    private fun checkPlaybackStatus() {
        // With no records the screen shows the empty layout, so there is no play button state to
        // update.
        if (filteredRecords.isEmpty()) {
            return
        }
        val enable = canPlayback()
        val isDownloading = playResource?.let {
            OSVPDownloadManager.isInDownloading(it)
        } ?: false
        // A download of this device's recording stops any current preview. The play button and
        // hint then drop to half opacity.
        if (isDownloading) {
            presenter?.stopPlayback()
        }
        binding.playBtn.run {
            isEnabled = enable
            alpha = if (enable) 1f else 0.5f
        }
        binding.downloadHint.visibility = if (isDownloading) View.VISIBLE else View.GONE
        binding.downloadHint.alpha = if (enable) 1f else 0.5f
    }

    /**
     * 显示下载指引
     */
    private fun showDownloadGuideTip() {
        // Any dialog already showing is dismissed first, so rebuilding the view after rotation
        // does not stack two tips.
        if (ToolsConfig.showDownloadGuideTip && filteredRecords.isNotEmpty()) {
            if (downloadTipDialog != null) {
                downloadTipDialog?.dismiss()
                downloadTipDialog = null
            }
            downloadTipDialog = OSVPDownloadTipDialog()
            downloadTipDialog?.show(supportFragmentManager, "downloadTipDialog")
        }
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds. For example, 90000 gives "1"
     * and "30" in the minute-second text, 120000 gives "2" in the minute-only text and 45000 gives
     * "45" in the seconds-only text. A duration of 0 takes the minute branch with "0".
     */
    fun getDisplayTime(duration: Long): String {
        val min = 1000 * 60
        val seconges = duration % min
        val minutes = duration / min
        return if (seconges == 0L) {
            val minutes: String = minutes.toString()
            AppUtils2.getApp().getFormatString(R.string.osvp_duration_minute_msg, minutes)
        } else if (minutes == 0L) {
            val second: String = (seconges / 1000).toString()
            AppUtils2.getApp().getFormatString(R.string.osvp_duration_sedcond_msg, second)
        } else {
            val minutesStr: String = minutes.toString()
            val secondStr: String =  (seconges / 1000).toString()
            AppUtils2.getApp().getFormatString(R.string.osvp_duration_minute_second_msg, minutesStr, secondStr)
        }
    }

    /**
     * 创建截取封面默认存储图片文件
     */
    private fun createTmpCoverPicFile(): File {
        val dir: File
        val dir2 = externalCacheDir
        // Falls back to the internal cache directory when external storage is not available.
        dir = if (dir2 == null) {
            cacheDir
        } else {
            dir2
        }
        // The file name comes from the current time, inside an osvpdownload subfolder that is
        // created when it does not exist yet.
        val cutCoverPicFile = File(dir, "osvpdownload/" + System.currentTimeMillis() + ".jpg")
        if (cutCoverPicFile.parentFile != null && !cutCoverPicFile.parentFile!!.exists()) {
            cutCoverPicFile.parentFile?.mkdirs()
        }
        return cutCoverPicFile
    }

    private fun invokeVerifyCodeCallback(key: String, function: (String) -> Unit) {
        function.invoke(key)
    }

    private fun hideDownload() {
        binding.portDownloadLayout.visibility = View.GONE
        binding.landDownloadStatusLayout.visibility = View.GONE
    }

    /**
     * The new key clears the secret-key flag and is stored before anything runs. With no callback,
     * playback restarts over the selected clip; otherwise the callback gets the key.
     */
    private fun onVerifyCodeFailedRetry(function: ((String) -> Unit)?) {
        getVerifyCodeDialog { key ->
            isNeedSecretKey = false
            verifyCode = key
            if (function == null) {
                presenter?.startPlayback(key, binding.timebar.clipStartMillis, binding.timebar.clipEndMillis)
            } else {
                function.invoke(key)
            }
        }.show(supportFragmentManager, "OSVPVerifyCodeDialog")
    }

    private fun initData() {
        if (filteredRecords.isEmpty()) {
            return
        }
        playResource?.let {
            // The cached key is checked first. The result is true when the presenter accepts it or
            // when the stream mode is 0, because the elvis operator binds tighter than the or.
            verifyCode = OSVPCacheMgr.getSecretKey(it)
            val checkVerifyResult = presenter?.checkVerifyCode(verifyCode) ?: false || (playbackInfo?.run {
                playerStreamMode == 0
            } ?: false)
            if (!checkVerifyResult) {
                isNeedSecretKey = true
                // A failing key is shown as the encryption-password error, which turns the play
                // area into the lock state.
                handlePlaybackFail(ErrorEntity("EZMIDWARE000021"))
            }
        }
        checkPlaybackStatus()
        // Segments are requested after the next layout pass, so the time bar has been measured
        // before the lists are added.
        binding.root.post { requestTimeBarSegments() }
    }

    private fun requestTimeBarSegments() {
        // The callback puts the full segment list under "allFiles" and the indexed segments under
        // "0", then adds the presenter's marks.
        presenter?.getTimeBarSegment { filterIndex, filterSegment ->
            timeBarController?.addSegmentList("allFiles", filterSegment)
            timeBarController?.addSegmentList("0", filterIndex)
            timeBarController?.addMarkList(presenter?.getMarkList())
        }
    }

    private fun isPort() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Answers true for every file pair the copy helper offers.
     */
    private fun acceptFrontCoverFile(file: File, dir: File): Boolean {
        return true
    }

    private fun adjustLandVideoSize() {
        // Video height is the screen height minus the top bar, the clip hint plus 5 dp, and the
        // time bar, and the width follows from videoOriginalRatio. For example, with a 1080 px
        // screen, a 100 px top bar, a 40 px hint, 15 px for 5 dp and a 200 px time bar, the height
        // is 725 px.
        var toolbarHeight = binding.contentLl.measuredHeight
        val dm = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val heightPixels = dm.heightPixels
        toolbarHeight = heightPixels - binding.topLayout.measuredHeight
        toolbarHeight -= binding.clipHint.measuredHeight + AppUtils2.dpToPx(5f)
        toolbarHeight -= binding.timebar.getMyMeasureHeight(View.MeasureSpec.EXACTLY)
        val params = binding.playbackViewLayout.layoutParams
        params.height = toolbarHeight
        params.width = (toolbarHeight * videoOriginalRatio).toInt()
        binding.playbackViewLayout.layoutParams = params
    }

    /**
     * Rebuilds the whole layout for the new orientation.
     */
    private fun onConfigurationChangedReinit() {
        initView()
    }

    private fun adjustPortVideoSize() {
        val params1 = binding.playbackViewLayout.layoutParams
        val dm = DisplayMetrics()
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        params1.width = dm.widthPixels
        // The height comes from the layout's measured width, which is why this runs in a post
        // after layout rather than inside showPort.
        params1.height = (binding.playbackViewLayout.measuredWidth / videoOriginalRatio).toInt()
        binding.playbackViewLayout.layoutParams = params1
    }

    private fun onSafePasswordEntered(newPassword: String) {

    }

    private fun onVerifyCodeFailedCancel(dialog: DialogInterface, which: Int) {
    }

    private fun startPlaybackWithVerifyCode(key: String) {
        isNeedSecretKey = false
        verifyCode = key
        presenter?.run {
            startPlayback(verifyCode, binding.timebar.clipStartMillis, binding.timebar.clipEndMillis)
        }
    }

    private fun showAlbumHint() {
        binding.portDownloadResultTip.visibility = View.VISIBLE
        val tipsStr: String = getString(R.string.osvp_playback_download_tips_msg)
        // The template is split around the "{1}" placeholder to find where the inserted path
        // starts. Without a placeholder the tip keeps its existing text.
        val tempStrArray = tipsStr.split("{1}")
        // The album name and path text depend only on clientType.
        val albumName = if (clientType == "HCB") {
            getString(R.string.hc_team_album_name)
        } else {
            getString(R.string.hc_personal_album)
        }
        val videoPath = if (clientType == "HPP") {
            getString(R.string.osvp_mobilePhone_album)
        } else {
            AppUtils2.getApp().getFormatString(R.string.osvp_hcp_download_path_msg, albumName)
        }
        if (tempStrArray.size > 1) {
            // Span offsets assume the formatted text is the prefix, then videoPath, then the rest.
            // Only the path part is bold, and all three parts are 14 dp in black_a70.
            val spanString = SpannableString(AppUtils2.getApp().getFormatString(R.string.osvp_playback_download_tips_msg, videoPath))
            setStatusSpan(spanString, 0, tempStrArray[0].length, R.color.black_a70, false)
            setStatusSpan(spanString, tempStrArray[0].length, tempStrArray[0].length + videoPath.length, R.color.black_a70, true)
            setStatusSpan(spanString, tempStrArray[0].length + videoPath.length, spanString.length, R.color.black_a70, false)
            binding.portDownloadResultTip.text = spanString
        }
    }

    private fun showAllDownloaded(isPort: Boolean) {
        val allDownloaded = AppUtils2.getApp().getString(R.string.osvp_download_task_all_finish_msg)
        // Portrait and landscape use separate banner views, so the other orientation's banner is
        // hidden every time.
        if (isPort) {
            binding.landDownloadStatusLayout.visibility = View.GONE
            binding.portDownloadLayout.visibility = View.VISIBLE
            binding.tvDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_checked, 0, 0, 0)
            binding.tvDownloadingUnm.text = allDownloaded
        } else {
            binding.portDownloadLayout.visibility = View.GONE
            binding.landDownloadStatusLayout.visibility = View.VISIBLE
            binding.landDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_checked, 0, 0, 0)
            val dropText = AppUtils2.getApp().getString(R.string.osvp_show_download_center_button)
            // The landscape message is capped at the screen width minus 96 dp minus 1.3 times the
            // width of the download-center button (text plus padding). For example, 2400 − 288 −
            // 1.3 × 300 = 1722 px at 3× density.
            val param = Layout.getDesiredWidth(dropText, 0, dropText.length, binding.landGoDownloading.paint) + binding.landGoDownloading.compoundPaddingLeft +
                    binding.landGoDownloading.compoundPaddingRight
            binding.landDownloadingUnm.maxWidth = (AppUtils2.getScreenWidth() - AppUtils2.dpToPx(96F).toFloat() - (param * 1.3)).toInt()
            binding.landDownloadingUnm.text = allDownloaded
        }
    }

    private fun showDownloadFailed(isPort: Boolean) {
        // The failed count comes from the download manager when the message is built, so repeated
        // calls pick up the current number.
        val downloadFailedStr = AppUtils2.getApp().getFormatString(R.string.osvp_download_failed_msg, OSVPDownloadManager.getDownloadFailTaskNum())
        if (isPort) {
            binding.landDownloadStatusLayout.visibility = View.GONE
            binding.portDownloadLayout.visibility = View.VISIBLE
            binding.tvDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_information_error, 0, 0, 0)
            binding.tvDownloadingUnm.text = downloadFailedStr
        } else {
            binding.portDownloadLayout.visibility = View.GONE
            binding.landDownloadStatusLayout.visibility = View.VISIBLE
            binding.landDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_information_error, 0, 0, 0)
            val dropText = AppUtils2.getApp().getString(R.string.osvp_show_download_center_button)
            val param = Layout.getDesiredWidth(dropText, 0, dropText.length, binding.landGoDownloading.paint) +
                    binding.landGoDownloading.compoundPaddingLeft + binding.landGoDownloading.compoundPaddingRight
            binding.landDownloadingUnm.text = downloadFailedStr
            // This uses a 1.8 factor instead of the 1.3 used by the other banners, which leaves
            // the failure text less room.
            binding.landDownloadingUnm.maxWidth = (AppUtils2.getScreenWidth() - AppUtils2.dpToPx(96F).toFloat() - (param * 1.8)).toInt()
        }
    }

    private fun showDownloading(isPort: Boolean) {
        // The task count is read from OSVPDownloadManager.downloadingNum each time, so
        // joinDownloadList can just call this again.
        val downloadingStr = AppUtils2.getApp().getFormatString(R.string.osvp_download_task_num_msg, OSVPDownloadManager.downloadingNum.toString())
        if (isPort) {
            binding.landDownloadStatusLayout.visibility = View.GONE
            binding.portDownloadLayout.visibility = View.VISIBLE
            binding.tvDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_clock, 0, 0, 0)
            binding.tvDownloadingUnm.text = downloadingStr
        } else {
            binding.portDownloadLayout.visibility = View.GONE
            binding.landDownloadStatusLayout.visibility = View.VISIBLE
            binding.landDownloadingUnm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.osvp_clock, 0, 0, 0)
            val dropText = AppUtils2.getApp().getString(R.string.osvp_show_download_center_button)
            val param = Layout.getDesiredWidth(dropText, 0, dropText.length, binding.landGoDownloading.paint) + binding.landGoDownloading.compoundPaddingLeft +
                    binding.landGoDownloading.compoundPaddingRight
            binding.landDownloadingUnm.maxWidth = (AppUtils2.getScreenWidth() - AppUtils2.dpToPx(96F).toFloat() - (param * 1.3)).toInt()
            binding.landDownloadingUnm.text = downloadingStr
        }
    }

    /**
     * 显示横屏布局
     */
    private fun showLand() {
        binding.root.setBackgroundColor(this@OSVPRecordDownloadActivity.resources.getColor(R.color.osvp_color_black))
        binding.portTitleBar.visibility = View.GONE
        binding.landTitleLayout.visibility = View.VISIBLE
        checkDownloadHintStatus()
        // With no records the landscape view shows only the empty layout, without the image or the
        // step stone, and tints the title for the dark background.
        if (filteredRecords.isEmpty()) {
            binding.landClipTimeHint.text = AppUtils2.getApp().getString(R.string.kOSCVGDownload)
            binding.landDownload.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLl.visibility = View.GONE
            binding.emptyImage.visibility = View.GONE
            binding.stepStone.visibility = View.GONE
            binding.noDataTitle.setTextColor(this@OSVPRecordDownloadActivity.resources.getColor(R.color.white_a50))
        } else {
            binding.landDownload.visibility = View.VISIBLE
            var clipHintLp = binding.timebar.layoutParams as ViewGroup.MarginLayoutParams
            clipHintLp.setMargins(0, 1, 0, 5)
            binding.timebar.layoutParams = clipHintLp
            // Sizing is posted so that the measured heights it subtracts are already set.
            binding.root.post { adjustLandVideoSize() }
            binding.portDownloadResultTip.visibility = View.GONE
            val playResource = playResource
            val maxDuration = playResource?.getDownloadMaxTime()
            // The clip limit in the hint is "30" for HCB and HPP, and for HCP only when the
            // resource's maximum download time equals 1800000. Every other case uses "5". showPort
            // and initView repeat this test.
            val needSetLongDuration = clientType == "HCP" && playResource != null &&
                    maxDuration != null && maxDuration.toInt() == 1800000
            binding.landClipTimeHint.text = AppUtils2.getApp().getFormatString(R.string.osvp_download_time_hint_msg,
                if (clientType == "HCB" || clientType == "HPP" || needSetLongDuration) "30" else "5")
            binding.portClipHintText.visibility = View.GONE
            checkDownloadHintStatus()
            binding.clipHint.visibility = View.VISIBLE
            binding.clipHint.setTextColor(this@OSVPRecordDownloadActivity.resources.getColor(R.color.white_a70))
            binding.portDownloadCv.visibility = View.GONE
            binding.portDownloadResultTip.visibility = View.GONE
        }
    }

    /**
     * 显示竖屏布局
     */
    private fun showPort() {
        val isEmpty = filteredRecords.isEmpty()
        // The empty portrait state hides the player and info, shows the image and step stone, and
        // still refreshes the download banner.
        if (isEmpty) {
            binding.playbackViewLayout.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.emptyImage.visibility = View.VISIBLE
            binding.stepStone.visibility = View.VISIBLE
            binding.noDataTitle.setTextColor(this@OSVPRecordDownloadActivity.resources.getColor(R.color.black_a40))
            checkDownloadHintStatus()
        } else {
            binding.playbackViewLayout.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.root.post { adjustPortVideoSize() }
            binding.root.background = AppUtils2.getDrawable(R.mipmap.image_aii_bg_4)
            showAlbumHint()
            val clipHintLp = binding.timebar.layoutParams as ViewGroup.MarginLayoutParams
            clipHintLp.setMargins(0, AppUtils2.dpToPx(24F), 0, 0)
            binding.timebar.layoutParams = clipHintLp
            binding.portTitleBar.visibility = View.VISIBLE
            binding.landTitleLayout.visibility = View.GONE
            binding.landDownloadStatusLayout.visibility = View.VISIBLE
            checkDownloadHintStatus()
            binding.portClipHintText.visibility = View.VISIBLE
            val playResource = playResource
            val maxDuration = playResource?.getDownloadMaxTime()
            val needSetLongDuration = clientType == "HCP" && playResource != null &&
                    maxDuration != null && maxDuration.toInt() == 1800000
            binding.portClipHintText.text = AppUtils2.getApp().getFormatString(R.string.osvp_download_time_hint_msg,
                if (clientType == "HCB" || clientType == "HPP" || needSetLongDuration) "30" else "5")
            binding.clipHint.visibility = View.VISIBLE
            binding.clipHint.setTextColor(this@OSVPRecordDownloadActivity.resources.getColor(R.color.black_a70))
            binding.portDownloadCv.visibility = View.VISIBLE
            binding.portDownloadResultTip.visibility = View.VISIBLE
        }
    }

    private fun showVerifyCodeFailedDialog(callback: ((String) -> Unit)?) {
        // Two buttons in order: cancel, which does nothing, and retry, which reopens the key input
        // with the given callback.
        val dialog = PromptDialog.Builder(this).showDialogWithType(
            DialogType.BASIC,
            "",
            AppUtils2.getString(R.string.osvp_verify_code_failed_name),
            listOf(AppUtils2.getString(R.string.kOSCVGCancel), AppUtils2.getString(R.string.hcc_retry_button)),
            listOf(
                DialogInterface.OnClickListener { dialogInterface, which -> onVerifyCodeFailedCancel(dialogInterface, which) },
                DialogInterface.OnClickListener { _, _ -> onVerifyCodeFailedRetry(callback) }
            )
        ).build()
        dialog.show(supportFragmentManager)
    }

    /**
     * @param hasError 是否是错误信息 ture 多用于更新各种错误的时候显示不同的图标
     */
    private fun updatePlayImage(hasError: Boolean) {
        // Errors show a lock when a secret key is needed and a refresh icon otherwise. The normal
        // state shows the play icon.
        if (hasError) {
            if (isNeedSecretKey) {
                binding.refreshIv.setImageResource(R.drawable.osvp_operation_lock)
            } else {
                binding.refreshIv.setImageResource(R.drawable.osvp_operation_refresh)
            }
        } else {
            binding.refreshIv.setImageResource(R.drawable.osvp_operation_play)
        }
    }

    private fun updateTimeBar(isPort: Boolean) {
        var emptyColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.osvp_color_white)
        var bgColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.osvp_timebar_time_text_bg)
        var scaleColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.black_a70)
        var clipTextBgColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.osvp_color_white)
        var clipTextFgColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.black_a70)
        var mTimeBarSize = 36f
        // Landscape uses translucent white on the dark background and a smaller time bar size of
        // 12 instead of 36. The first size argument is 22 in both orientations.
        if (!isPort) {
            emptyColor = Color.parseColor("#14FFFFFF")
            bgColor = Color.parseColor("#14FFFFFF")
            scaleColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.osvp_secondary_white_text)
            clipTextFgColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.white_a90)
            clipTextBgColor = this@OSVPRecordDownloadActivity.resources.getColor(R.color.white_a30)
            mTimeBarSize = 12f
        }

        binding.timebar.setScaleColor(scaleColor, scaleColor)
        binding.timebar.setClipTimeTextColor(clipTextFgColor, clipTextBgColor)
        binding.timebar.updateEmptyColor(emptyColor, bgColor)
        binding.timebar.updateSize(22f, mTimeBarSize)
    }

    /**
     * Each download status event re-evaluates both the play button lock and the banner, because
     * the set of running tasks may have changed.
     */
    override fun allDownloadFinish() {
        checkPlaybackStatus()
        checkDownloadHintStatus()
    }

    fun closeSafePasswordDialog() {
        if (mSafePasswordDialog != null) {
            // The dialog is dismissed only while it is attached. The reference is cleared in every
            // case.
            if (mSafePasswordDialog?.isVisible == true || mSafePasswordDialog?.isAdded == true) {
                mSafePasswordDialog?.dismiss()
            }
        }
        mSafePasswordDialog = null
    }

    override fun downloadDelete() {
        checkPlaybackStatus()
        checkDownloadHintStatus()
    }

    /**
     * Only the failure banner is updated here; the play button state is left as it was.
     */
    override fun downloadFail(errorCode: String, dstFilePath: String, recordId: String) {
        showDownloadFailed(isPort())
    }

    override fun downloadProgress(percent: Int, dstFilePath: String, recordId: String) {

    }

    override fun downloadSuccess(dstFilePath: String, recordId: String) {
        checkPlaybackStatus()
        checkDownloadHintStatus()
    }

    /**
     * 修改是否全屏
     */
    fun enableFullScreen(enable: Boolean) {
        // Applies both the legacy window and system-UI flags and the compat insets controller, so
        // the bars are hidden or shown on old and new platform versions alike.
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.setBackgroundColor(Color.BLACK)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.setBackgroundResource(R.mipmap.image_aii_bg_4)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (enable) {
            // In full screen, hidden bars come back briefly on a swipe. Status bar icons are dark
            // only in the non-full-screen layout.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.isAppearanceLightStatusBars = false
        } else {
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.isAppearanceLightStatusBars = true
        }

    }

    override fun getSynopsisView(): PlayView {
        return binding.synopsisPlayView
    }

    fun getVerifyCode(): String? {
        return verifyCode
    }

    fun getVerifyCodeDialog(callback: (String) -> Unit): DialogFragment {
        val dialog = OSVPVerifCodeDialog.newInstance()
        // The dialog's key is passed to the callback unchanged.
        dialog.callback = { key -> invokeVerifyCodeCallback(key, callback) }
        return dialog
    }

    override fun handlePlaybackFail(error: ErrorEntity) {
        var errorString = ErrorManager.getInstance().getErrorString(error.code)
        // These four codes all mean an encryption password is needed. They replace the message
        // text and set isNeedSecretKey. The retry dialog opens only when the error's attachment
        // flags a manual key entry.
        if ("EZMIDWARE000021" == error.code ||
            "EVZ20010" == error.code || "HCNETSDK000011" == error.code ||
            "HIPLAYERSDK000011" == error.code
        ) {
            errorString = AppUtils2.getString(R.string.osvp_play_need_encryption_password)
            if (error.attachment?.get("ManualEnterSecretKeyFlag") == true) {
                showVerifyCodeFailedDialog(null)
            }
            isNeedSecretKey = true
        }
        binding.playFailureLayout.visibility = View.VISIBLE
        binding.playBtn.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.errorMsgTv.text = errorString
        updatePlayImage(true)
        // The playback cursor goes back to 0 on failure, so the next play starts from the clip
        // start.
        binding.timebar.setCurrent(0)
        binding.downloadHint.visibility = View.GONE
        binding.playLayout.visibility = View.GONE
    }

    override fun handlePlaybackFinish() {
        binding.playFailureLayout.visibility = View.GONE
        binding.playBtn.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        // When a clip finishes and playback is still allowed, it restarts from the clip start, so
        // the preview loops.
        if (canPlayback()) {
            val clipStartMillis = binding.timebar.clipStartMillis
            val clipEndMillis = binding.timebar.clipEndMillis
            presenter?.startPlayback(verifyCode, clipStartMillis, clipEndMillis)
        }
    }

    override fun handlePlaybackSuccess() {
        // Records that the current key works, which lets checkDownload skip verification
        // afterwards.
        isSuccessPlayback = true
        binding.playFailureLayout.visibility = View.GONE
        binding.playBtn.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.loadingTv.text = "0%"
        binding.downloadHint.visibility = View.GONE
        binding.playLayout.visibility = View.GONE
    }

    override fun inflateView(): View {
        // The binding must exist before createPresenter, which reads its play views.
        binding = OsvpPlaybackDownloadActivityBinding.inflate(layoutInflater)
        bindingInitFlag = true
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvGoDownloading.setOnClickListener(this)
        binding.landGoDownloading.setOnClickListener(this)
        binding.backIv.setOnClickListener(this)
        binding.landBackIv.setOnClickListener(this)
        // Range, play and download listeners are attached only when there are records.
        // timeBarController must already have been set by initView, otherwise the !! throws.
        if (filteredRecords.isNotEmpty()) {
            binding.downloadBtn.setOnClickListener(this)
            binding.landDownload.setOnClickListener(this)
            binding.playBtn.setOnClickListener(this)
            binding.playFailureLayout.setOnClickListener(this)
            binding.playView.setOnClickListener(object : OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View) {
                    presenter?.pausePlayback()
                }
            })
            binding.timebar.setOnRangeListener(ClipRangeListener(this))
            timeBarController!!.setOnTimeBarEventListener(this)
            timeBarController!!.addMarkClusterStrategy(RecordClusterStrategy(this))
        }
    }

    override fun initView() {
        val isPort = isPort()
        if (isPort) {
            showPort()
        } else {
            showLand()
        }
        // Whether the time bar can be zoomed follows the same rule as the 30-versus-5 hint.
        val isTraverseCup = clientType == "HCP"
        val playResource = playResource
        val maxDuration = playResource?.getDownloadMaxTime()
        val needSetLongDuration = isTraverseCup && playResource != null &&
                maxDuration != null && maxDuration.toInt() == 1800000
        binding.timebar.setScalable(clientType == "HCB" || clientType == "HPP" || needSetLongDuration)
        timeBarController = binding.timebar.timeBarController
        // Time bar movement is limited to the calendar day that contains currentTimeMillis.
        val calendarStart = OSVPDateUtils.getStartOfTheDay(currentTimeMillis)
        val calendarEnd = OSVPDateUtils.getEndOfTheDay(currentTimeMillis)
        timeBarController?.setLimitedTimeRange(calendarStart, calendarEnd)
        enableFullScreen(!isPort)
        updateTimeBar(isPort)
        // The cover path is the media thumbnail path with ".jpg" added.
        setFrontCoverBitmap(mediaData?.thumbnailPath + ".jpg")
        binding.root.post { showDownloadGuideTip() }
        // initData runs last, so the time bar controller and layout exist when segments are
        // requested.
        initData()
    }

    override fun joinDownloadList(joinedNum: Int) {
        showDownloading(isPort())
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backIv, binding.landBackIv -> {
                finish()
            }
            binding.tvGoDownloading, binding.landGoDownloading -> {
                OSVPDownloadCenterDialog.newInstance(false, clientType).show(supportFragmentManager, "tvGoDownloading")
            }
            binding.downloadBtn, binding.landDownload -> {
                checkDownload(true)
            }
            binding.playBtn -> {
                if (canPlayback()) {
                    // A cursor at 0 means nothing has played yet, so playback starts at the clip
                    // start. Otherwise it resumes from the cursor, in both cases up to the clip
                    // end.
                    if (binding.timebar.current == 0L) {
                        presenter?.startPlayback(verifyCode, binding.timebar.clipStartMillis, binding.timebar.clipEndMillis)
                    } else {
                        presenter?.startPlayback(verifyCode, binding.timebar.current, binding.timebar.clipEndMillis)
                    }
                }
            }
            binding.playFailureLayout -> {
                // In the lock state a tap asks for a key instead of retrying with the old one.
                if (isNeedSecretKey) {
                    getVerifyCodeDialog { key -> startPlaybackWithVerifyCode(key) }.show(supportFragmentManager, "OSVPVerifyCodeDialog")
                } else {
                    if (canPlayback()) {
                        if (binding.timebar.current == 0L) {
                            presenter?.startPlayback(verifyCode, binding.timebar.clipStartMillis, binding.timebar.clipEndMillis)
                        } else {
                            presenter?.startPlayback(verifyCode, binding.timebar.current, binding.timebar.clipEndMillis)
                        }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is rebuilt 50 ms after the change rather than during it.
        binding.root.postDelayed({ onConfigurationChangedReinit() }, 50)
    }

    @SuppressLint("SourceLockedOrientationActivity", "DiscouragedApi", "InternalInsetResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation comes from the shared isLand flag and must be set before super.onCreate,
        // which builds the views.
        requestedOrientation = if (isLand) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.setBackgroundResource(R.mipmap.image_aii_bg_4)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registers for download status callbacks; onDestroy removes the registration.
        OSVPDownloadStatusListener.registerGetDownloadStatusListener(this)
    }

    override fun onDateClick() {

    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        timeBarController?.setOnTimeBarEventListener(null)
        OSVPDownloadStatusListener.unregisterGetDownloadStatusListener(this)
        super.onDestroy()
        // Clears the shared launch state after super.onDestroy, so every new launch has to set
        // these fields again.
        playResource = null
        playbackInfo = null
        currentTimeMillis = 0L
        filteredRecords.clear()
        verifyCode = null
        clientType = ""
    }

    override fun onMarkClick(mark: ITimeBarMark?) {

    }

    override fun onPause() {
        super.onPause()
        // Pauses only running playback and remembers that, so onResume does not start a preview
        // the user never began.
        if (presenter?.isPlaying == true) {
            presenter?.pausePlayback()
            resumePlayback = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumePlayback) {
            resumePlayback = false
            // Restarts from the clip start, not from the paused position, and only when no
            // download blocks the device.
            if (canPlayback()) {
                val clipStart = binding.timebar.clipStartMillis
                presenter?.startPlayback(verifyCode, clipStart, binding.timebar.clipEndMillis)
            }
        } else if (isNeedSecretKey) {
            handlePlaybackFail(ErrorEntity("EZMIDWARE000021"))
        }
    }

    override fun onScaleXFinished() {
    }

    override fun onScaleXPrepared() {
        // Switches the time bar into clip mode anchored at currentTimeMillis.
        binding.timebar.setClipMode(currentTimeMillis)
    }

    override fun onStop() {
        // Stopping resets the UI to its initial state, with the cursor at 0.
        presenter?.stopPlayback()
        showPlaybackInit()
        super.onStop()
    }

    override fun onTimeMoved(milliseconds: Long) {
    }

    override fun onTimePicked(currentTime: Calendar?) {

    }

    override fun setFrontCoverBitmap(filePath: String?) {
        if (filePath != null) {
            // Skipped once the activity is finishing, since Glide cannot load into a destroyed
            // activity.
            if (isDestroyed || isFinishing) {
                return
            }
            binding.coverImage.visibility = View.VISIBLE
            val sourceFile = File(filePath)
            if (sourceFile.exists() && sourceFile.length() > 0) {
                // A missing or empty source is not copied, and Glide then loads whatever the temp
                // file holds, with the placeholder meanwhile.
                FileUtils.copy(sourceFile, tmpCoverPicPath) { file, dir -> acceptFrontCoverFile(file, dir) }
            }
            // Memory and disk caching are off because the same temp path is reused for different
            // covers.
            Glide.with(this).asBitmap().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).load(tmpCoverPicPath.absolutePath)
                .placeholder(R.drawable.osvp_window_default_bg).into(binding.coverImage)
        } else {
            binding.coverImage.setImageBitmap(null)
            binding.coverImage.visibility = View.GONE
        }
    }

    fun setStatusSpan(
        content: SpannableString,
        startIndex: Int,
        endIndex: Int,
        colorRes: Int,
        blod: Boolean
    ) {
        // Each call sets size 14 dp and the colour, plus bold when requested, on the half-open
        // range [startIndex, endIndex).
        content.setSpan(AbsoluteSizeSpan(14, true), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppUtils2.getApp(), colorRes)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (blod) {
            content.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun setVerifyCode(verifyCode: String?) {
        this.verifyCode = verifyCode
    }

    @SuppressLint("CheckResult")
    fun showInputSafePassword() {
        // Any earlier dialog is closed first, so only one is tracked.
        closeSafePasswordDialog()
        val dialog = OSVPVerifCodeDialog.newInstance()
        dialog.callback = { newPassword -> onSafePasswordEntered(newPassword) }
        mSafePasswordDialog = dialog
        mSafePasswordDialog?.show(supportFragmentManager, "OSVPVerifCodeDialog")
    }

    override fun showPause() {
        binding.playFailureLayout.visibility = View.GONE
        binding.playBtn.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.loadingTv.text = "0%"
        binding.downloadHint.visibility = View.GONE
        binding.playLayout.visibility = View.VISIBLE
    }

    override fun showPlaybackInit() {
        binding.playFailureLayout.visibility = View.GONE
        binding.playBtn.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
        binding.timebar.setCurrent(0)
    }

    override fun showPlaybackLoading(percent: Int) {
        binding.playFailureLayout.visibility = View.GONE
        binding.playBtn.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingTv.text = "$percent%"
        binding.downloadHint.visibility = View.GONE
        binding.playLayout.visibility = View.GONE
    }

    override fun startDownload(dstFilePath: String) {
        checkPlaybackStatus()
    }

    override fun updatePlaybackTime(playTime: Long) {
        val clipStart = binding.timebar.clipStartMillis
        val clipEnd = binding.timebar.clipEndMillis
        // Times outside the selected clip are ignored, so the cursor never leaves the range.
        if (clipStart <= playTime && playTime <= clipEnd) {
            binding.timebar.setCurrent(playTime)
        }
    }

    override fun createPresenter(): RecordDownloadContract.IPresenter {
        val playView = binding.playView
        val synopsisPlayView = binding.synopsisPlayView
        // Uses the companion fields as they are when the presenter is created.
        return OSVPRecordDownloadPresenter(playResource, clientType, mediaData, playbackInfo, playView, synopsisPlayView)
    }

    companion object {
        const val TAG: String = "PlaybackDownloadActivity"

        /**
         * Shared launch state, set before the activity starts and reset in onDestroy. The other
         * fields in this block are not cleared there.
         */
        var currentTimeMillis: Long = 0
        var downloadingEndTimeMillis: Long = 0
        var downloadingStartTimeMillis: Long = 0
        var isLand = false
        var mediaData: OSVPMediaData? = null
        var playResource: IOSVPPlayResource? = null
        var playbackInfo: IOSVPPlaybackInfo? = null
        var clientType: String = ""
        var downVideoPath: String = ""
        var thumbnailPath: String = ""
        var recordId: String = ""

        /**
         * The records for the selected range. If this list is empty, the views switch to the empty
         * layout and the clip listeners are not attached.
         */
        val filteredRecords = ArrayList<RecordFile>()

        val allRecords = ArrayList<RecordFile>()

        /**
         * Width-to-height ratio used by both video sizing methods.
         */
        var videoOriginalRatio = 1.7772512f
    }
}
