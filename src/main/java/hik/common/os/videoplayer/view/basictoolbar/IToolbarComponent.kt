/*
 * A component that carries a toolbar exposes its owner, itself as a BaseViewComp, and the mutable
 * list of its buttons.
 */
package hik.common.os.videoplayer.view.basictoolbar

import hik.common.os.videoplayer.view.base.BaseViewComp

import java.util.ArrayList

interface IToolbarComponent<T> {

    /**
     * IToolbarOwner 对象，必须在初始化时通过 [IToolbarOwner.setComponent] 设置
     */
    fun toolbarOwner(): IToolbarOwner<T>

    fun component(): BaseViewComp
    /**
     * 组件内各 toolbar 的按钮列表
     */
    val buttonList: ArrayList<T>
}
