/*
 * Shows one remote media item inside a MediaView: URLs ending in ".json" are played as a Lottie
 * animation, and every other URL is loaded as a picture through Glide. The property initializers
 * look up the child views first, then init hides them all and calls load straight away. load
 * clears the failure layout, hooks the retry text back to load when retry is enabled, and sends
 * the work to loadAnim or loadImage. Both paths share one failure layout, and loadImage also logs
 * load source and download results to EventStatisticsAgent.
 */
package hik.common.os.dynamicmedia.loader

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import hik.common.os.dynamicmedia.MediaView
import hik.common.os.dynamicmedia.R
import hik.common.os.dynamicmedia.store.MediaGlideUrl
import hik.common.os.dynamicmedia.store.MediaManager
import hik.common.os.dynamicmedia.store.StoreManager
import hik.common.os.eventstatistics.EventStatisticsAgent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MediaPictureLoader(
    mediaView: MediaView,
    mediaUrl: String,
    supportRetry: Boolean = false,
) : MediaLoader(mediaUrl) {

    private val supportRetry: Boolean
    private val mediaView: MediaView
    private val textureView: TextureView =
        mediaView.findViewById(R.id.media_texture_view) as TextureView
    private val animView: LottieAnimationView =
        mediaView.findViewById(R.id.anim_view) as LottieAnimationView
    private val imageView: ImageView = mediaView.findViewById(R.id.media_iv) as ImageView
    private val layoutFail: LinearLayout = mediaView.findViewById(R.id.load_fail_ll) as LinearLayout
    private val tvRetry: TextView = mediaView.findViewById(R.id.load_fail_tv) as TextView
    /**
     * Created on the first load and then reused, so repeated retries keep the same listener
     * instead of making a new one each time.
     */
    private var reTryListener: View.OnClickListener? = null
    /**
     * A standalone scope with a plain Job that is not tied to any view lifecycle; the only
     * cancellation goes through the job field.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Job())
    /**
     * Holds only the most recently launched coroutine, because each launch in loadAnim or
     * onResourceReady overwrites it.
     */
    private var job : Job? = null

    /**
     * The view fields are declared above this block, so they are already initialized when load
     * runs here.
     */
    init {
        this.mediaView = mediaView
        this.supportRetry = supportRetry
        textureView.visibility = View.GONE
        imageView.visibility = View.GONE
        animView.visibility = View.GONE
        layoutFail.visibility = View.GONE
        load()
    }

    /**
     * Passes an empty URL, so the load call in init returns at once and every view stays hidden.
     */
    constructor(mediaView: MediaView, supportRetry: Boolean) : this(
        mediaView, "",
        supportRetry,
    )

    /**
     * Cancels only the coroutine stored in job; Glide requests started by loadImage are not
     * cancelled here.
     */
    public override fun doOnViewDetach() {
        job?.cancel(null)
    }

    private fun loadAnim() {
        // Shows the default background in imageView while the animation bytes are read, and hides
        // it again once the read finishes.
        Glide.with(mediaView.context).asGif()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(R.drawable.os_dm_default_bg)
            .into(imageView)
        imageView.visibility = View.VISIBLE
        animView.visibility = View.VISIBLE
        job = coroutineScope.launch {
            var byteArray: ByteArray? = null
            // Read the animation data off the main thread, then apply it on the main thread
            withContext(Dispatchers.IO) {
                try {
                    // Any exception is printed and leaves byteArray null, which sends control to
                    // the failure branch below.
                    byteArray = MediaManager.getByteArray(mediaView.context, mediaUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                if (byteArray != null) {
                    imageView.visibility = View.GONE
                    layoutFail.visibility = View.GONE
                    // Kotlin's String(ByteArray) decodes as UTF-8 before the JSON goes to Lottie.
                    val jsonString = String(byteArray as ByteArray)
                    // mediaUrl is passed as Lottie's cache key, so the same URL maps to the same
                    // parsed composition.
                    animView.setAnimationFromJson(jsonString, mediaUrl)
                } else {
                    imageView.visibility = View.GONE
                    layoutFail.visibility = View.VISIBLE
                    tvRetry.visibility = if (supportRetry) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun loadImage() {
        imageView.visibility = View.VISIBLE
        // Taken before the request starts, so the logged duration covers the whole load up to
        // onResourceReady.
        val startTime = SystemClock.elapsedRealtime()
        // The DATA disk cache strategy stores the source bytes, which lets the later asFile
        // request for the same MediaGlideUrl read the cached file.
        Glide.with(imageView).load(MediaGlideUrl(StoreManager.keyPrefix, mediaUrl))
            .placeholder(R.drawable.os_dm_default_bg)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    val errorCode = if (e != null) {
                        // Only the first root cause is classified. The three specific exceptions
                        // must come before IOException because they are its subclasses; a socket
                        // timeout therefore yields "http-1002", not "http-1000".
                        when (e.rootCauses.firstOrNull()) {
                            is SocketTimeoutException -> "http-1002"
                            is ConnectException -> "http-1001"
                            is UnknownHostException -> "http-1004"
                            is IOException -> "http-1000"
                            else -> "unknownException-1005"
                        }
                    } else {
                        "unknownException-1005"
                    }
                    // Keeps the last path segment, so "a/b/c.png" gives "c.png" and a URL ending
                    // in "/" gives "".
                    val fileName = mediaUrl.split("/").lastOrNull() ?: ""
                    EventStatisticsAgent.log(
                        "osdm_load_source",
                        mutableMapOf(
                            "sourceFrom" to "net",
                            "fileKey" to fileName
                        )
                    )
                    EventStatisticsAgent.log(
                        "osdm_download",
                        mutableMapOf("fileKey" to fileName, "result" to "0", "errorCode" to errorCode)
                    )
                    layoutFail.visibility = View.VISIBLE
                    tvRetry.visibility = if (supportRetry) View.VISIBLE else View.GONE
                    // Returning false lets Glide run its normal failure handling on imageView.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    layoutFail.visibility = View.GONE
                    val fileKey = mediaUrl.split("/").lastOrNull() ?: ""
                    EventStatisticsAgent.log(
                        "osdm_load_source",
                        mutableMapOf(
                            "sourceFrom" to (if (dataSource == DataSource.REMOTE) "net" else "cache"),
                            "fileKey" to fileKey
                        )
                    )
                    if (dataSource == DataSource.REMOTE) {
                        val endTime = SystemClock.elapsedRealtime()
                        // Download statistics are only logged for network loads, and the elapsed
                        // time is measured before this coroutine starts.
                        job = coroutineScope.launch {
                            withContext(Dispatchers.IO) {
                                var fileSize = 0f
                                try {
                                    // submit().get() blocks, which is why this runs on
                                    // Dispatchers.IO. Size is in kilobytes, so 2048 bytes gives
                                    // 2.0; if this fails, the size stays 0 and is still logged.
                                    val file = Glide.with(mediaView.context).asFile()
                                        .load(MediaGlideUrl(StoreManager.keyPrefix, mediaUrl))
                                        .submit().get()
                                    fileSize = (file.length() / 1024f)
                                } catch (e: Exception) {
                                }
                                EventStatisticsAgent.log(
                                    "osdm_download",
                                    mutableMapOf(
                                        "fileKey" to fileKey,
                                        "result" to "1",
                                        "duration" to (endTime - startTime).toString(),
                                        "size" to fileSize.toString()
                                    )
                                )
                            }
                        }
                    }
                    // Returning false lets Glide place the drawable into imageView itself.
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                imageView,
            )
    }


    final override fun load() {
        // An empty URL leaves every view hidden and no retry hookup happens.
        if (mediaUrl.isEmpty()) return
        layoutFail.visibility = View.GONE
        if (supportRetry) {
            if (reTryListener == null) {
                reTryListener = View.OnClickListener { load() }
            }
            tvRetry.setOnClickListener(reTryListener)
        }
        // The check ignores case, so ".JSON" also plays as an animation, but a URL with anything
        // after ".json", such as a query, goes to loadImage.
        if (mediaUrl.endsWith(".json", ignoreCase = true)) {
            loadAnim()
        } else {
            loadImage()
        }

    }
}
