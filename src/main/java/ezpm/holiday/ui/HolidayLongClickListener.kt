/*
 * Handles a long press on a holiday list row, where id picks the adapter and item types to cast
 * to. Id 0 hands the HolidayExceptionDTO to the imported adapter's longListener. Any other id
 * treats the other adapter's longListener as an activity, builds a delete confirmation dialog for
 * the HolidayInfo and shows it. Both branches return true.
 */
package ezpm.holiday.ui

import android.app.AlertDialog
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo

import ezpm.onehikid.DialogClickListener
import ezpm.ui.binding.AppDialogClickListener

import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.setting.subsystem.adapter.HolidayManagementAdapter

class HolidayLongClickListener(

    val adapter: RecyclerView.Adapter<*>,

    val item: Parcelable,

    val id: Int

) : View.OnLongClickListener {


    override fun onLongClick(view: View): Boolean {
        return when (id) {
            // If the adapter or item is not the type this id expects, the casts throw
            // ClassCastException.
            0 -> {
                (adapter as HolidayManagementAdapter).longListener.onItemLongClick(item as HolidayExceptionDTO)
                true
            }

            else -> {
                // The name is written out in full because another HolidayManagementAdapter is
                // imported.
                val holidayAdapter = adapter as com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementAdapter
                val info = item as HolidayInfo
                val activity = holidayAdapter.longListener
                // Any cached dialog is dropped, so the dialog is built again with the item
                // that was just long-pressed.
                activity.alertDialog?.dismiss()
                activity.alertDialog = null
                if (activity.alertDialog == null) {
                    activity.alertDialog = AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.delete_confirm))
                        .setNegativeButton(
                            R.string.hc_public_cancel,
                            AppDialogClickListener(5)
                        )
                        .setPositiveButton(
                            R.string.hc_public_ok,
                            DialogClickListener(27, activity, info)
                        )
                        .create()
                }
                // The dialog stays in the activity's alertDialog field, so the next long press
                // dismisses it first.
                activity.alertDialog?.show()
                return true
            }
        }
    }

}
