package ezpm.download3

import ezpm.interaction.ViewEffect

/**
 * 下载文件的副作用。
 *
 * @property url 下载文件的地址。
 * @property filename 下载文件的文件名。
 */
data class Download(val url: String, val filename: String) : ViewEffect
