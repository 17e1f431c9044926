/*
 * Lists the multi-select page kinds, each with an integer scene value.
 */
package hik.business.os.convergence.component.scene

/**
 * 多选页面枚举
 */
enum class MultiSelectPageEnum(val scene: Int) {

	ARC_NOTIFY_PERMISSION(0),

}
