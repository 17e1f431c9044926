/*
 * Binds a sectioned grid of record segments for picking downloads: header rows show an hour label,
 * and item rows show a snapshot, start time, duration, record type and a download-status overlay.
 * The caller sets deviceId, cameraNo and isSupport before binding. When a segment has no snapshot
 * URL and isSupport is true, binding asks the caller for a cover through onRequestCoverCallback,
 * keyed by begin and end millis. findRecordSegmentIndex maps a downloaded file path back to a
 * position using the same device, channel and millis, so these fields must match what the path was
 * built from.
 */
package hik.common.os.videoplayer.view.download.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.palybackpanel.RecordSegmentItem
import hik.common.os.videoplayer.widget.RecordTypeView
import hik.common.os.videoplayer.widget.RoundProgressBar

/**
 * @param onRequestCoverCallback 图片模式获取封面的回调
 * @param layoutResId    The layout resource id of each item.
 * @param sectionHeadResId The section head layout id for each item
 * @param data           the record segment items
 */
class OSVPDownloadChooseSegmentAdapter(
    private val context: Context,
    sectionHeadResId: Int,
    layoutResId: Int,
    data: List<RecordSegmentItem>,
    private val onRequestCoverCallback: (deviceId: String, channelNo: Int, recordId: String)->Unit
) : BaseSectionQuickAdapter<RecordSegmentItem, BaseViewHolder>(
    layoutResId,
    sectionHeadResId,
    data
) {
    /**
     * Gates the cover request in convert; while false, items without a snapshot URL only show the
     * placeholder.
     */
    var isSupport = false
    // three items per row
    private val itemWidth: Int = (AppUtils2.getScreenWidth() - AppUtils2.dpToPx(32f))/3
    /**
     * Cell height is itemWidth divided by this ratio, so for example a 340 px wide cell gets 201
     * px of height.
     */
    private val itemRatio = 1.6911764f
    var deviceId: String = ""
    /**
     * Starts at -1; findRecordSegmentIndex compares the channel parsed from a file path against
     * this value.
     */
    var cameraNo: Int = -1

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: RecordSegmentItem) {
        if (item.isHeader) {
            //小时分组，一般就是几点几分
            helper.getView<TextView>(R.id.record_time_tv).text = item.header
            return
        }
        val lp = helper.itemView.layoutParams
        // Height is recomputed from itemWidth on every bind, so each cell keeps the same
        // width-to-height ratio.
        lp.height = (itemWidth / itemRatio).toInt()
        helper.itemView.layoutParams = lp

        val recordSnapIv =
            helper.getView<ImageView>(R.id.record_snap_iv)
        val recordStartTimeTv =
            helper.getView<TextView>(R.id.record_start_time_tv)
        val recordDurationTv =
            helper.getView<TextView>(R.id.record_duration_tv)
        val recordTypeIv =
            helper.getView<RecordTypeView>(R.id.record_type_iv)
        val bgDownloadItem =
            helper.getView<RelativeLayout>(R.id.bg_download_item)
        val progressBar =
            helper.getView<RoundProgressBar>(R.id.progress_bar)
        val ivStatusImg =
            helper.getView<ImageView>(R.id.iv_status_img)

        //录像item数据
        val recordSegmentData = item.data ?: return
        // The placeholder shows while Glide loads and remains if the snapshot URL is empty or
        // fails to load.
        val segment = recordSegmentData.raw as? OSVPRecordSegment
        if (segment!= null) {
            Glide.with(context)
                .load(segment.snapUrl)
                .placeholder(R.drawable.osvp_image_video_bg)
                .into(recordSnapIv)
        } else {
            recordSnapIv.setImageResource(R.drawable.osvp_image_video_bg)
        }
        if (segment?.snapUrl.isNullOrEmpty() && isSupport){
            //通过segment中缩略图地址进行判空，如果为空，进行图片模式的获取封面操作
            onRequestCoverCallback(deviceId, cameraNo, """${segment?.beginTime?.timeInMillis}-${segment?.endTime?.timeInMillis}""")
        }

        recordStartTimeTv.text = OSVPDownloadUtils.formatStart(recordSegmentData.start)
        // The duration is end minus start, in whatever units RecordSegmentItem data uses.
        recordDurationTv.text = OSVPDownloadUtils.formatDuration(recordSegmentData.end - recordSegmentData.start)
        recordTypeIv.setRecordType(recordSegmentData.type)
        // Status -1 shows the fail icon, 1 shows the progress bar, 2 shows the success icon, and
        // any other value hides the overlay. The fail and success overlays hide themselves after
        // 2000 ms unless the progress bar is visible by then, for example because the holder was
        // rebound to a downloading item.
        when (recordSegmentData.downloadStatus) {
                -1 ->{
                    bgDownloadItem!!.visibility = View.VISIBLE
                    bgDownloadItem.setBackgroundResource(R.drawable.osvp_rectangle_download_status_bg)
                    progressBar!!.visibility = View.GONE
                    ivStatusImg!!.visibility = View.VISIBLE
                    ivStatusImg.setImageResource(R.drawable.osvp_download_fail_icon)
                    ivStatusImg.postDelayed({ if (progressBar.visibility != View.VISIBLE) bgDownloadItem.visibility = View.GONE }, 2000)
                }
            1 ->{
                bgDownloadItem!!.visibility = View.VISIBLE
                bgDownloadItem.setBackgroundResource(R.drawable.osvp_rectangle_download_status_bg)
                progressBar!!.visibility = View.VISIBLE
                progressBar.progress = recordSegmentData.progress
                ivStatusImg!!.visibility = View.GONE
            }
            2 ->{
                bgDownloadItem!!.visibility = View.VISIBLE
                bgDownloadItem.setBackgroundResource(R.drawable.osvp_rectangle_download_status_bg)
                progressBar!!.visibility = View.GONE
                ivStatusImg!!.visibility = View.VISIBLE
                ivStatusImg.setImageResource(R.drawable.osvp_download_success_icon)
                ivStatusImg.postDelayed({ if (progressBar.visibility != View.VISIBLE) bgDownloadItem.visibility = View.GONE }, 2000)
            }
            else ->{
                bgDownloadItem!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the same hour label as the header branch of convert.
     */
    override fun convertHead(helper: BaseViewHolder?, item: RecordSegmentItem?) {
        //对小时添加标题的变量
        if (item?.isHeader == true && helper != null) {
            helper.setText(R.id.record_time_tv, item.header)
        }
    }

    fun setData(
        newData: List<RecordSegmentItem>
    ) {
        setNewData(newData)
    }

    /**
     * filePath 以"_"分隔，依次为：前缀_设备序列号_通道号_起始时间戳_终止时间戳...
     */
    fun findRecordSegmentIndex(filePath: String):Int{
        // Example: "p_ABC_1_1000_61000" splits into five parts and matches an item when deviceId
        // is "ABC", cameraNo is 1, and the segment's begin and end millis are 1000 and 61000.
        val split: List<String> = filePath.split("_")
        if (split.size < 5) return -1
        var index = 0
        for (recordSegmentItem in data){
            val recordSegmentData = recordSegmentItem.data
            val osvpRecordFile = recordSegmentData?.raw as? OSVPRecordSegment
            // A filePath that splits on "_" into fewer than five parts matches nothing. Device and
            // channel are compared with the adapter's deviceId and cameraNo, so only the begin and
            // end millis differ per item.
            if(split[1] == deviceId &&
                split[2].toIntOrNull() == cameraNo &&
                split[3] == osvpRecordFile?.beginTime?.timeInMillis.toString() &&
                split[4] == osvpRecordFile?.endTime?.timeInMillis.toString()) {
                // index counts every entry in data, headers included, so the result is an adapter
                // position and not a count of segments.
                return index
            }
            index++
        }
        return -1
    }
}
