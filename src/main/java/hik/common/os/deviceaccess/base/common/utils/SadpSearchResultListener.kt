/*
 * Receives the outcome of a SadpSearchHelper search: the parsed device on success, or a timeout.
 */
package hik.common.os.deviceaccess.base.common.utils

import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo

interface SadpSearchResultListener {

    /**
     * 搜索成功
     *
     * @param sadpDeviceInfo 设备信息
     */
    fun onSearchSuccess(sadpDeviceInfo: SadpDeviceInfo)

    /**
     * 搜索超时
     */
    fun onSearchTimeOut()
}
