/*
 * Checks whether the current language module has an update and, if so, downloads its zip, unpacks
 * it into that language's directory and loads the new language map. checkUpdate reads the stored
 * version, asks DownloadManager whether an update exists, downloads the first module returned and
 * unzips it. Each outcome reaches the caller on the main thread through callSafely. With a
 * timeout, each outcome also counts down a latch; if the wait ends first, the callbacks held in
 * atomic references are cleared so later outcomes are dropped, and onTimeout runs instead.
 * mTimeoutDisposable holds one pending wait at a time, and each new wait disposes the previous
 * one.
 */
package hik.common.os.langupdate.internal

import ezpm.builder.Helpers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.repository.data.ModuleInfo
import hik.common.os.langupdate.utils.FileUtils
import hik.common.os.langupdate.utils.GlobalUtil
import hik.common.os.langupdate.utils.L
import hik.common.os.langupdate.utils.VersionUtil
import hik.common.os.langupdate.zip.IZipCallback
import hik.common.os.langupdate.zip.ZipUtil

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.android.schedulers.AndroidSchedulers

class Downloader(private val appId: String, private val env: Boolean) {
    private val TAG = "Downloader"

    private var mTimeoutDisposable: Disposable? = null

    /**
     * Matches appId against each PlatformType's platform ignoring case; an unknown appId throws
     * IllegalArgumentException inside checkUpdate, after the timeout wait has started but before
     * the request is sent.
     */
    private fun getPlatformType(appId: String): PlatformType {
        return PlatformType.values().firstOrNull { it.platform.equals(appId, true) }
            ?: throw IllegalArgumentException("No Enum specified for this string")
    }

    /**
     * Counts the latch down before running block, so the timeout wait sees the outcome even while
     * block is still queued; the latch is null when no timeout was given.
     */
    private fun callSafely(countDownLatch: CountDownLatch?, block: () -> Unit) {
        countDownLatch?.countDown()
        if (Helpers.isMainThread(Thread.currentThread())) {
            block.invoke()
        } else {
            GlobalUtil.mMainHandler.post {
                block.invoke()
            }
        }
    }

    // Waits for the latch off the main thread and runs onTimeout if it was not counted down in time
    private fun setTimeout(countDownLatch: CountDownLatch, timeout: Int, onTimeout: (() -> Unit)?) {
        // Without onTimeout no wait is started at all, so a latch on its own has no effect.
        onTimeout?.run {
            // Disposing the earlier subscription drops a previous check's pending timeout result,
            // so only the newest check can time out.
            mTimeoutDisposable?.dispose()
            mTimeoutDisposable = Observable.just(timeout)
                .flatMap { Observable.just(countDownLatch.await(timeout.toLong(), TimeUnit.SECONDS)) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // await returns false only when the time ran out before any countDown; true
                    // means an outcome arrived first and nothing happens.
                    if (!it) {
                        invoke()
                    }
                }, {})
        }
    }

    fun checkUpdate(
        address: String,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit,
        timeout: Int? = null,
        onTimeout: (() -> Unit)? = null,
    ) {
        L.d(TAG, "start")
        // The timeout sets these references to null, and every later outcome reads them through
        // get()?, so a result arriving after the timeout does nothing.
        val failRef = AtomicReference<((String) -> Unit)?>(onFail)
        val successRef = AtomicReference<((Boolean) -> Unit)?>(onSuccess)

        val currLangType = GlobalUtil.currLangType
        val (version, buildNumber) = VersionUtil.readVersionForUpdateCheck(currLangType)
        // A latch with count one exists only when a timeout is given; the first callSafely call
        // brings it to zero.
        val latch = timeout?.let {
            CountDownLatch(1)
        }
        if (latch != null) {
            // after a timeout the callbacks are dropped so late results are not delivered
            setTimeout(latch, timeout!!) {
                failRef.set(null)
                successRef.set(null)
                onTimeout?.invoke()
            }
        }
        // Requests a single module named after the current language type, carrying the locally
        // stored version and build number.
        val modules =
            arrayListOf(ModuleInfo(("OSLanguage_Android_$currLangType"), version, buildNumber))
        // A null stored version is replaced before the option is built; env is copied from this
        // Downloader after construction.
        val reqInfo = DownloadOption(
            address,
            getPlatformType(appId),
            version ?: "",
            DownloadType.CommonResourceUpdateType(modules),
            false,
            GlobalUtil.appVersion
        ).apply { this.env = this@Downloader.env }
        DownloadManager.instance.checkCommonResourceUpdate(
            reqInfo,
            CommonResourceType.Language, {
                if (it.isEmpty()) {
                    // An empty result means nothing to update. This goes through successRef, so it
                    // is dropped after a timeout. true means no new map
                    // was applied.
                    callSafely(latch) { successRef.get()?.invoke(true) }
                } else {
                    // Only the first module in the result is downloaded, which matches the single
                    // module requested.
                    DownloadManager.instance.downloadCommonResourceZipModules(
                        ArrayList<String>().apply { add(it[0].moduleName) },
                        CommonResourceType.Language
                    ) { _, state ->
                        when (state) {
                            is DownloadState.Completed -> {
                                val zipPath = state.filePath
                                val langDir = FileUtils.getLangDir(currLangType)
                                // The old language directory is removed before unzipping so files
                                // from the previous map cannot remain beside the new ones.
                                FileUtils.removeFile(langDir)
                                ZipUtil.unzip(zipPath, langDir.absolutePath, null,
                                    object : IZipCallback {
                                        override fun onStart() {}

                                        override fun onFinish(success: Boolean) {
                                            if (success) {
                                                // Reads the unpacked files into a map off the
                                                // caller's path; a non-null map is published with
                                                // notifyLangMap and reported as false, meaning a new
                                                // map was applied.
                                                LangManager.saveSandBoxUpdateAsync(
                                                    currLangType
                                                ) { map ->
                                                    callSafely(latch) {
                                                        if (map != null) {
                                                            GlobalUtil.notifyLangMap(map, true)
                                                            successRef.get()?.invoke(false)
                                                        } else {
                                                            failRef.get()?.invoke("read fail")
                                                        }
                                                    }
                                                }
                                            } else {
                                                callSafely(latch) {
                                                    // An unzip failure leaves the language directory
                                                    // already cleared by the earlier removeFile.
                                                    failRef.get()?.invoke("unzip fail")
                                                }
                                            }
                                        }

                                        override fun onProgress(percentDone: Int) {}
                                    })
                            }
                            is DownloadState.Failed -> {
                                callSafely(latch) {
                                    // Other download states, such as progress, fall to the empty
                                    // branch below and report nothing.
                                    failRef.get()?.invoke(state.error.toString())
                                }
                            }
                            else -> {}
                        }
                    }
                }
            },
            { de ->
                callSafely(latch) {
                    // The error text falls back from des to message to errorCode; for example, a
                    // null des with message "timeout" reports "timeout".
                    val des = de.des.orEmpty()
                        .ifEmpty { de.message.orEmpty() }
                        .ifEmpty { de.errorCode }
                    failRef.get()?.invoke(des)
                }
            }
        )
    }
}
