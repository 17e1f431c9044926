/*
 * Describes a timeline segment drawn by the seek bar. The segment's fill color and mark bitmap are
 * derived from type, or from clusterType when that is set. The mark bitmap is built lazily and
 * cached. Setting type or clusterType clears the cache so the next draw picks the matching
 * drawable.
 */
package hik.common.os.videoplayer.model

import android.graphics.Bitmap
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.widget.seekbar.IDrawSegment
import java.util.Calendar

open class OSVPDownloadSegment : IDrawSegment {
    override var beginTime: Calendar = Calendar.getInstance()
    override var endTime: Calendar = Calendar.getInstance()

    /**
     * Changing type also resets priority to the same value and drops the cached bitmap.
     */
    var type: Int = 1
        set(value) {
            field = value
            priority = value
            cachedMarkBmp = null
        }
    /**
     * Kept equal to type by type's setter, but it can still be assigned on its own afterwards.
     */
    override var priority: Int = 1
    /**
     * The color is resolved on every read without caching. Unknown types fall back to the event
     * label color.
     */
    override val fillColor: Int
        get() = when (type) {
            1 -> AppUtils2.getColor(R.color.osvp_timebar_time)
            2 -> AppUtils2.getColor(R.color.osvp_label_event)
            3 -> AppUtils2.getColor(R.color.osvp_timebar_event)
            4 -> AppUtils2.getColor(R.color.osvp_label_vehicle)
            5 -> AppUtils2.getColor(R.color.osvp_label_human)
            6 -> AppUtils2.getColor(R.color.osvp_label_manually)
            7 -> AppUtils2.getColor(R.color.osvp_label_animal)
            else -> AppUtils2.getColor(R.color.osvp_label_event)
        }
    /**
     * A non-null clusterType takes precedence over type when choosing the bitmap. Clearing it back
     * to null returns to the type-based choice.
     */
    @OSVPConstant.ClusterType
    var clusterType: Int? = null
        set(value) {
            field = value
            cachedMarkBmp = null
        }
    /**
     * Holds the last bitmap built, and is cleared whenever its inputs change.
     */
    private var cachedMarkBmp: Bitmap? = null
    override val markBmp: Bitmap?
        get() {
            // For types 1 and 3 the result stays null, so this branch is re-evaluated on each
            // read. Those reads return null without loading anything.
            if (cachedMarkBmp == null) {
                cachedMarkBmp = if (clusterType == null) {
                    // 类型 1 和 3 没有标记图
                    when (type) {
                        1, 3 -> null

                        2 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_tag_event)

                        6 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_tag_manual)

                        4 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_car_event)

                        7 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_animal_event)

                        else ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_person_event)
                    }
                } else {
                    // Unknown cluster values fall back to the person event drawable, the same
                    // fallback used for type.
                    when (clusterType) {
                        6 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_manual_2cartag_nor)

                        7 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_manual_2persontag_nor)

                        8 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_person_event)

                        9 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_manual_2animaltag_nor)

                        1 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_manual_2labeltag_event)

                        2 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_manual_2labeltag_manual)

                        3 ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_tag_manual)

                        else ->
                            AppUtils2.getBitmap(R.drawable.osvp_timeline_person_event)
                    }
                }
            }
            return cachedMarkBmp
        }
    /**
     * Uses the interface's default draw type unchanged.
     */
    override val drawType: Int
        get() = super.drawType
}
