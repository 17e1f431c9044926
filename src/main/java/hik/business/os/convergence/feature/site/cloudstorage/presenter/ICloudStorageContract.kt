package hik.business.os.convergence.feature.site.cloudstorage.presenter

import androidx.lifecycle.LifecycleOwner
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice

/**
 *  云存储管理页面的UI接口
 */
internal interface ICloudStorageContract {

    /**
     * 云存储管理页面的UI接口
     */
    interface View : BaseView, LifecycleOwner {

        //显示云存储信息
        fun showCloudStorageInfo(cloudStorageViewModel: CloudStorageViewModel)

        //显示无数据
        fun showNoData()

        //隐藏下拉刷新的Loading
        fun hideRefreshing()

        //显示可选或可取消的云存设备列表
        fun showEnableCSDevices(deviceList: ArrayList<SelectCSDevice>)

    }
}
