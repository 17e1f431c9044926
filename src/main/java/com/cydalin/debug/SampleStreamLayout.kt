/*
 * Makes sure a sample-stream zip is present locally and unpacked, then replaces itself with a file
 * list of the unpacked directory. When the view initialises, it asks the cache manager on
 * Dispatchers.IO whether to download, extract or reuse the cache. A cache hit is confirmed against
 * the remote ETag from a HEAD request. The downloader's listener posts each callback onto the
 * view, so state changes run on the UI thread. After a download, it saves the ETag, extracts and
 * records a directory MD5. Failures show the ERROR state, and retryTarget tells the retry button
 * which step to run again.
 */
package com.cydalin.debug

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.cydalin.common.FileManager
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.debug.samplestream.SampleStreamCacheManager
import com.cydalin.debug.samplestream.SampleStreamCacheManager.CacheAction
import com.cydalin.debug.samplestream.SampleStreamExtractor
import com.cydalin.http.download.HttpDownloadConfig
import com.cydalin.http.download.HttpDownloadListener
import com.cydalin.http.download.HttpDownloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipException

import kotlin.jvm.JvmOverloads

import okhttp3.OkHttpClient
import okhttp3.Request

class SampleStreamLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager) {

    /**
     * Each state sets all three widgets in setState; only ERROR hides the progress bar and shows
     * the retry button.
     */
    enum class SampleStreamState { CHECKING, DOWNLOADING, EXTRACTING, NAVIGATING, ERROR }

    private val progressBar: ProgressBar
    private val statusText: TextView
    private val retryButton: Button

    private val cacheManager = SampleStreamCacheManager()
    private var currentState = SampleStreamState.CHECKING
    /**
     * Set just before a step's ERROR state so onRetryClick resumes from that step; a navigation
     * failure leaves the earlier value in place.
     */
    private var retryTarget: RetryTarget = RetryTarget.CHECK

    private val extractor = SampleStreamExtractor()
    /**
     * Kept so onDetachedFromWindow can cancel a running download; each startDownload replaces it.
     */
    private var downloader: HttpDownloader? = null

