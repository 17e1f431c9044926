/*
 * Callbacks for detector status actions: refresh, expand or collapse, showing isolator details
 * beside an anchor view, and muting.
 */
package hik.common.os.axalarmmodule.status.detector

import android.view.View

interface IOnClickListener {
    /**
     * 刷新状态
     */
    fun onStatusRefresh()

    /**
     * 展开/收起状态
     */
    fun onStatusOpen(isOpen: Boolean)

    /**
     * 隔离状态
     * 点击查看详情
     */
    fun onShowInfoTip(isolatorStatus: MutableList<String>, anchor: View)

    /**
     * 静音
     */
    fun onMuteVoice()
}
