/*
 * A frame layout that shows a dynamic media resource by handing it to either an MP4 loader or a
 * picture loader. The loader is chosen at inflation from XML attributes, or later on the first
 * setMediaUrl or setMediaKey call, and it then receives the URL through setUrl. Attach and detach
 * callbacks are passed on to the loader. The attached flag lets a loader created after attachment
 * still get its attach call.
 */
package hik.common.os.dynamicmedia

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import hik.common.os.dynamicmedia.loader.MediaLoader
import hik.common.os.dynamicmedia.loader.MediaMp4Loader
import hik.common.os.dynamicmedia.loader.MediaPictureLoader
import hik.common.os.dynamicmedia.store.MediaManager
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 动态媒体播放控件
 *
 */
class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 媒体加载器
     */
    private var dmLoader: MediaLoader? = null

    /**
     * 是否视图已经被挂载
     */
    private var attached = false

    /**
     * 是否支持失败重试
     */
    private var supportRetry : Boolean? = null

    init {
        initView(attrs)
    }

    /**
     * Creates a loader only when none exists, so once chosen its type stays fixed and later URLs
     * go to that same loader. An empty URL creates nothing.
     */
    private fun initMediaLoader(url: String) {
        if (dmLoader == null && url.isNotEmpty()) {
            // The type is decided by extension, ignoring case, so "clip.MP4" gives an MP4 loader.
            // When the attribute was not set, retry defaults to true for MP4 and false for
            // pictures.
            dmLoader = if (url.endsWith(".mp4", true)) {
                MediaMp4Loader(this,supportRetry?:true)
            } else {
                //默认认为除mp4之外的其他类型都是图片
                MediaPictureLoader(this,supportRetry?:false)
            }
            // Covers a loader created after onAttachedToWindow has already run, which would
            // otherwise never get its attach call.
            if (attached) {
                dmLoader?.doOnViewAttach()
            }

        }
    }

    /**
     * 初始化DM控件
     */
    @SuppressLint("CustomViewStyleable")
    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.os_dm_mediaview_layout, this, true)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.os_dm_media_view)
        // 媒体类型
        val mediaType = typedArray.getInt(
            R.styleable.os_dm_media_view_dm_mediaType,
            -1
        )

        // 媒体文件的地址
        var url = typedArray.getString(R.styleable.os_dm_media_view_dm_mediaUrl) ?: ""

        // 媒体文件通过key进行获取
        if (url.isEmpty()) {
            // The key is read only when no URL attribute was given, so an explicit URL wins over
            // the key.
            val mediaKey = typedArray.getString(R.styleable.os_dm_media_view_dm_mediaKey) ?: ""
            if (mediaKey.isNotEmpty()){
                //从文件管理中获取key对应的url信息
                url = MediaManager.getMediaUrl(mediaKey)
            }
        }
        // 是否支持失败重试
        if (typedArray.hasValue(R.styleable.os_dm_media_view_dm_supportRetry)){
            supportRetry = typedArray.getBoolean(
                R.styleable.os_dm_media_view_dm_supportRetry,false)
        }
        typedArray.recycle()

        // The -1 default means no type attribute was set. Types 0 and 1 force their loader even
        // for an empty URL, while any other value, including GIF and JSON, falls back to detection
        // by extension.
        when (mediaType) {
            MEDIA_TYPE_MP4_ANIMATION -> {
                dmLoader = MediaMp4Loader(this, url,supportRetry?:true)
            }
            MEDIA_TYPE_PIC -> {
                dmLoader = MediaPictureLoader(this, url,supportRetry?:false)
            }
            else -> {
                if (url.isNotEmpty()){
                    dmLoader = if (url.endsWith(".mp4", true)) {
                        MediaMp4Loader(this, url,supportRetry?:true)
                    } else {
                        //默认认为除mp4之外的其他类型都是图片
                        MediaPictureLoader(this, url,supportRetry?:false)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        UserSubmitLog.d(TAG, "onAttachedToWindow $this")
        attached = true
        dmLoader?.doOnViewAttach()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        UserSubmitLog.d(TAG, "onDetachedFromWindow $this")
        attached = false
        dmLoader?.doOnViewDetach()
        super.onDetachedFromWindow()
    }

    fun setMediaKey(key:String){
        val url = MediaManager.getMediaUrl(key)
        initMediaLoader(url)
        // setUrl ignores an empty or unchanged URL, so setting the same key again does not reload.
        dmLoader?.setUrl(url)
    }

    fun setMediaUrl(mediaUrl:String){
        initMediaLoader(mediaUrl)
        dmLoader?.setUrl(mediaUrl)
    }

    /**
     * Gives the attach and detach log lines a short identifier for each instance.
     */
    override fun toString(): String {
        return hashCode().toString()
    }

    companion object {
        private const val TAG = "MediaView"

        const val MEDIA_TYPE_MP4_ANIMATION = 0
        const val MEDIA_TYPE_PIC = 1
        const val MEDIA_TYPE_GIF = 2
        const val MEDIA_TYPE_JSON = 3

        const val DISPLAY_MEDIA = "osdm_display_media"
    }
}