    /**
     * Builds a vertical, centred column that fills this frame and holds the progress bar, status
     * text and retry button in that order.
     */
    init {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = android.view.Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        progressBar = ProgressBar(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Converts 16dp to pixels with the current density, so a density of 2.0 gives a
                // 32px margin.
                bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
                ).toInt()
            }
        }

        statusText = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
                ).toInt()
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = android.view.Gravity.CENTER
        }

        retryButton = Button(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "重试"
            visibility = GONE
            // Hidden until setState(ERROR) makes it visible.
            setOnClickListener { onRetryClick() }
        }

        container.addView(progressBar)
        container.addView(statusText)
        container.addView(retryButton)
        addView(container)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Runs the check flow once the base layout has finished its own init.
        startChecking()
    }

    // ==================== 状态管理 ====================

    private fun setState(state: SampleStreamState, message: String = "") {
        currentState = state
        // Every branch writes visibility for both the bar and the button, so nothing from the
        // previous state carries over.
        when (state) {
            SampleStreamState.CHECKING -> {
                progressBar.visibility = VISIBLE
                statusText.text = "正在检查更新..."
                retryButton.visibility = GONE
            }
            SampleStreamState.DOWNLOADING -> {
                progressBar.visibility = VISIBLE
                // The plain setState(DOWNLOADING) at the start of startDownload passes no message,
                // so it shows the 0% text.
                statusText.text = if (message.isEmpty()) "下载中 0%" else message
                retryButton.visibility = GONE
            }
            SampleStreamState.EXTRACTING -> {
                progressBar.visibility = VISIBLE
                statusText.text = "解压中..."
                retryButton.visibility = GONE
            }
            SampleStreamState.NAVIGATING -> {
                progressBar.visibility = VISIBLE
                statusText.text = "加载中..."
                retryButton.visibility = GONE
            }
            SampleStreamState.ERROR -> {
                progressBar.visibility = GONE
                statusText.text = message.ifEmpty { "未知错误" }
                retryButton.visibility = VISIBLE
            }
        }
    }

    // ==================== 主流程 ====================

    private fun startChecking() {
        setState(SampleStreamState.CHECKING)
        launch {
            try {
                // evaluate may touch disk, so it runs on IO; the when branch then runs back in the
                // launching context.
                val action = withContext(Dispatchers.IO) { cacheManager.evaluate() }
                when (action) {
                    // Even a cache hit is checked against the server, so a changed remote file
                    // still triggers a download.
                    CacheAction.CACHE_HIT -> checkRemoteETag()
                    CacheAction.NEED_DOWNLOAD -> startDownload()
                    CacheAction.NEED_EXTRACT -> startExtract()
                }
            } catch (e: Exception) {
                retryTarget = RetryTarget.CHECK
                setState(SampleStreamState.ERROR, "检查失败：${e.message}")
            }
        }
    }

    private fun checkRemoteETag() {
        launch {
            try {
                // OkHttp's execute blocks, so the HEAD request runs on IO; a missing ETag arrives
                // as null and is passed to shouldDownload unchanged.
                val remoteETag = withContext(Dispatchers.IO) { fetchRemoteETag() }
                val savedETag = cacheManager.getSavedETag()
                if (cacheManager.shouldDownload(remoteETag, savedETag)) {
                    startDownload()
                } else {
                    navigateToFileList()
                }
            } catch (e: Exception) {
                retryTarget = RetryTarget.CHECK
                setState(SampleStreamState.ERROR, "检查更新失败：${e.message}")
            }
        }
    }

    private fun startDownload() {
        setState(SampleStreamState.DOWNLOADING)
        val tempPath = FileManager.debugTempPath
        // A null or empty temp directory aborts before any file work, and retry then goes straight
        // back to downloading.
        if (tempPath.isNullOrEmpty()) {
            retryTarget = RetryTarget.DOWNLOAD
            setState(SampleStreamState.ERROR, "无法获取临时目录路径")
            return
        }
        // Creates the temp directory so the downloader has somewhere to write the zip; the false
        // result when it already exists is ignored.
        File(tempPath).mkdirs()
        val zipPath = getTempZipPath()
        // 15000 ms timeouts, the same 15 seconds used by the HEAD request.
        val config = HttpDownloadConfig(SAMPLE_STREAM_URL, zipPath, connectTimeout = 15000L, readTimeout = 15000L)
        // Starts at once; the listener keeps a reference to this layout and posts every callback
        // back to it.
        downloader = HttpDownloader(config, StartDownloadListener(this)).also { it.start() }
    }

    private fun startExtract() {
        setState(SampleStreamState.EXTRACTING)
        val zipPath = getTempZipPath()
        val extractDir = getExtractDir()
        // getExtractDir returns an empty string when FileManager has no sample-stream path, which
        // ends here with an EXTRACT retry.
        if (zipPath.isEmpty() || extractDir.isEmpty()) {
            retryTarget = RetryTarget.EXTRACT
            setState(SampleStreamState.ERROR, "路径获取失败")
            return
        }
        launch {
            val result = extractor.extract(zipPath, extractDir)
            result
                .onSuccess {
                    // Hashes the freshly extracted directory off the main thread and stores the
                    // MD5 through the cache manager before navigating.
                    withContext(Dispatchers.IO) {
                        val md5 = cacheManager.computeDirMD5(File(extractDir))
                        cacheManager.saveDirMD5(md5)
                    }
                    navigateToFileList()
                }
                .onFailure { error ->
                    if (error is ZipException) {
                        // A ZipException means the archive itself is unreadable, so the zip is
                        // deleted and retry downloads it again; other failures keep the zip and
                        // retry extraction only.
                        withContext(Dispatchers.IO) { File(zipPath).delete() }
                        retryTarget = RetryTarget.DOWNLOAD
                    } else {
                        retryTarget = RetryTarget.EXTRACT
                    }
                    setState(SampleStreamState.ERROR, "解压失败：${error.message ?: "未知错误"}")
                }
        }
    }

    /**
     * Called after a successful download; a second HEAD request fetches the ETag to store for
     * later comparisons.
     */
    private fun saveETagAndStartExtract() {
        launch {
            try {
                val etag = withContext(Dispatchers.IO) { fetchRemoteETag() }
                // A null or empty ETag is not saved, and any exception is swallowed, so extraction
                // starts regardless.
                if (!etag.isNullOrEmpty()) cacheManager.saveETag(etag)
            } catch (e: Exception) {
                // ETag 获取失败不阻断主流程
            }
            startExtract()
        }
    }

    // ==================== 跳转 ====================

    private fun navigateToFileList() {
        setState(SampleStreamState.NAVIGATING)
        try {
            // A null parent or one that is not a ViewGroup makes this cast throw, which the catch
            // below turns into the ERROR state.
            val parentView = parent as ViewGroup
            val fileListLayout = FileListLayout(
                context = context,
                viewSwitcherManager = viewSwitcherManager
            )
            // Passes the extraction directory to the list, asking it to sort and select all
            // entries.
            val args = Bundle().apply {
                putString("INTENT_EXTRA_FILE_PATH", getExtractDir())
                putBoolean("INTENT_EXTRA_FILE_SORT", true)
                putBoolean("INTENT_EXTRA_AUTO_SELECT_ALL", true)
            }
            fileListLayout.arguments = args
            // When popBackStackSilent returns true, the list is added on the back stack; otherwise
            // this view is removed from its parent by hand and the list is added without a
            // back-stack entry.
            if (viewSwitcherManager.popBackStackSilent()) {
                viewSwitcherManager.beginTransaction()
                    .add("sampleStreamFileList", fileListLayout, parentView)
                    .addToBackStack()
                    .commit()
            } else {
                parentView.removeView(this)
                viewSwitcherManager.beginTransaction()
                    .add("sampleStreamFileList", fileListLayout, parentView)
                    .commit()
            }
        } catch (e: Exception) {
            setState(SampleStreamState.ERROR, "页面跳转失败：${e.message}")
        }
    }

    // ==================== 重试 ====================

    private fun onRetryClick() {
        // Resumes at the step recorded by the last failure; it starts as CHECK.
        when (retryTarget) {
            RetryTarget.CHECK -> startChecking()
            RetryTarget.DOWNLOAD -> startDownload()
            RetryTarget.EXTRACT -> startExtract()
        }
    }

    // ==================== 工具方法 ====================

    private fun getTempZipPath(): String {
        val tempPath = FileManager.debugTempPath
        // Falls back to an empty prefix, so a null temp path yields "/sample_stream.zip".
        return (tempPath ?: "") + "/sample_stream.zip"
    }

    /**
     * An empty string stands for "no path" here, and startExtract checks for it.
     */
    private fun getExtractDir(): String = FileManager.debugSampleStreamPath ?: ""

    private fun fetchRemoteETag(): String? {
        // A new client is built for each call, with 15-second connect and read timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(SAMPLE_STREAM_URL).head().build()
        // use closes the response on both return and throw; a non-2xx status throws with its code,
        // and an absent ETag header returns null.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw RuntimeException("HEAD 请求失败：HTTP ${response.code}")
            }
            return response.header("ETag")
        }
    }

    // ==================== 生命周期 ====================

    override fun onDetachedFromWindow() {
        // Cancels an in-flight download before detaching and drops the reference, so later
        // callbacks are not tied to a live downloader.
        downloader?.cancel()
        downloader = null
        super.onDetachedFromWindow()
    }

    // ==================== 内部类 ====================

    enum class RetryTarget { DOWNLOAD, EXTRACT, CHECK }

    /** 回调统一转发到 post 运行，保证 setState 全部运行在主线程 */
    private class StartDownloadListener(private val layout: SampleStreamLayout) : HttpDownloadListener {
        override fun onProgress(progress: Int, downloadedBytes: Long, totalBytes: Long) {
            layout.post {
                // Shows the integer percent directly, for example progress 45 gives "下载中 45%".
                layout.setState(SampleStreamState.DOWNLOADING, "下载中 $progress%")
            }
        }

        override fun onSuccess(filePath: String) {
            layout.post {
                // filePath is not used; extraction reads the zip from getTempZipPath, the same
                // path handed to the downloader.
                layout.saveETagAndStartExtract()
            }
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            layout.post {
                // Any download error retries the download; errorCode is not shown, only errorMsg.
                layout.retryTarget = RetryTarget.DOWNLOAD
                layout.setState(SampleStreamState.ERROR, errorMsg)
            }
        }

        override fun onRestart(reason: String) {
            layout.post {
                // A restarted download resets the displayed percent to 0.
                layout.setState(SampleStreamState.DOWNLOADING, "下载中 0%")
            }
        }
    }

    companion object {
        /**
         * The same URL serves both the download and the HEAD request, so the saved ETag describes
         * the file that was downloaded.
         */
        private const val SAMPLE_STREAM_URL =
            "https://appres.example/other-res/convertsample.zip"
    }
}
