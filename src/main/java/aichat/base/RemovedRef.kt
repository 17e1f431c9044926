/*
 * Wraps an AIChatBase reference to mark it as removed, printing it as Removed[ref].
 */
package aichat.base

/**
 * 列表中已移除引用的占位引用
 */
class RemovedRef(val ref: AIChatBase) {
    override fun toString(): String {
        return "Removed[$ref]"
    }
}
