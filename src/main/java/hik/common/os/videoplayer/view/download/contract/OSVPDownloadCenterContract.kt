/*
 * Defines the download center's MVP pair. The view asks the presenter to fetch the list data, and
 * the presenter hands the resulting items back through loadDownloadCenterPageData.
 */
package hik.common.os.videoplayer.view.download.contract

import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.mvp.IBasePresenter
import hik.common.os.videoplayer.view.download.bean.OSVPRecordDownloadListItem

/**
 * @Description: 下载中心MVP契约类
 */
interface OSVPDownloadCenterContract {
    interface IPresenter : IBasePresenter<IView> {
        /**
         * 获取下载中心列表数据
         *
         */
        fun getDownloadCenterPageData()
    }

    interface IView : IBaseView {
        /**
         * 获取下载数据
         */
        fun loadDownloadCenterPageData(downloadListData: List<OSVPRecordDownloadListItem>)
    }
}
