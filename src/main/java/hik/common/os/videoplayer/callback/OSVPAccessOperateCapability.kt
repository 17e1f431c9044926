/*
 * Result of getOperateCapability, where LOADING marks a capability that is still being queried.
 */
package hik.common.os.videoplayer.callback

enum class OSVPAccessOperateCapability {
    SUPPORTED,
    UNSUPPORTED,
    LOADING,
}
