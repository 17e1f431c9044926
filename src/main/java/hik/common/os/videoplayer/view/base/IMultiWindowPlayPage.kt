/*
 * Contract for a play page that spreads resources across split windows and pages. Callers add,
 * update or replace resources, select a window and start the current page, and they observe split,
 * display, arrangement and floating-window changes through LiveData. The three observable
 * properties that have defaults build a new MutableLiveData on every read, so an implementation
 * must override them for observers to receive any value.
 */
package hik.common.os.videoplayer.view.base

import androidx.lifecycle.MutableLiveData
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

interface IMultiWindowPlayPage {

    /**
     * 子窗口变化
     */
    val splitModeLiveData: MutableLiveData<WindowSplitMode>

    /**
     * 添加播放资源
     * @param resources 播放资源列表
     * @param position 添加在哪一页
     */
    fun addPlayResources(resources: List<IOSVPPlayResource>, position: Int)

    /**
     * 更新播放资源
     */
    fun updatePlayResource(resources: List<IOSVPPlayResource>, playIndex: Int = -1)

    /**
     * 单独更新播放资源
     */
    fun replacePlayResource(resource: IOSVPPlayResource)

    /**
     * The resources on the current page; callers can read this list and also replace it.
     */
    var curPagePlayResources: MutableList<IOSVPPlayResource>

    /**
     * 更新选中的资源
     */
    fun updateSelectedWindow(resource: IOSVPPlayResource)

    /**
     * 启动其页面的资源
     */
    fun startPlayCurPage()

    /**
     * 设置额外View的点击是否回去沉浸式布局
     */
    fun setExtraViewHideOnClickEnable(enable: Boolean) {}

    /**
     * 是否禁用自动选中下一个窗口
     */
    fun disableSelectWindow(disable: Boolean) {}

    /**
     * 监听窗口布局变化
     */
    val windowDisplayMode: MutableLiveData<WindowDisplayMode> get() = MutableLiveData()

    /**
     * 监听window排列模式
     */
    val windowArrMode: MutableLiveData<WindowArrMode> get() = MutableLiveData()

    /**
     * 监听窗口交换
     */
    val exchangeFloatingWindow: MutableLiveData<Boolean> get() = MutableLiveData()
}
