/*
 * Contract for a view that takes part in component assembly. It is attached, bound to a play
 * window, told when the component list or the configuration changes, and receives start, resume
 * and stop calls in step with the Activity before it is detached.
 */
package hik.common.os.videoplayer.view.base

import android.content.res.Configuration
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow

/**
 * 组件化能力接口
 * 所有需要实现组件化能力的View均要实现该接口
 */
interface IBaseViewComp{

    /**
     * 将自身的业务页面能力重写该属性给到[OSVPSplitPlayPage]
     * [OSVPSplitPlayPage]会发起该能力的组件化能力
     */
    val key: IComponentKey

    /**
     * The current component list. It is settable, so an implementation can be handed a new list;
     * onComponentUpdate receives the full list when it changes.
     */
    var components: List<IBaseViewComp>
    val playParam: PlayParam

    /**
     * 内部启动组件之后在此方法中进行初始化
     */
    fun onAttach()

    /**
     * 注销该组件，内部做资源回收或者其他收尾动作
     */
    fun onDetach()

    /**
     * 在拆分控件创建完成后会调用此方法，业务组件在这里实现去获取/创建playControl
     */
    fun onBindPlayWindow(playWindow: IOSVPComponentPlayWindow)

    /**
     * 组件列表发生改变后会给实现该接口的业务组件做调用/回调
     */
    fun onComponentUpdate(allComponents: List<IBaseViewComp>)

    /**
     * 更新横竖屏方向切换后的回调
     */
    fun onConfigurationChanged(newConfig: Configuration)

    /**
     * 恢复，和Activity的生命周期保持一致
     */
    fun onResume()

    /**
     * 暂停，和Activity的生命周期保持一致
     */
    fun onStop()

    /**
     * 前台，和Activity的生命周期保持一致
     */
    fun onStart()

}
