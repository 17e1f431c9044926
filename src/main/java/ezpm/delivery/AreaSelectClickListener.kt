/*
 * Handles a click on a row of the HC account list. It reads the phone-area text shown in that row
 * and looks up the matching country. It then opens an area-selection dialog with that country's
 * area id. The dialog's listener gets the same view holder, position and selected flag, so the
 * choice is tied to this row.
 */
package ezpm.delivery

import android.view.View
import app.login2.CountryLookup
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.site.delivery.AddHCAccountAdapter
import hik.business.os.convergence.feature.site.delivery.CountryCodeSelectListener

class AreaSelectClickListener(val viewHolder: AddHCAccountAdapter.ViewHolder, val position: Int,
                              val selected: Boolean): View.OnClickListener {

    override fun onClick(view: View) {
        val myAreaEntry = CountryLookup.findCountry(viewHolder.binding.hcPhoneAreaTv.text.toString())
        // If the shown text matches no country, the click does nothing and no dialog opens.
        if (myAreaEntry != null) {
            val selectDialog = AreaSelectDialog(myAreaEntry.areaId, manualSelect = false,
                    useDefaultArea = true)
            selectDialog.selectListener = CountryCodeSelectListener(viewHolder, position, selected)
            selectDialog.show(viewHolder.mActivity.supportFragmentManager)
        }
    }
}
