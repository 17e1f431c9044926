package hik.common.os.videoplayer.view.access.isolated

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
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
 * Draws the cover of an isolated access window: the resource's cover with a dimming mask, and
 * above them a temporary frame cover (the last frame captured before the play view is rebuilt, or
 * a plain fill when none could be captured) that stays until the window clears it. Results of
 * superseded cover requests never reach the view; a loaded cover starts the window's loading
 * state through [onCoverReady].
 */
internal class OSVPAccessIsolatedCoverRenderer(
    private val parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?,
    private val onCoverReady: () -> Unit,
) {
    data class CoverRequestIdentity(val requestKey: String, val requestToken: Long)

    inner class ForceLoadTarget(
        private val imageView: ImageView,
        private val requestIdentity: CoverRequestIdentity,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The request may have been superseded after the listener ran.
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

    private val coverView = ImageView(parent.context)
    private val maskView = View(parent.context)
    private val temporaryFrameView = ImageView(parent.context)
    private var activeCoverTarget: CustomTarget<Drawable>? = null
    private var activeRequestIdentity: CoverRequestIdentity? = null
    private var hasLoadedCoverImage: Boolean = false
    private var temporaryCoverActive: Boolean = false
    private var encryptedCoverJob: Job? = null
    private var requestTokenSeed: Long = 0L

    companion object {
        private const val TAG = "OSVPAccessIsolatedCover"

        /**
         * The parent's layout listener: after a size change (a rotation or a new window size)
         * the mask is brought back in line with the cover.
         */
        @JvmStatic
        fun onCoverLayoutChange(
            renderer: OSVPAccessIsolatedCoverRenderer,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val width = right - left
            val height = bottom - top
            if (width == oldRight - oldLeft && height == oldBottom - oldTop) {
                return
            }
            LogUtils.d(
                TAG,
                "cover layout ${oldRight - oldLeft}x${oldBottom - oldTop} -> ${width}x$height temporary=${renderer.temporaryCoverActive}",
            )
            renderer.syncMaskVisibleWithCover()
        }
    }

    init {
        coverView.scaleType = ImageView.ScaleType.FIT_XY
        maskView.setBackgroundColor(
            findColorByToken("--core/overlay/c-overlay", isDarkMode = false)
        )
        // The frame was captured at the old size, so it is cropped rather than stretched.
        temporaryFrameView.scaleType = ImageView.ScaleType.CENTER_CROP
        temporaryFrameView.visibility = View.GONE
        showDefaultBackground()
        // Cover, then mask, then the temporary frame on top.
        parent.addView(coverView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        parent.addView(maskView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        parent.addView(temporaryFrameView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        parent.addOnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
            onCoverLayoutChange(this, v, l, t, r, b, ol, ot, or, ob)
        }
    }

    fun loadLocalCoverPic() {
        if (!isViewContextAlive()) {
            return
        }
        val playResource = playResourceProvider() ?: run {
            clearLocalCoverPic()
            return
        }
        val requestIdentity = startCoverRequest(playResource)
        val cacheFilePath = getLocalCacheCoverPath(playResource)
        // A missing or empty file keeps a cover already loaded; with none, the default fill shows.
        if (!isValidCoverFile(cacheFilePath)) {
            LogUtils.e(TAG, "loadLocalCoverPic missed cacheFilePath=$cacheFilePath.")
            if (!isCurrentRequest(requestIdentity)) {
                return
            }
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
        // Signed by path, time and size so that a rewritten file at the same path loads again.
        Glide.with(coverView)
            .load(cacheFilePath)
            .signature(localCoverSignature(coverFile))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(createCoverListener(requestIdentity, playResource))
            .into(target)
    }

    fun loadInitialCover(
        resource: IOSVPPlayResource?,
        verifyCode: String? = null,
    ) {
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
        // A valid local capture is preferred; otherwise Glide loads the resource itself.
        val requestBuilder = if (isLocalCover) {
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
        // An encrypted remote cover is decrypted with the verify code beside the Glide request,
        // under the same request identity.
        if (!isLocalCover && resource.isEncrypted() && !verifyCode.isNullOrEmpty()) {
            loadEncryptedRemoteCover(resource, verifyCode, requestIdentity)
        }
    }

    /**
     * Leaves the cover visible with the mask hidden, ready for the next load; the temporary frame
     * belongs to the old resource and goes. A null resource clears everything.
     */
    fun resetForResource(resource: IOSVPPlayResource?) {
        cancelCoverRequest()
        clearTemporaryFrameCover()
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
     * color is a resource id for setBackgroundResource, not a color int.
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

    fun showCover() {
        coverView.visibility = View.VISIBLE
        syncMaskVisibleWithCover()
    }

    /**
     * Shows the cover only when it holds a loaded image, and tells whether it did.
     */
    fun showCoverIfLoaded(): Boolean {
        if (!hasLoadedCoverImage) {
            return false
        }
        showCover()
        return true
    }

    fun hideCover() {
        coverView.visibility = View.GONE
        maskView.visibility = View.GONE
    }

    /**
     * Shows [bitmap] (the last frame of the play view) above the cover until
     * [clearTemporaryFrameCover].
     */
    fun showTemporaryFrameCover(bitmap: Bitmap) {
        temporaryCoverActive = true
        temporaryFrameView.setBackgroundColor(Color.TRANSPARENT)
        temporaryFrameView.setImageBitmap(bitmap)
        temporaryFrameView.visibility = View.VISIBLE
    }

    /**
     * No frame could be captured: the temporary layer covers the window with the default fill
     * until [clearTemporaryFrameCover].
     */
    fun activateTemporaryCoverProtection() {
        temporaryCoverActive = true
        temporaryFrameView.setImageDrawable(null)
        temporaryFrameView.setBackgroundColor(defaultBackgroundColor())
        temporaryFrameView.visibility = View.VISIBLE
    }

    fun clearTemporaryFrameCover() {
        temporaryCoverActive = false
        temporaryFrameView.visibility = View.GONE
        temporaryFrameView.setImageDrawable(null)
        temporaryFrameView.setImageBitmap(null)
    }

    /**
     * Drops the request identity, stops the decrypt and, when [clearImage] is set, clears Glide's target.
     */
    fun cancelCoverRequest(clearImage: Boolean = true) {
        // Dropped before the liveness check, so late results are ignored even when the activity
        // is gone.
        activeRequestIdentity = null
        encryptedCoverJob?.cancel()
        encryptedCoverJob = null
        if (!isViewContextAlive()) {
            return
        }
        if (clearImage) {
            activeCoverTarget?.let { Glide.with(coverView).clear(it) }
            Glide.with(coverView).clear(coverView)
        }
        activeCoverTarget = null
        if (coverView.drawable == null) {
            showDefaultBackground()
        }
    }

    private fun loadEncryptedRemoteCover(
        resource: IOSVPPlayResource,
        verifyCode: String,
        requestIdentity: CoverRequestIdentity,
    ) {
        encryptedCoverJob?.cancel()
        encryptedCoverJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val rawCoverData = OSVPImageUtils.image2Byte(resource.getSnapUrl(256))
            val decryptedCoverData = rawCoverData?.let {
                PlayerSDK.decryptOblatixData(it, verifyCode, 1)
            } ?: return@launch
            val bitmap = decryptedCoverData.takeIf { data ->
                data.isNotEmpty()
            }?.let { data ->
                BitmapFactory.decodeByteArray(data, 0, data.size)
            } ?: return@launch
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

    /**
     * Contexts that do not resolve to an Activity count as alive.
     */
    private fun isViewContextAlive(): Boolean {
        val activity = findActivity(parent.context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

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
            // A stale result is marked handled so Glide does not pass it on to the target.
            if (!isCurrentRequest(requestIdentity)) {
                return true
            }
            if (!hasLoadedCoverImage) {
                showDefaultBackground()
            }
            LogUtils.d(TAG, "load cover failed. resource=${requestResource.name}.")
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
            markCoverReady()
            return false
        }
    }

    private fun showDefaultBackground() {
        hasLoadedCoverImage = false
        clearCoverImageView()
        coverView.setBackgroundColor(defaultBackgroundColor())
        maskView.visibility = View.GONE
    }

    @ColorInt
    private fun defaultBackgroundColor(): Int = findColorByToken("--core/ctrl/c-float", isDarkMode = true)

    private fun markCoverReady() {
        hasLoadedCoverImage = true
        coverView.setBackgroundColor(Color.TRANSPARENT)
        syncMaskVisibleWithCover()
        onCoverReady()
    }

    private fun clearCoverImageView() {
        coverView.setImageDrawable(null)
        coverView.setImageBitmap(null)
    }

    /**
     * The mask shows only over a visible cover that holds a loaded image.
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

    private fun isValidCoverFile(filePath: String?): Boolean {
        return !filePath.isNullOrEmpty() && FileUtils2.existsForPath(filePath) && FileUtils2.getLength(filePath) > 0
    }

    /**
     * Cancels the previous request without clearing its image, so the old cover stays until the
     * new one arrives; the rising token tells two requests for one resource apart.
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

    private fun isCurrentRequest(requestIdentity: CoverRequestIdentity): Boolean {
        val currentResource = playResourceProvider() ?: return false
        return activeRequestIdentity == requestIdentity &&
            resourceKey(currentResource) == requestIdentity.requestKey
    }

    /**
     * Serial and channel ("ABC_1"); a blank serial or a negative channel falls back to uuid(),
     * then to uid.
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

    private fun localCoverSignature(file: File) =
        ObjectKey("${file.absolutePath}:${file.lastModified()}:${file.length()}")

    @ColorInt
    private fun findColorByToken(colorToken: String, isDarkMode: Boolean = false): Int {
        return ThemeColorUtils.getColorArgb(
            colorToken,
            HzProductLine.hc,
            isDarkMode,
        )
    }
}
