/*
 * Describes an alert requested through UiProtocol; DefaultUiProvider maps type and dismissType to
 * dialog styles and runs item and dismiss actions.
 */
package hik.common.os.webview.ui

import androidx.annotation.Keep

/**
 * 提示弹框信息
 *
 */
@Keep
class AlertInfo(
    val type: Int,
    val imageURL: String?,
    val dismissType: Int, // 0: 不消失；1: 右上角消失；其他: 底部消失
    val title: String,
    val detail: String?,
    val item: List<Item>?,
    val dismissPressed: String? // actionName 点击关闭时触发
){
    @Keep
    class Item(val title: String, val onPressed: String)
}
