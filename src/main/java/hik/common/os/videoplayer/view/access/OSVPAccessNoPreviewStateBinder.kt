/*
 * Shows or hides the no-preview placeholder for an access device and fills it from a VisualConfig.
 * render hides the container and returns when supported is true. Otherwise it asks
 * OSVPAccessNoPreviewVisualResolver for the image, the image size in dp and the state texts,
 * applies the image, resizes the ImageView, and switches between the single door-state label and
 * the enter/exit pair. Every view is looked up once in the constructor, so root must contain all
 * six ids.
 */
package hik.common.os.videoplayer.view.access

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BasePlayFragment

internal class OSVPAccessNoPreviewStateBinder(
    fragment: BasePlayFragment,
    root: View,
) {
    private val container: View = root.findViewById(R.id.access_no_preview_container)
    private val imageView: ImageView = root.findViewById(R.id.access_no_preview_image)
    private val accessDoorStateText: TextView = root.findViewById(R.id.access_no_preview_door_state)
    private val personStateContainer: View = root.findViewById(R.id.access_no_preview_person_state_container)
    private val enterStateText: TextView = root.findViewById(R.id.access_no_preview_enter_state)
    private val exitStateText: TextView = root.findViewById(R.id.access_no_preview_exit_state)

    fun render(
        supported: Boolean,
        playResource: IOSVPPlayResource?,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ) {
        // When supported is true only the container is hidden; the inner views keep whatever an
        // earlier render set.
        container.visibility = if (supported) View.GONE else View.VISIBLE
        if (supported) {
            return
        }

        val visual = OSVPAccessNoPreviewVisualResolver.resolve(
            context = container.context,
            playResource = playResource,
            delegate = delegate,
            operateDelegate = operateDelegate,
        )
        imageView.setImageResource(visual.imageRes)
        updateImageSize(visual.imageSizeDp)
        bindStateLayout(visual)
    }

    private fun bindStateLayout(visual: OSVPAccessNoPreviewVisualResolver.VisualConfig) {
        // After this exactly one of the two state layouts is visible. The single-label branch also
        // clears the enter and exit texts, so person-channel text left from an earlier render does
        // not stay behind.
        when (visual.deviceType) {
            OSVPAccessNoPreviewVisualResolver.DeviceType.PERSON_CHANNEL -> {
                accessDoorStateText.visibility = View.GONE
                personStateContainer.visibility = View.VISIBLE
                enterStateText.text = visual.enterStateText
                exitStateText.text = visual.exitStateText
            }

            OSVPAccessNoPreviewVisualResolver.DeviceType.DOOR,
            OSVPAccessNoPreviewVisualResolver.DeviceType.ELEVATOR,
            OSVPAccessNoPreviewVisualResolver.DeviceType.GATE_CTRL,
            OSVPAccessNoPreviewVisualResolver.DeviceType.UNKNOWN,
            -> {
                accessDoorStateText.text = visual.singleStateText
                accessDoorStateText.visibility = View.VISIBLE
                personStateContainer.visibility = View.GONE
                enterStateText.text = ""
                exitStateText.text = ""
            }
        }
    }

    private fun updateImageSize(sizeDp: Int) {
        // Converts dp to pixels with the display density and truncates, e.g. 96 dp at density 2.75
        // gives 264 px.
        val sizePx = (sizeDp * imageView.resources.displayMetrics.density).toInt()
        // A view that has no layout params yet keeps its current size.
        val params = imageView.layoutParams ?: return
        // Skips reassigning layoutParams when the size already matches, so no new layout pass is
        // requested.
        if (params.width == sizePx && params.height == sizePx) {
            return
        }
        params.width = sizePx
        params.height = sizePx
        imageView.layoutParams = params
    }
}
