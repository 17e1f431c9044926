/*
 * Shows a bottom dialog listing the devices in the constructor's list, one row per failed
 * inspection. bindView connects an InspectionFailedListAdapter over that list to the RecyclerView
 * and sets the title text. It gives the close icon an InspectionFailedDismissListener built with 0
 * and the confirm button one built with 1.
 */
package hik.business.os.convergence.feature.device.health

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ezpm.inspection.InspectionFailedDismissListener
import app.ui.LayoutMarginTask

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog
import hik.business.os.convergence.feature.device.health.adapter.InspectionFailedListAdapter
import hik.business.os.convergence.model.bean.InspectionFailedBean

class InspectionFailedDialogFragment(private val dataList: List<InspectionFailedBean>) : BottomDialog() {

    /**
     * Assigned only inside bindView, so reading it before a non-null root view has been bound
     * throws.
     */
    private lateinit var adapter: InspectionFailedListAdapter

    override fun getLayoutRes(): Int {
        return R.layout.fragment_inspection_fail
    }

    override fun bindView(rootView: View?) {
        // A null root view leaves the list, title and both listeners unbound.
        if (rootView != null) {
            // Posting queues the margin task on the root view, so it runs after bindView returns,
            // not during it.
            rootView.post(LayoutMarginTask(rootView, 2))
            adapter = InspectionFailedListAdapter(dataList)
            rootView.findViewById<RecyclerView>(R.id.inspection_failed_rv).adapter = adapter
            rootView.findViewById<ImageView>(R.id.inspection_failed_close)
                .setOnClickListener(InspectionFailedDismissListener(this, 0))
            rootView.findViewById<TextView>(R.id.inspection_failed_title)
                .text = getString(R.string.kOSCVGInspectionFailed)
            rootView.findViewById<Button>(R.id.inspection_failed_confirm)
                .setOnClickListener(InspectionFailedDismissListener(this, 1))
        }
    }

}
