/*
 * Draws a cover image with a translucent mask over one video-wall window by adding two full-size
 * views to the given FrameLayout. A cover comes from a local capture file, from Glide loading the
 * play resource itself, or, for encrypted resources, from a coroutine that downloads a snapshot,
 * decrypts it with PlayerSDK and decodes a bitmap. Each load gets a CoverRequestIdentity, and
 * every callback checks it against the active identity and the provider's current resource, so
 * results for a replaced or cancelled request are dropped. The mask shows only while the cover is
 * visible and hasLoadedCoverImage is true, and each ready image calls
 * host.startVideoWallPlayLoading.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import app.core.FileUtils2
import ezpm.utils.AppUtils2 as ThemeColorUtils
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/**
 * playResourceProvider is read again at each check, so a callback compares its request with
 * whatever resource the window holds at that moment, not the one it started with.
 */
internal class OSVPVideoWallCoverRenderer(
    private val host: OSVPVideoWallLightPlayWindow,
    private val parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?,
) {
    /**
     * Equality covers both fields, so a new request for the same resource still differs from the
     * old one by its token.
     */
    data class CoverRequestIdentity(val requestKey: String, val requestToken: Long)

    /**
     * Glide target that sets the drawable only for the current request, while onLoadCleared
     * empties the view whatever the request, for example when cancelCoverRequest clears it.
     */
    inner class ForceLoadTarget(
        private val imageView: ImageView,
        private val requestIdentity: CoverRequestIdentity,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Second stale check after the listener, for a result that arrives after the window
            // switched resources.
            if (!isCurrentRequest(requestIdentity)) {
                return
            }
            imageView.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            imageView.setImageDrawable(null)
            imageView.setImageBitmap(null)
        }
    }

    /**
     * coverView is added before maskView, so the mask draws above the cover.
     */
    private val coverView = ImageView(parent.context)
    private val maskView = View(parent.context)
    /**
     * Kept so cancelCoverRequest can hand it to Glide.clear.
     */
    private var activeCoverTarget: CustomTarget<Drawable>? = null
    private var activeRequestIdentity: CoverRequestIdentity? = null
    val isCoverVisible: Boolean
        get() = coverView.visibility == View.VISIBLE
    /**
     * Set only in markCoverReady; showDefaultBackground and clearLocalCoverPic reset it to false.
     */
    private var hasLoadedCoverImage: Boolean = false
    private var encryptedCoverJob: Job? = null
    /**
     * Incremented once per startCoverRequest, so each identity gets a new token.
     */
    private var requestTokenSeed: Long = 0L

    private companion object {
        private const val IDLE_TRACE_TAG = "VideoWallIdleTrace"
        private const val TAG = "OSVPVideoWallCover"
    }

    /**
     * Ends with the default background colour and a hidden mask until an image arrives.
     */
    init {
        coverView.scaleType = ImageView.ScaleType.FIT_XY
        maskView.setBackgroundColor(
            findColorByToken("--core/overlay/c-overlay", isDarkMode = false)
        )
        showDefaultBackground()
        parent.addView(coverView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        parent.addView(maskView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Uses only the local capture file and never the remote snapshot. startCoverRequest runs
     * before the file check, so an older in-flight load is made stale even when no file exists.
     */
    fun loadLocalCoverPic() {
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_LOAD_LOCAL window=${System.identityHashCode(host)} resource=${playResourceProvider()?.uuid()}",
        )
        if (!isViewContextAlive()) {
            return
        }
        val playResource = playResourceProvider() ?: run {
            clearLocalCoverPic()
            return
        }
        val requestIdentity = startCoverRequest(playResource)
        val cacheFilePath = getLocalCacheCoverPath(playResource)
        if (!isValidCoverFile(cacheFilePath)) {
            LogUtils.e(TAG, "loadLocalCoverPic missed cacheFilePath=$cacheFilePath, exist=${cacheFilePath?.let { File(it).exists() } == true}.")
            // False when the provider now returns null or a resource with a different key.
            if (!isCurrentRequest(requestIdentity)) {
                return
            }
            // A missing file keeps any image already shown and only re-syncs the mask; without one
            // it falls back to the default colour.
            if (hasLoadedCoverImage) {
                syncMaskVisibleWithCover()
            } else {
                showDefaultBackground()
            }
            return
        }
        val coverFile = File(cacheFilePath)
        val target = ForceLoadTarget(coverView, requestIdentity)
        activeCoverTarget = target
        Glide.with(coverView)
            .load(cacheFilePath)
            .signature(localCoverSignature(coverFile))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(createCoverListener(requestIdentity, playResource))
            .into(target)
    }

    /**
     * Prefers a valid local capture file, and otherwise passes the resource object itself to Glide
     * as the model.
     */
    fun loadInitialCover(
        resource: IOSVPPlayResource?,
        verifyCode: String? = null,
    ) {
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_LOAD_INITIAL window=${System.identityHashCode(host)} resource=${resource?.uuid()}",
        )
        if (!isViewContextAlive()) {
            return
        }
        resource ?: run {
            clearLocalCoverPic()
            return
        }
        val requestIdentity = startCoverRequest(resource)
        val cacheFilePath = getLocalCacheCoverPath(resource)
        val isLocalCover = isValidCoverFile(cacheFilePath)
        LogUtils.d(
            TAG,
            "loadInitialCover. playResource=${resource.name} cacheFilePath=$cacheFilePath isLocalCover=$isLocalCover.",
        )
        val requestBuilder = if (isLocalCover) {
            // Cannot throw here, since isValidCoverFile already rejected null and empty paths.
            val localCoverFile = requireNotNull(cacheFilePath)
            Glide.with(coverView)
                .load(localCoverFile)
                .signature(localCoverSignature(File(localCoverFile)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        } else {
            Glide.with(coverView).load(resource)
        }
        val target = ForceLoadTarget(coverView, requestIdentity)
        activeCoverTarget = target
        requestBuilder
            .listener(createCoverListener(requestIdentity, resource))
            .into(target)
        // With a null or empty verifyCode only the plain Glide load runs. Otherwise both loads
        // share one identity and can each call markCoverReady, and the decrypted bitmap replaces
        // whatever is shown when it arrives.
        if (!isLocalCover && resource.isEncrypted() && !verifyCode.isNullOrEmpty()) {
            loadEncryptedRemoteCover(
                resource = resource,
                verifyCode = verifyCode,
                requestIdentity = requestIdentity,
            )
        }
    }

    /**
     * Unlike startCoverRequest, this clears Glide's image too, then forces the cover visible with
     * the mask hidden.
     */
    fun resetForResource(resource: IOSVPPlayResource?) {
        cancelCoverRequest()
        hasLoadedCoverImage = false
        coverView.visibility = View.VISIBLE
        maskView.visibility = View.GONE
        if (resource == null) {
            clearLocalCoverPic()
            return
        }
        showDefaultBackground()
    }

    /**
     * A non-null color is applied with setBackgroundResource, so it is used as a resource id
     * rather than an ARGB value.
     */
    fun clearLocalCoverPic(color: Int? = null) {
        if (!isViewContextAlive()) {
            return
        }
        cancelCoverRequest()
        hasLoadedCoverImage = false
        if (color == null) {
            showDefaultBackground()
        } else {
            coverView.setImageDrawable(null)
            coverView.setBackgroundResource(color)
            maskView.visibility = View.GONE
        }
    }

    /**
     * The mask appears only if an image has loaded; otherwise the cover shows its background
     * colour unmasked.
     */
    fun showCover() {
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_SHOW window=${System.identityHashCode(host)} resource=${playResourceProvider()?.uuid()} hasImage=$hasLoadedCoverImage drawable=${coverView.drawable != null}",
        )
        coverView.visibility = View.VISIBLE
        syncMaskVisibleWithCover()
    }

    /**
     * Keeps the image and hasLoadedCoverImage, so a later showCover restores the same state.
     */
    fun hideCover() {
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_HIDE window=${System.identityHashCode(host)} resource=${playResourceProvider()?.uuid()} hasImage=$hasLoadedCoverImage",
        )
        coverView.visibility = View.GONE
        maskView.visibility = View.GONE
    }

    /**
     * 取消当前封面请求：作废请求标识、停止解密任务，并清除 Glide 的目标。
     */
    fun cancelCoverRequest(clearImage: Boolean = true) {
        // The identity and decrypt job are dropped before the context check, so stale callbacks
        // are ignored even after the activity is finishing.
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_CANCEL window=${System.identityHashCode(host)} resource=${playResourceProvider()?.uuid()} clearImage=$clearImage",
        )
        activeRequestIdentity = null
        encryptedCoverJob?.cancel()
        encryptedCoverJob = null
        if (!isViewContextAlive()) {
            return
        }
        // startCoverRequest passes false, so the old image stays visible until the new one
        // replaces it.
        if (clearImage) {
            activeCoverTarget?.let { Glide.with(coverView).clear(it) }
            Glide.with(coverView).clear(coverView)
        }
        activeCoverTarget = null
        // With no drawable left, the default colour is shown instead of a blank view.
        if (coverView.drawable == null) {
            showDefaultBackground()
        }
    }

    /**
     * 在 IO 线程下载并解密远程封面，再切回主线程显示。
     */
    private fun loadEncryptedRemoteCover(
        resource: IOSVPPlayResource,
        verifyCode: String,
        requestIdentity: CoverRequestIdentity,
    ) {
        encryptedCoverJob?.cancel()
        // A fresh scope per call; it stops only through encryptedCoverJob.cancel.
        encryptedCoverJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val rawCoverData = OSVPImageUtils.image2Byte(resource.getSnapUrl(256))
            // A null download, null decrypt result, empty data or failed decode ends the job
            // quietly, leaving the Glide result or default background in place.
            val decryptedCoverData = rawCoverData?.let {
                PlayerSDK.decryptOblatixData(it, verifyCode, 1)
            } ?: return@launch
            val bitmap = decryptedCoverData.takeIf { data ->
                data.isNotEmpty()
            }?.let { data ->
                BitmapFactory.decodeByteArray(data, 0, data.size)
            } ?: return@launch
            // Launched as a child of the IO job, so cancelling encryptedCoverJob also cancels this
            // view update.
            launch(Dispatchers.Main) {
                if (!isCurrentRequest(requestIdentity)) {
                    return@launch
                }
                clearCoverImageView()
                coverView.setImageBitmap(bitmap)
                markCoverReady()
            }
        }
    }

    /**
     * Walks the ContextWrapper chain down to an Activity, and returns null if the chain ends in a
     * non-Activity context.
     */
    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return current as? Activity
    }

    private fun isViewContextAlive(): Boolean {
        // A context with no Activity behind it counts as alive.
        val activity = findActivity(host.context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Returning true for a stale request consumes the event, so Glide does not pass it on to the
     * target.
     */
    private fun createCoverListener(
        requestIdentity: CoverRequestIdentity,
        requestResource: IOSVPPlayResource,
    ): RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            if (!isCurrentRequest(requestIdentity)) {
                return true
            }
            // A failed reload keeps an image that is already shown.
            if (!hasLoadedCoverImage) {
                showDefaultBackground()
            }
            LogUtils.d(
                TAG,
                "load cover failed. resource=${requestResource.name}.",
            )
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            if (!isCurrentRequest(requestIdentity)) {
                return true
            }
            // The listener runs before the target, so the ready state is set just before
            // ForceLoadTarget sets the drawable.
            markCoverReady(dataSource)
            return false
        }
    }

    private fun showDefaultBackground() {
        hasLoadedCoverImage = false
        clearCoverImageView()
        coverView.setBackgroundColor(
            findColorByToken(
                "--core/ctrl/c-float",
                isDarkMode = true,
            ),
        )
        maskView.visibility = View.GONE
    }

    /**
     * dataSource is null when called from the decrypt path.
     */
    private fun markCoverReady(dataSource: DataSource? = null) {
        hasLoadedCoverImage = true
        coverView.setBackgroundColor(Color.TRANSPARENT)
        syncMaskVisibleWithCover()
        LogUtils.d(
            IDLE_TRACE_TAG,
            "COVER_READY window=${System.identityHashCode(host)} resource=${playResourceProvider()?.uuid()} visible=${coverView.visibility == View.VISIBLE} source=$dataSource",
        )
        host.startVideoWallPlayLoading()
    }

    private fun clearCoverImageView() {
        coverView.setImageDrawable(null)
        coverView.setImageBitmap(null)
    }

    /**
     * Mask is VISIBLE only when both the cover is visible and an image has loaded; every other
     * combination hides it.
     */
    private fun syncMaskVisibleWithCover() {
        maskView.visibility = if (coverView.visibility == View.VISIBLE && hasLoadedCoverImage) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun getLocalCacheCoverPath(playResource: IOSVPPlayResource?): String? {
        playResource ?: return null
        return playResource.getCaptureFilePathOnStop(256)
    }

    /**
     * Zero-length files count as missing, like absent ones.
     */
    private fun isValidCoverFile(filePath: String?): Boolean {
        return !filePath.isNullOrEmpty() && FileUtils2.existsForPath(filePath) && FileUtils2.getLength(filePath) > 0
    }

    /**
     * Order matters: cancel first without clearing the image, then bump the token, then publish
     * the identity that callbacks will compare against.
     */
    private fun startCoverRequest(resource: IOSVPPlayResource): CoverRequestIdentity {
        cancelCoverRequest(clearImage = false)
        requestTokenSeed += 1L
        return CoverRequestIdentity(
            requestKey = resourceKey(resource),
            requestToken = requestTokenSeed,
        ).also { requestIdentity ->
            activeRequestIdentity = requestIdentity
        }
    }

    /**
     * Both the exact identity and the current resource's key must match; a null current resource
     * always fails.
     */
    private fun isCurrentRequest(requestIdentity: CoverRequestIdentity): Boolean {
        val currentResource = playResourceProvider() ?: return false
        return activeRequestIdentity == requestIdentity &&
            resourceKey(currentResource) == requestIdentity.requestKey
    }

    /**
     * For example deviceSerial "ABC" and channelNo 3 give "ABC_3"; a blank serial or negative
     * channel falls back to uuid(), or to uid as text if uuid() is blank.
     */
    private fun resourceKey(resource: IOSVPPlayResource): String {
        val deviceSerial = resource.deviceSerial
        val channelNo = resource.channelNo
        return if (deviceSerial.isNotBlank() && channelNo >= 0) {
            "${deviceSerial}_${channelNo}"
        } else {
            resource.uuid().ifBlank { resource.uid.toString() }
        }
    }

    /**
     * 签名由文件路径、修改时间和大小组成，缓存文件被重写后 Glide 会重新加载封面。
     */
    private fun localCoverSignature(file: File) =
        ObjectKey("${file.absolutePath}:${file.lastModified()}:${file.length()}")

    /**
     * Returns the ARGB colour for a theme token in the hc product line, in light or dark mode.
     */
    @ColorInt
    private fun findColorByToken(colorToken: String, isDarkMode: Boolean = false): Int {
        return ThemeColorUtils.getColorArgb(
            colorToken,
            HzProductLine.hc,
            isDarkMode,
        )
    }
}
