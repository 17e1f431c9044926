/*
 * Binds playback record segments into a sectioned grid: header items show a date text, and other
 * items show a cover, start time, duration, type and a play mark for the selected segment. The
 * host sets deviceId, cameraNo and selectRecordId, and binding uses them to highlight the chosen
 * tile. When a segment has no snapshot URL and isSupport is true, binding asks the host for a
 * cover using a "beginMillis-endMillis" range. Both index lookups match on that same device,
 * channel and range, and return positions in the data list with headers counted.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ezpm.util.AppUtils
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.widget.RecordTypeView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OSVPSegmentAdapter(
        context: Context,
        sectionHeadResId: Int,
        layoutResId: Int,
        data: List<RecordSegmentItem>, private val onRequestCoverCallback: ((deviceId: String, channelNo: Int, rangeTime: String,) -> Unit)
) : BaseSectionQuickAdapter<RecordSegmentItem, BaseViewHolder>(layoutResId, sectionHeadResId, data) {

    private var onItemClickListener: ((segment: RecordSegmentItem) -> Unit)? = null
    //是否支持请求封面
    var isSupport = false
    /**
     * 获取指定片段的索引
     *
     * @param time：片段的“开始时间-结束时间”
     */
    fun findRecordSegmentIndex(deviceId:String,cameraNo:Int,time: String): Int {
        // Header items advance the index too, so the result is a position in data, not a count of
        // segments.
        var index = 0
        data.forEach { record ->
            val segment = record.data?.raw as? OSVPRecordSegment
            // Inside forEach, this is the adapter, so a match needs the adapter's current deviceId
            // and cameraNo to equal the arguments; otherwise nothing matches and -1 is returned.
            if(this.deviceId==deviceId&&this.cameraNo==cameraNo){
                // A missing segment yields the text "null-null", which is compared against time
                // like any other range.
                if("${segment?.beginTime?.timeInMillis}-${segment?.endTime?.timeInMillis}"==time) return index
            }
            ++index
        }
        return -1
    }

    /**
     * 跟新数据
     */
    fun setData(newData: List<RecordSegmentItem>) {
        setNewData(newData)
    }

    private val context: Context = context

    /**
     * A third of the screen width after a 32dp margin; for example, 984 px left after the margin
     * gives 328, and the height in convert is then 328 / 1.6911764 ≈ 193.95, truncated to 193.
     */
    private val itemWidth = (AppUtils.getScreenWidth() - AppUtils.dp2px(32F)) / 3
    private val itemRatio = 1.6911764F
    private val TAG="OSVPSegmentAdapter"
    var deviceId: String = ""
    var cameraNo = -1
    var selectRecordId = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectRecord(id: String) {
        if (selectRecordId != id) {
            selectRecordId = id
            // Every row is rebound, because both the previously selected tile and the new one
            // change their padding and play icon.
            notifyDataSetChanged()
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: RecordSegmentItem?) {
        if (item?.isHeader == true)
            helper?.setText(R.id.record_time_tv, item.header)
    }


    override fun convert(holder: BaseViewHolder, item: RecordSegmentItem) {
        if (item.isHeader) {//日期
            holder.getView<TextView>(R.id.record_time_tv).text = item.header
            return
        }
        /*item model*/
        //计算模式：
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = (itemWidth / itemRatio).toInt()
        holder.itemView.layoutParams = layoutParams

        val snapLayout = holder.getView<View>(R.id.record_snap_rl)
        val snapImage = holder.getView<ImageView>(R.id.record_snap_iv)
        val startTimeText = holder.getView<TextView>(R.id.record_start_time_tv)
        val durationText = holder.getView<TextView>(R.id.record_duration_tv)
        val typeView = holder.getView<RecordTypeView>(R.id.record_type_iv)
        val playImage = holder.getView<ImageView>(R.id.record_play_iv)
        // Items without data keep the resized height but skip all further binding.
        val segment = item.data ?: return

        /*select*/
        snapLayout.isSelected = item.data.id == selectRecordId
        // Selected tiles inset the cover by 1dp inside the selected frame; other tiles have the
        // padding reset, since recycled views may keep it.
        if (snapLayout.isSelected) {
            val padding = AppUtils.dp2px(1F)
            snapLayout.setPadding(padding, padding, padding, padding)
        } else {
            snapLayout.setPadding(0, 0, 0, 0)
        }
        /*cover*/
        val record = segment.raw as? OSVPRecordSegment
        //封面更新
        if (record != null)
            Glide.with(context).load(
                    record.snapUrl
            ).placeholder(R.drawable.osvp_image_video_bg).into(snapImage)
        else
            snapImage.setImageResource(R.drawable.osvp_image_video_bg)

        // This branch also runs when the segment is not an OSVPRecordSegment. The range string
        // uses the same format that the first findRecordSegmentIndex compares, and the request
        // fires on every bind while the URL stays empty.
        if (record?.snapUrl.isNullOrEmpty()) {
            LogUtils.d(
                    "CoverImageComponent",
                    "${TAG} deviceId=$deviceId;channelId=$cameraNo;rangeTime=${record?.beginTime?.timeInMillis}-${record?.endTime?.timeInMillis}"
            )
            if (isSupport)
                onRequestCoverCallback(
                        deviceId, cameraNo, "${record?.beginTime?.timeInMillis}-${record?.endTime?.timeInMillis}"
                )
        }
        /*start time*/
        startTimeText.text = formatStart(segment.start)
        /*duration*/
        durationText.text = formatDuration(segment.end - segment.start)
        /*type*/
        typeView.setRecordType(item.data.type)
        //play
        playImage.visibility = if (snapLayout.isSelected) View.VISIBLE else View.GONE

    }

    private fun formatDuration(time: Long): String {
        // Minutes are not capped at 60 and seconds are not zero-padded; for example, 125000 ms
        // gives 125 s, so the text is 2′5″.
        val seconds = time / 1000
        val min = seconds / 60
        return "$min′${seconds - 60 * min}″"
    }

    private fun formatStart(time: Long): String {
        // A new formatter is built on each call and formats in the device's default time zone with
        // 24-hour digits.
        return SimpleDateFormat("HH:mm", Locale.US).format(time)
    }

    /**
     * 获取指定片段的索引--播放回调
     * @param filePath 以“_”分隔的文件路径
     */
    fun findRecordSegmentIndex(filePath: String): Int {
        try {
            // Parts at indexes 1 to 4 are read as device id, channel number, begin millis and end
            // millis; a path with fewer parts throws, and the catch returns -1.
            val path = filePath.split("_")
            var index = 0
            data.forEach { record ->
                val segment = record.data?.raw as? OSVPRecordSegment
                // A channel part that is not a number becomes null and never matches cameraNo.
                if(path[1]==deviceId&&path[2].toIntOrNull()==cameraNo){
                    if(path[3]==segment?.beginTime?.timeInMillis.toString() && path[4]==segment?.endTime?.timeInMillis.toString()) return index
                }
                ++index
            }
            return -1
        } catch (e: java.lang.Exception) {
            return -1
        }
    }
}
