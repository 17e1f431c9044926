/*
 * A do-nothing owner. OSVPTitleBarComp.titleBarOwner() returns it while no real owner is set, so
 * buttons can always be given an owner.
 */
@file:JvmName("ITitleBarOwnerKt")

package hik.common.os.videoplayer.view.titlebar

import hik.common.os.videoplayer.view.tools.ITitleButton

val defaultTitleBarOwner = object : ITitleBarOwner<ITitleButton> {
    override fun notifyRefreshTitleButtonBar() {

    }

    override fun setComponent(component: ITitleBarComponent<ITitleButton>) {
    }

    override fun refreshButtons() {
    }

}
