/*
 * Declares a router-provided service holding a header map, which HCServerInterceptor adds to
 * backend requests.
 */
package hik.common.os.localserver.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 平台服务：告警云的设备IOT服务
 */
interface AxAlarmServerService : IProvider {
    var headers : Map<String, String>
}
