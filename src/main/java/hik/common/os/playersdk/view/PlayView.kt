/*
 * Hosts two EZ texture containers, two plain texture containers and a status text view, all
 * inflated from one layout and returned singly or as two-element arrays in first-then-second
 * order. Playback code picks a container by matching its main texture view and raises it to the
 * front. Status text is cached in a field and written to the text view on the main thread.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.TextView

import ezpm.builder.Helpers

import hik.common.os.playersdk.R
import hik.common.os.playersdk.internal.util.GlobalHolder

import kotlin.jvm.JvmOverloads

public class PlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    internal lateinit var ezViewContainer: EzTextureViewContainer
    private lateinit var ezViewContainer2: EzTextureViewContainer
    internal lateinit var viewContainer: TextureViewContainer
    private lateinit var viewContainer2: TextureViewContainer
    private lateinit var playInfoTv: TextView
    /**
     * Holds the last text passed to setPlayTextInfo and starts empty; playTextInfo reads this
     * field, not the TextView.
     */
    private var playText = ""

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below must come after it.
        inflater.inflate(R.layout.os_playersdk_playview, this)

        ezViewContainer = findViewById(R.id.ez_view_container)
        ezViewContainer2 = findViewById(R.id.ez_view_container2)
        viewContainer = findViewById(R.id.view_container)
        viewContainer2 = findViewById(R.id.view_container2)
        playInfoTv = findViewById(R.id.playInfoTv)
    }

    /**
     * Builds a new array on every call, with index 0 the first container and index 1 the second.
     */
    internal val ezViewContainers: Array<EzTextureViewContainer> get() {
        return arrayOf(ezViewContainer, ezViewContainer2)
    }

    fun getEzTextureViews(): Array<TextureView> {
        return arrayOf(ezViewContainer.mainSubView, ezViewContainer2.mainSubView)
    }

    /***
     * 获取第一个窗口
     */
    fun getEzViewContainer(): EzTextureViewContainer {
        return ezViewContainer
    }

    fun getEzSubViewContainer(): EzTextureViewContainer {
        return ezViewContainer2
    }

    internal val viewContainers: Array<TextureViewContainer> get() {
        return arrayOf(viewContainer, viewContainer2)
    }

    val textureViews: Array<TextureView> get() {
        return arrayOf(viewContainer.mainSubView, viewContainer2.mainSubView)
    }

    fun getViewContainer(): TextureViewContainer {
        return viewContainer
    }

    fun getTextureView(): TextureView {
        return viewContainer.mainSubView
    }

    // Brings the EZ container whose main texture view is the given window to the front
    internal fun bringViewToFront(playingWindow: Any?) {
        // A null window returns at once, and a window that matches neither container's main view
        // also changes nothing.
        if (null == playingWindow) {
            return
        }
        if (ezViewContainer.mainSubView == playingWindow) {
            ezViewContainer.bringToFront()
        } else if (ezViewContainer2.mainSubView == playingWindow) {
            ezViewContainer2.bringToFront()
        }
    }

    internal fun bringViewToFront(playingTextureView: TextureView) {

        // If both containers shared one texture view, only the first would be raised, since the
        // checks stop at the first match.
        if (viewContainer.mainSubView == playingTextureView) {
            viewContainer.bringToFront()
        } else if (viewContainer2.mainSubView == playingTextureView) {
            viewContainer2.bringToFront()
        }
    }

    internal fun setPlayTextInfo(info: String) {
        // The field is set before the thread check, so playTextInfo returns the new text even
        // while the TextView update is still queued.
        playText = info
        if (Helpers.isMainThread(Thread.currentThread())) {
            playInfoTv.text = info
        } else {
            // Off the main thread, the update is posted to the main handler, because views may
            // only be changed on the UI thread.
            GlobalHolder.MAIN_HANDLER.post {
                playInfoTv.text = info
            }
        }
    }

    internal val playTextInfo: String get() {
        return playText
    }
}
