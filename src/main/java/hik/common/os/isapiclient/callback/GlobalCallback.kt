package hik.common.os.isapiclient.callback

import hik.common.os.isapiclient.param.ISAPIRequestParam

/**
 * Returning false tells the caller the device lacks this ISAPI protocol.
 */
interface GlobalCallback {

    /**
     * 检查设备是否支持该ISAPI协议
     * @param param Request parameters
     * @return true：支持，false：不支持
     */
    fun isSupportISAPI(param: ISAPIRequestParam): Boolean
}
