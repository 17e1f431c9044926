/*
 * Marks a component that can supply one top-strip item, or null.
 */
package hik.common.os.videoplayer.view.access

/**
 * 标识当前控件可向外提供单个 top-strip item。
 */
interface IAccessTopStripItemContainer {
    val topStripItem: IAccessTopStripItem?
}
