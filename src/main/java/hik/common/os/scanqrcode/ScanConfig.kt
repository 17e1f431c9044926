/*
 * Abstract scan configuration: subclasses supply the ordered set of supported entries and may
 * override the hidden actions and the actions each entry supports, which default to null and only
 * ALBUM.
 */
package hik.common.os.scanqrcode

import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 * description：扫码配置文件
 */
abstract class ScanConfig(
	/**
	 * 支持的扫码入口
	 */
	val supportEntries: LinkedHashSet<EntryType>
) {

	/**
	 * 配置需要隐藏的按钮
	 */
	open fun getBlockedActions(): Set<ActionType>? = null

	@Deprecated("请使用getBlockActions", ReplaceWith("getBlockActions"))
	open fun getRightTopBlockActions(): Set<ActionType>? = null

	/**
	 * 某个类型下支持的功能
	 */
	open fun getSupportActions(entryType: EntryType): Set<ActionType> = setOf(ActionType.ALBUM)
}
