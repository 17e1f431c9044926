package hik.common.os.videoplayer.view.basictoolbar

/**
 * 描述：IToolbarOwner 代表播放器 Toolbar 的拥有者，是一个具备“责任”角色。Toolbar 作为通用组件本身不包含具体内容，内容的显示逻辑，必须由一个 IToolbarOwner 去描述。
 */
interface IToolbarOwner<T> {

    /**
     * 刷新各工具栏按钮
     */
    fun refreshButtons()

    /**
     * 使用 [IToolbarComponent] 时，必须使用 [setComponent] 同 IToolbarOwner 进行关联
     */
    fun setComponent(component: IToolbarComponent<T>)

    /**
     * 告知注册了当前 toolbar 的组件，需要通过[IToolbarComponent.buttonList] 刷新按钮
     */
    fun notifyRefreshCustomButtonBar()

    /**
     * 告知注册了当前 toolbar 的组件，需要通过[IToolbarComponent.buttonList] 刷新按钮
     * @param buttonId 指定[buttonId]刷新按钮
     */
    fun notifyRefreshCustomButton(buttonId: String) {
    }
}
