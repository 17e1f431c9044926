package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The zoomable picture view that the axalarm layouts name (image preview of PircamImageDetailActivity):
 * the axiom2 module's ZoomGestureImageView under this module's package.
 */
class ZoomGestureImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : com.hikvision.hikconnect.axiom2.widget.ZoomGestureImageView(context, attrs, defStyle)
