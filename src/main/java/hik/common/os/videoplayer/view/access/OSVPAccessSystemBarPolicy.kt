/*
 * Answers whether access screens hide system bars: false for every orientation.
 */
package hik.common.os.videoplayer.view.access

object OSVPAccessSystemBarPolicy {

    /**
     * 系统栏在任何方向下都保持显示。
     */
    fun shouldHideSystemBars(orientation: Int): Boolean {
        return false
    }
}
