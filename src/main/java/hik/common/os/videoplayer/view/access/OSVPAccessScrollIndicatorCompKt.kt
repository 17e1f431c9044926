/*
 * Top-level log tag constant, compiled into the Java class OSVPAccessScrollIndicatorCompKt.
 */
@file:JvmName("OSVPAccessScrollIndicatorCompKt")

package hik.common.os.videoplayer.view.access

const val TAG = "OSVPAccessScrollIndicator"
