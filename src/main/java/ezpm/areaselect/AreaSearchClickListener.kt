/*
 * Handles taps on the area selection screen in a mode fixed at construction. Normal mode, and any
 * value other than the two known modes, shows the selected area. Search mode puts the screen into
 * searching: it shows the cancel control, filters areas by the trimmed search text, focuses the
 * search field, opens the keyboard and hides the title bar.
 */
package ezpm.areaselect

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity

class AreaSearchClickListener(val activity: AreaSelectActivity, val mode:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            MODE_NORMAL -> activity.showSelectedArea()

            MODE_SEARCH ->{
                activity.binding.cancelTv.visibility = View.VISIBLE
                activity.filterAreas(activity.binding.searchEt.text.toString().trim())
                // Focus in touch mode is enabled first so that the two focus requests that follow
                // can move focus to the field.
                activity.binding.searchEt.isFocusableInTouchMode = true
                activity.binding.searchEt.requestFocus()
                activity.binding.searchEt.requestFocusFromTouch()
                val inputManager =activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(activity.binding.searchEt, 0)
                activity.binding.titleBar.visibility = View.GONE
                val adapter= activity.adapter
                // The adapter is redrawn only when search turns on, so repeated taps while already
                // searching do not rebind the list.
                if (!adapter.searchActive) {
                    adapter.searchActive=true
                    adapter.notifyDataSetChanged()

                }
            }
            else ->
                activity.showSelectedArea()
        }
    }

    companion object {
        private const val MODE_NORMAL = 0
        private const val MODE_SEARCH = 1
    }
}
