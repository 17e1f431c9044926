/*
 * Exposes one shared network-record interceptor instance tagged "OSPC-Network".
 */
package hik.common.os.platformclient.interceptor

object NetWorkRecordInterceptor : hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor("OSPC-Network")
