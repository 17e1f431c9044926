/*
 * Fixes the JVM facade class name that Java callers use to reach the constant below.
 */
@file:JvmName("OSVPAccessOperateDelegateKt")

package hik.common.os.videoplayer.callback

const val OSVP_ACCESS_OPERATE_CANCELLED_ERR_MSG = "__osvp_access_operate_cancelled__"
