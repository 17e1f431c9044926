/*
 * Adapts a Kotlin function to View.OnClickListener and passes each clicked view to it.
 */
package app.wrappers

import android.view.View

class FunctionClickListener(val clickHandler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        clickHandler(view)
    }
}
