/*
 * Title bar modes; basePage Present pages keep their back icon unchanged.
 */
package hik.common.os.webview.ui

sealed interface TitleType {
    object FullScreen:TitleType // full screen page
    data class Present(val basePage: Boolean):TitleType

}
