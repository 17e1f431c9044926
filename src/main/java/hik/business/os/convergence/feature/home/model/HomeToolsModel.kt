/*
 * A home tool entry: a TYPE_ constant, an icon resource id, a name and a mutable left-dot flag.
 */
package hik.business.os.convergence.feature.home.model

data class HomeToolsModel(val type: Int, val resId: Int, val name: String, var leftDotVisible: Boolean = false) {

    companion object {
        const val TYPE_INSTALL_CONFIG = 0
        const val TYPE_EPARTNER = 1
        const val TYPE_TOOLS = 2
        const val TYPE_HIK_CONNECT = 3
    }
}
