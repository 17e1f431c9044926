/*
 * Binds a sectioned download list in which header rows show a title and content rows show a
 * recorded segment's cover, channel name, start time, length and a status block. Colours and the
 * re-download background come from constructor values and are applied on every bind. Delete and
 * re-download taps go to the listener set through setOnItemClickListener, and a row without a
 * cover URL asks onRequestCoverCallback for one. findRecordSegmentIndex maps a downloaded file
 * path back to the position of its row in the adapter's data.
 */
package hik.common.os.videoplayer.view.download.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.core.AppUtils2

import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadListItem
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils
import hik.common.os.videoplayer.view.download.wiget.SlideLayout

/**
 * @description:下载中心列表adapter
 */
class OSVPDownloadCenterListAdapter(
    private val context: Context,
    sectionHeadResId:Int,
    layoutResId:Int,
    val list: MutableList<OSVPRecordDownloadListItem>,
    private val titleColor:String,
    private val reDownloadButtonColor:String,
    private val reDownloadButtonResource:Int,
    private val videoNameColor:String,
    private val videoTimeColor:String,
    private val statusTipsColor:String,
    private val onRequestCoverCallback: (deviceId:String, cameraNo:Int, timeSlot:String) -> Unit) : BaseSectionQuickAdapter<OSVPRecordDownloadListItem, BaseViewHolder>(layoutResId, sectionHeadResId, list) {

    /**
     * While this is null, delete and re-download taps do nothing and the slide menu stays open.
     */
    private var mListener: OnItemClickListener? = null

    var isSupport:Boolean = true
    /**
     * Defaults ("" and -1) hold until the first content row with data is bound; afterwards they
     * reflect the last bound row, not any particular position.
     */
    var deviceId:String = ""
    var cameraNo:Int = -1

    /**
     * 根据下载文件位置查找相应下载记录位置
     * @param filePath 下载文件路径
     * @return 下载记录位置
     */
    fun findRecordSegmentIndex(filePath:String) : Int {
        // At least five "_" fields are needed because indexes 1 to 4 are read; shorter paths
        // return -1 without scanning.
        val array = filePath.split("_")
        if(array.size > 4) {
            // Device and camera number are taken from the row being tested here.
            for((index, item) in this.data.withIndex()) {
                // Header rows can have null data; the device field then compares a string to null,
                // so headers never match.
                val data = item.data
                // The path is split on "_" and fields 1 to 4 must equal device, camera number,
                // selected start and selected end. For example, "x_DEV_3_100_200" matches a row
                // only when its device is "DEV", its camera number is 3 and it spans 100 to 200.
                if(array[1] == data?.deviceSerial && array[2].toIntOrNull() == data?.channelNo
                    && array[3] == data?.selectedStart.toString()
                    && array[4] == data?.selectedEnd.toString()) {
                    // The first matching row wins, and the index counts header rows too, so it is
                    // a position in the adapter's data list.
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Replaces the whole list through the base adapter's setNewData rather than changing the list
     * passed to the constructor.
     */
    fun setData(newData:MutableList<OSVPRecordDownloadListItem>) {
        setNewData(newData)
    }

    /**
     * Both callbacks receive the bound row's data object, captured when the row was bound.
     */
    interface OnItemClickListener {
        fun onDeleteClick(item: OSVPRecordDownloadingData)
        fun onReDownloadClick(item: OSVPRecordDownloadingData)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    @SuppressLint("ResourceAsColor","NotifyDataSetChanged")
    override fun convert(helper: BaseViewHolder, osvpRecordDownloadListItem: OSVPRecordDownloadListItem?) {
        // A null item leaves the recycled row's views as they were.
        if(osvpRecordDownloadListItem != null) {
            // Only the header text is set here; the header colour is applied in convertHead.
            if(osvpRecordDownloadListItem.isHeader) {
                helper.getView<TextView>(R.id.download_task_header).setText(osvpRecordDownloadListItem.header)
            }
            else {
                // Starts as this row's slide layout; the slide listener later replaces it with the
                // opened view, or clears it on close, so the button handlers close only a menu
                // known to be open.
                var slideLayout:SlideLayout? = null
                slideLayout = helper.getView(R.id.item_layout)
                val layout = helper.getView<LinearLayout>(R.id.download_center_item_layout)
                val coverImage = helper.getView<ImageView>(R.id.record_snap_iv)
                val timeTextView = helper.getView<TextView>(R.id.record_start_time_tv)
                val segmentName = helper.getView<TextView>(R.id.download_video_name)
                val progressBar = helper.getView<ProgressBar>(R.id.download_progress_bar)
                val downloadTips = helper.getView<TextView>(R.id.download_status_tips)
                val videoLength = helper.getView<TextView>(R.id.download_video_time)
                val iv = helper.getView<ImageView>(R.id.iv_play_img)
                val deleteButton = helper.getView<ImageView>(R.id.iv_delete)
                val dnButton = helper.getView<TextView>(R.id.re_download_button)

                val data = osvpRecordDownloadListItem.data

                // Rows without data keep whatever a recycled holder last showed.
                if(data != null) {
                    (slideLayout as SlideLayout).setDownStatus(data.downloadStatus)

                    (slideLayout as SlideLayout).setOnSlideChangeListener(object: SlideLayout.onSlideChangeListener {
                        /**
                         * 菜单栏点击事件
                         */
                        override fun onClick(view: SlideLayout) {}

                        /**
                         * 当菜单栏打开时
                         */
                        override fun onMenuOpen(view: SlideLayout) {
                            slideLayout = view
                        }

                        /**
                         * 当菜单栏关闭
                         */
                        override fun onMenuClose(view: SlideLayout) {
                            // After a close the reference is null, so a later button tap calls
                            // closeMenu on nothing.
                            if(slideLayout != null) {
                                slideLayout = null
                            }
                        }

                    })

                    // The listener is read when the tap happens, so a listener set after binding
                    // still receives it.
                    dnButton.setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onReDownloadClick(data)
                            slideLayout?.closeMenu()
                        }
                    }

                    deleteButton.setOnClickListener {
                        if (mListener != null) {
                            mListener!!.onDeleteClick(data)
                            slideLayout?.closeMenu()
                        }
                    }

                    dnButton.setBackgroundResource(reDownloadButtonResource)
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so each colour value must be a valid colour string.
                    dnButton.setTextColor(Color.parseColor(reDownloadButtonColor))
                    segmentName.setTextColor(Color.parseColor(videoNameColor))
                    videoLength.setTextColor(Color.parseColor(videoTimeColor))

                    // The play icon is hidden by default and is shown only in the completed branch
                    // below.
                    iv.visibility = View.GONE
                    segmentName.text = data.channelName
                    timeTextView.text = OSVPDownloadUtils.formatStart(data.selectedStart)
                    // A positive validTime wins; otherwise the selected span is used, e.g. start
                    // 100 and end 160 give formatDuration(60).
                    if(data.validTime > 0) {
                        videoLength.text = OSVPDownloadUtils.formatDuration(data.validTime)
                    }
                    else {
                        videoLength.text = OSVPDownloadUtils.formatDuration(data.selectedEnd - data.selectedStart)
                    }

                    val spanUrl = data.spanUrl

                    // The placeholder drawable is shown until the bitmap loads.
                    Glide.with(context)
                        .asBitmap()
                        .load(spanUrl)
                        .placeholder(R.drawable.osvp_image_video_bg)
                        .into(coverImage)
                    // Each bind overwrites the adapter-wide deviceId and cameraNo.
                    deviceId = data.deviceSerial
                    cameraNo = data.channelNo
                    // 没有封面时请求封面
                    if (data.spanUrl.isEmpty()) {
                        // The time slot is "start-end", e.g. selectedStart 100 and selectedEnd 200
                        // give "100-200".
                        onRequestCoverCallback(deviceId, cameraNo, "${data.selectedStart}-${data.selectedEnd}")
                    }

                    // Clears any cover tap left by a recycled holder; only a completed row that is
                    // not being deleted sets a real action again.
                    coverImage.setOnClickListener(null)
                    // Status codes are 1 downloading, 0 waiting and -1 failed; any other value
                    // takes the completed branch.
                    when(data.downloadStatus) {
                        // 下载中
                        1 -> {
                            iv.visibility = View.GONE
                            downloadTips.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE
                            // The bar shows data.progress directly, with no scaling against the
                            // bar's maximum.
                            progressBar.progress = data.progress
                            dnButton.visibility = View.GONE
                            layout.alpha = 1F
                        }
                        // 等待下载
                        0 -> {
                            iv.visibility = View.GONE
                            downloadTips.visibility = View.VISIBLE
                            downloadTips.setTextColor(Color.parseColor(statusTipsColor))
                            downloadTips.setText(R.string.osvp_download_segment_waiting_msg)
                            progressBar.visibility = View.GONE
                            dnButton.visibility = View.GONE
                            layout.alpha = 1F
                        }
                        // 下载失败
                        -1 -> {
                            // Failure uses a fixed red instead of statusTipsColor, and it is the
                            // only state that shows the re-download button.
                            downloadTips.visibility = View.VISIBLE
                            downloadTips.setTextColor(Color.parseColor("#e81123"))
                            downloadTips.setText(R.string.osvp_download_failed)
                            progressBar.visibility = View.GONE
                            dnButton.visibility = View.VISIBLE
                            iv.visibility = View.GONE
                            layout.alpha = 1F
                        }
                        // 下载完成
                        else -> {
                            // clientType "HCB" selects the team album name; any other value, null
                            // included, selects the personal album.
                            val hcAlbumName = if(data.clientType == "HCB")
                                AppUtils2.getApp().getString(R.string.hc_team_album_name)
                            else AppUtils2.getApp().getString(R.string.hc_personal_album)
                            // A row marked for deletion is dimmed to 0.4 alpha and gets an empty
                            // cover listener, so taps open nothing.
                            if(data.isToDelete) {
                                downloadTips.setText(AppUtils2.getApp().getFormatString(R.string.osvp_delete_segment_from_album, hcAlbumName))
                                layout.alpha = 0.4F
                                coverImage.setOnClickListener { }
                            }
                            else {
                                downloadTips.setText(AppUtils2.getApp().getFormatString(R.string.osvp_download_segment_save_msg, hcAlbumName))
                                layout.alpha = 1F

                                // 点击打开相册或查看图片
                                coverImage.setOnClickListener {
                                    // If no global callback is registered, the tap does nothing;
                                    // the captured video path and cover URL belong to this bind.
                                    OSVPGlobalPlayCallback.globalCallback?.goToAlbumOrImageActivity(data.videoPath, spanUrl)
                                }
                            }
                            downloadTips.visibility = View.VISIBLE
                            downloadTips.setTextColor(Color.parseColor(statusTipsColor))

                            progressBar.visibility = View.GONE
                            dnButton.visibility = View.GONE
                            iv.visibility = View.VISIBLE
                        }
                    }
                }

            }
        }
    }

    /**
     * Applies the header text and titleColor; a null holder or item, or an item that is not a
     * header, is ignored.
     */
    override fun convertHead(helper: BaseViewHolder?, item: OSVPRecordDownloadListItem?) {
        if (item != null) {
            if (item.isHeader) {
                helper?.setText(R.id.download_task_header, item.header)
                helper?.setTextColor(R.id.download_task_header, Color.parseColor(titleColor))
            }
        }
    }

}
