/*
 * Builds a centered overlay inside the given parent frame that shows an offline icon with a line
 * of text about the last online time. The views are attached to the parent in init, and the
 * overlay starts hidden. After that, showOffline and hideOffline only switch the container's
 * visibility. The play resource is fetched through the provider on every call, so showOffline and
 * offlineTimeIsNotNullOrEmpty each read the current "PROPERTY_LAST_ONLINE_TIME" entry rather than
 * a stored copy.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 窗口内离线遮罩层，统一承载离线图标、离线时间与隐藏逻辑。
 */
class OSVPAccessOfflineOverlay(
    private val context: Context,
    parent: FrameLayout,
    private val playResourceProvider: () -> IOSVPPlayResource?
) {
    /**
     * The container starts as GONE, so nothing shows until showOffline is called.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.GONE
    }
    private val offlineIcon = ImageView(context).apply {
        setImageResource(R.drawable.osvp_channel_offline_icon)
    }
    private val onlineTimeText = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        gravity = Gravity.CENTER
        includeFontPadding = false
        // The text starts as GONE, and each branch of showOffline makes it visible.
        visibility = View.GONE
    }

    init {
        // WRAP_CONTENT with center gravity keeps the overlay only as large as the icon and text,
        // centered in the parent.
        parent.addView(
            container,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )

        container.addView(
            offlineIcon,
            LinearLayout.LayoutParams(AppUtils2.dpToPx(48f), AppUtils2.dpToPx(48f))
        )

        container.addView(
            onlineTimeText,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = AppUtils2.dpToPx(4f)
            }
        )
    }

    fun hideOffline() {
        container.visibility = View.GONE
    }

    /**
     * Only VISIBLE counts as showing, so both GONE and INVISIBLE return false.
     */
    fun isShowing(): Boolean = container.visibility == View.VISIBLE

    fun offlineTimeIsNotNullOrEmpty(): Boolean {
        // A null resource, a null info map or a missing key all fall back to an empty string, so
        // this returns false for each of them.
        val lastOffTime = playResourceProvider()?.getPlayInfoExt()?.get(
            "PROPERTY_LAST_ONLINE_TIME"
        ) as String? ?: ""
        return lastOffTime.isNotEmpty()
    }

    @SuppressLint("SetTextI18n")
    fun showOffline() {
        container.visibility = View.VISIBLE
        val time = playResourceProvider()?.getPlayInfoExt()?.get(
            "PROPERTY_LAST_ONLINE_TIME"
        ) as String? ?: ""

        // A non-empty time is shown as the label, then a line break, then the time. An empty value
        // shows the unknown-time string instead, so the text line is never left hidden here.
        if (time.isNotEmpty()) {
            onlineTimeText.text = context.getString(R.string.osvp_offline_time_name) + "\n" + time
            onlineTimeText.visibility = View.VISIBLE
        } else {
            onlineTimeText.text = context.getString(R.string.hc_offline_time_unknown_name)
            onlineTimeText.visibility = View.VISIBLE
        }
    }

}
