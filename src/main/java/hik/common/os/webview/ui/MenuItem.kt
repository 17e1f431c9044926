package hik.common.os.webview.ui

import androidx.annotation.Keep

/**
 * 标题栏菜单项
 */
@Keep
class MenuItem(val title: String = "", val imageName: String = "", val onPressed: String = "", val imgWidth: Int = 24, val imgHeight: Int = 24)
