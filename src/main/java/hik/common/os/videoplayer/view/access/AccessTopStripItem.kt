/*
 * Base for items on the door-access top strip bar; it holds the item's display state with defaults
 * (enabled, not activated, default tint) and remembers its owner bar. onAddTopStrip must be called
 * first, because refreshItemAndNotifyBar refreshes the item and then asks that owner to redraw;
 * without an owner, only the item refreshes.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BaseViewComp

/**
 * 门禁顶部Bar条Item抽象类
 *
 */
abstract class AccessTopStripItem(
    val component: BaseViewComp,
) :
    IAccessTopStripItem {
    override var itemSequenceId = 0
    var owner: IAccessTopStripOwner? = null
    override var useDefaultIconTint = true
    override var backgroundRes: Int? = null
    override var iconSizePx = 0
    override var itemActivated: Boolean = false
    override var itemEnable: Boolean = true

    override fun onAddTopStrip(owner: IAccessTopStripOwner) {
        this.owner = owner
    }

    override fun refreshItemAndNotifyBar() {
        refreshItem()
        owner?.notifyRefreshTopStripBar()
    }
}
