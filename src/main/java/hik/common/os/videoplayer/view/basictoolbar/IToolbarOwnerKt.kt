/*
 * Two IToolbarOwner objects, one for IOperationButton and one for ICustomEditableButton, whose
 * calls all do nothing. notifyRefreshCustomButton keeps the interface's empty default.
 */
@file:JvmName("IToolbarOwnerKt")

package hik.common.os.videoplayer.view.basictoolbar

import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * 默认[IToolbarOwner]
 */
val defaultBasicToolbarOwner = object : IToolbarOwner<IOperationButton> {
    // The component passed in is dropped, so this owner never reads its buttons.
    override fun setComponent(component: IToolbarComponent<IOperationButton>) {
    }

    override fun refreshButtons() {
    }

    override fun notifyRefreshCustomButtonBar() {
    }

}

val defaultMainToolbarOwner = object : IToolbarOwner<ICustomEditableButton> {
    override fun setComponent(component: IToolbarComponent<ICustomEditableButton>) {
    }

    override fun refreshButtons() {
    }

    override fun notifyRefreshCustomButtonBar() {
    }

}
