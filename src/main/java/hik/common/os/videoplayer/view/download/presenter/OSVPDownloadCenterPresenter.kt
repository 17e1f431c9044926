/*
 * Builds the flat row list for the download center page and hands it to the attached view.
 * getDownloadCenterPageData refreshes the in-progress and finished task lists from
 * OSVPDownloadUtils, each capped at ten entries, then makePagerData turns them into header rows
 * followed by task rows. The two lists are state shared between these steps, so they must be
 * refilled before the rows are built.
 */
package hik.common.os.videoplayer.view.download.presenter

import android.content.Context
import app.core.AppUtils2
import hik.common.os.frameworkbase.mvp.BasePresenter
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadListItem
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadingData
import hik.common.os.videoplayer.view.download.contract.OSVPDownloadCenterContract
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils

/**
 * @description
 * 下载中心
 */
class OSVPDownloadCenterPresenter : BasePresenter<OSVPDownloadCenterContract.IView>,
    OSVPDownloadCenterContract.IPresenter {

    val context: Context
    val clientType: String
    /**
     * Cleared and refilled on each page load, so the view receives this same list instance every
     * time.
     */
    private val downloadCenterListData: MutableList<OSVPRecordDownloadListItem> = ArrayList()
    /**
     * Both task lists are reassigned, not only mutated, when trimmed to ten entries.
     */
    private var downloadingList: MutableList<OSVPRecordDownloadingData> = mutableListOf()
    private var downloadedList: MutableList<OSVPRecordDownloadingData> = mutableListOf()

    constructor(context: Context, clientType: String) : super() {
        this.context = context
        this.clientType = clientType
    }

    /**
     * 获取下载完成列表数据
     */
    private fun getDownloadedList() {
        downloadedList.clear()
        OSVPDownloadUtils.downloadCompleteList().forEach {
            downloadedList.add(it)
        }
        // Keeps the last ten finished tasks: with 15 finished tasks, entries 6 to 15 remain in
        // their original order.
        if (downloadedList.size > 10) {
            downloadedList = downloadedList.takeLast(10).toMutableList()
        }
    }

    /**
     * 获取下载中列表数据
     */
    private fun getDownloadingList() {
        downloadingList.clear()
        OSVPDownloadUtils.joinedDownloadList().forEach {
            downloadingList.add(it)
        }
        // Unlike the finished list, the first ten in-progress tasks are kept: with 15 tasks,
        // entries 1 to 10 remain.
        if (downloadingList.size > 10) {
            downloadingList = downloadingList.take(10).toMutableList()
        }
    }

    /**
     * 生成页面分期列表数据
     */
    private fun makePagerData() {
        downloadCenterListData.clear()
        // The in-progress section appears only when there is at least one task, and its header
        // count is the trimmed size, so it never exceeds ten.
        if (downloadingList.size > 0) {
            val listItem = OSVPRecordDownloadListItem(null)
            listItem.isHeader = true
            listItem.header = AppUtils2.getApp().getFormatString(
                R.string.osvp_download_segment_task_name,
                "" + downloadingList.size
            )
            // The header row carries a data item whose channelName is "downloading", tagging it
            // with its section name.
            val downloadData = OSVPRecordDownloadingData().apply {
                channelName = "downloading"
            }
            listItem.setData(downloadData)
            downloadCenterListData.add(listItem)
            // HPP clients get an extra tip header row right under the section header.
            if (clientType == "HPP") {
                downloadCenterListData.add(OSVPRecordDownloadListItem(null).apply {
                    isHeader = true
                    header = AppUtils2.getApp().getString(R.string.osvp_download_hpp_tips_msg)
                })
            }
            if (downloadingList.size > 0) {
                downloadCenterListData.addAll(OSVPDownloadUtils.isFailTaskSet(downloadingList))
            }
        }
        // HPP clients never see the finished section, even when finished tasks exist.
        if (clientType != "HPP") {
            if (downloadedList.size > 0) {
                val listItem = OSVPRecordDownloadListItem(null)
                listItem.isHeader = true
                listItem.header = AppUtils2.getApp().getFormatString(
                    R.string.osvp_download_segment_over_name,
                    "" + downloadedList.size
                )
                val downloadData = OSVPRecordDownloadingData().apply {
                    // Tags this header row with the section name "downloaded".
                    channelName = "downloaded"
                }
                listItem.setData(downloadData)
                downloadCenterListData.add(listItem)
                if (downloadedList.size > 0) {
                    downloadCenterListData.addAll(OSVPDownloadUtils.isDeleteTaskSet(downloadedList))
                }
            }
        }
        // If no view is attached, the rows are still built but are not delivered.
        mView?.loadDownloadCenterPageData(downloadCenterListData)
    }

    /**
     * 获取下载中心页面数据
     */
    override fun getDownloadCenterPageData() {
        // makePagerData reads both lists, so they must be refreshed before it runs.
        getDownloadingList()
        getDownloadedList()
        makePagerData()
    }
}
