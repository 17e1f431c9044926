/*
 * Reports a clicked dialog option, then runs the shared action. The constructor's kind picks which
 * code, 0 to 3, goes to the optional listener. function runs after that callback.
 */
package app.home.web

import android.view.View

class DialogOptionClickListener(
    @JvmField
    val kind: Int,
    @JvmField
    val function: Function0<Unit>,
    @JvmField
    val listener: ((Int) -> Unit)?,
) : View.OnClickListener {

    override fun `onClick`(it: View?) {
        when (kind) {
            0 -> {
                listener?.invoke(0)
                function()
            }
            1 -> {
                listener?.invoke(1)
                function()
            }
            2 -> {
                listener?.invoke(2)
                function()
            }
            else -> {
                listener?.invoke(3)
                function()
            }
        }
    }
}
