/*
 * Reuses the shared UserSubmitLog network record interceptor under its own tag.
 */
package hik.common.os.isapiclient.interceptor

object NetWorkRecordInterceptor : hik.common.os.usersubmitlog.request.NetWorkRecordInterceptor(tag = "OSIC-Network")
