/*
 * A lifecycle pair called by hand: onCreate before parsing, onDestroy afterward.
 */
package hik.common.os.axalarmmodule.common.qrcode.parse.core

import android.os.Bundle

/**
 * 二维码解析工具手动生命周期回收
 */
interface ParserLifeRecycle {

    fun onCreate(bundle:Bundle?)

    fun onDestroy()
}
