package app.text

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * Selection listener of a zone setting's wheel picker (DefendZoneSettingListPresenter
 * .showPickerDialog): the picked string goes into the row's title, then onSelect runs; the zone
 * helper behind onSelect parses the title, replaces it with the text to show and saves.
 */
class SettingPickerListener(
    @JvmField val item: SettingItem,
    @JvmField val options: ArrayList<String>,
    @JvmField val onSelect: () -> Unit
) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        item.title = options[options1]
        onSelect()
    }
}
