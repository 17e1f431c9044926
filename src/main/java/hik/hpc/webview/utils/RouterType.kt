/*
 * Lists four router type constants, with no data or behavior attached.
 */
package hik.hpc.webview.utils

enum class RouterType {
    FullLink,
    UniversalLink,
    Default,
    UniversalRouter,
}
