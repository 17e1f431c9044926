/*
 * Inflates its layout into itself and shows a title and a fixed watch-video hint. It hands both
 * clicks back to the owner: the close icon runs closeVideoReside, and a tap on the root layout
 * runs onClick. videoUrl and currentVideoFlag are only stored here, through their setters.
 */
package hik.business.os.convergence.feature.functiondocs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import hik.business.os.convergence.R

//全局使用文档 视频小窗口
class FuncDocsVideoPopover(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {


    val videoTitleView: TextView

    /**
     * Nullable, so taps on the root layout are ignored until an owner assigns a handler.
     */
    var onClick: (() -> Unit)? = null
    internal var videoUrl: String = ""
    internal var currentVideoFlag: String = ""
    /**
     * Defaults to a no-op, so tapping close before the owner assigns a handler does nothing.
     */
    var closeVideoReside: () -> Unit = {}


    init {
        //遇见一个自定义View  首先 inflate()进来
        val rootView = LayoutInflater.from(context).inflate(R.layout.viewgroup_funcdocs_video_popover, this)
        val videoRootView = rootView.findViewById<ConstraintLayout>(R.id.video_root_layout)
        videoTitleView = rootView.findViewById(R.id.video_title)
        val closeImg = rootView.findViewById<ImageView>(R.id.video_close)
        val watchVideoText = findViewById<TextView>(R.id.textView31)
        watchVideoText.text = context.applicationContext.getString(R.string.kOSCVGWatchVideoTips)
        closeImg.setOnClickListener {
            closeVideoReside()
        }
        videoRootView.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun setCurrentVideoFlag(string: String) {
        currentVideoFlag = string
    }

    fun setVideoTitle(title: String) {
        videoTitleView.text = title
    }

    fun setVideoUrl(url: String) {
        videoUrl = url
    }

}
