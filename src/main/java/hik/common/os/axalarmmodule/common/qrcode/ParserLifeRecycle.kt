/*
 * Two lifecycle hooks, creation with an optional bundle and destruction.
 */
package hik.common.os.axalarmmodule.common.qrcode

import android.os.Bundle

interface ParserLifeRecycle {
    fun onCreate(bundle: Bundle?)
    fun onDestroy()
}
