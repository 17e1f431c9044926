package ezpm.picker

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import ezpm.list.ListItem

/**
 * Option listener of the relay-number wheel picker of an output module's settings
 * (ExtDevItemClickListener, kind 28): puts the picked option into the row's title and hands the
 * row to onSelect, which reads the value from the title and saves it, as ExtDevOptionListener does
 * for the list dialogs.
 */
class OptionPickListener(
    @JvmField val item: ListItem,
    @JvmField val kind: Int,
    @JvmField val options: List<String>,
    @JvmField val onSelect: (ListItem) -> Unit,
) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        item.title = options[options1]
        onSelect(item)
    }
}
