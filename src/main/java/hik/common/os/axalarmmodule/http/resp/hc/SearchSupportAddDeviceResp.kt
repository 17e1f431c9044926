/*
 * Types moreInfo as MoreInfoBean, whose data field holds the device list as a string.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 查询支持添加的子设备响应：moreInfo 中 data 为设备返回的列表数据
 */
class SearchSupportAddDeviceResp : BaseResp<SearchSupportAddDeviceResp.MoreInfoBean>() {

    class MoreInfoBean {
        var data: String? = null
    }
}
