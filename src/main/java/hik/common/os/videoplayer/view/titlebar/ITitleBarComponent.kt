package hik.common.os.videoplayer.view.titlebar

import hik.common.os.videoplayer.view.base.BaseViewComp

// vp 页的标题栏的 comp，对应的宿主创建的页面需要遵循 TitleBarOwner 接口
interface ITitleBarComponent<BUTTON> {

    /**
     * 所有实现 ITitleButtonContainer 的 Comp 提供的标题按钮
     */
    val buttonList: ArrayList<BUTTON>

    /**
     * Buttons are attached to this owner through onAddTitleBar.
     */
    fun titleBarOwner(): ITitleBarOwner<BUTTON>

    /**
     * 返回标题栏所属的 comp
     */
    fun component(): BaseViewComp
}
