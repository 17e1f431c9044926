/*
 * Reuses the shared NetWorkRecordInterceptor, handing it the OTAPILog tag.
 */
package hik.common.os.otapclient.api.okhttp.interceptor

import hik.common.os.otapclient.OTAPILog
import hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor

internal class NetworkRecordInterceptor : NetWorkRecordInterceptor(OTAPILog.TAG)
