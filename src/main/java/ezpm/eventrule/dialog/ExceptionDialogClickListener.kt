/*
 * Handles the buttons of the exception classification dialog, chosen by kind: close, select all,
 * or confirm. Select all and confirm both read the adapter's group list. Select all marks every
 * group and child as selected and then refreshes the list. Confirm turns the first two groups into
 * classification models for the dialog's selection listener.
 */
package ezpm.eventrule.dialog

import android.content.Context
import android.view.View
import ezpm.util6.CommonUtils2.showToast
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.eventrule.dialog.ExceptionClassificationDialog
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassExpandListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSelectedEnum
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSourceEnum

class ExceptionDialogClickListener(
    @JvmField
    val dialog: ExceptionClassificationDialog,
    @JvmField
    val kind: Int,
) : View.OnClickListener {

    override fun `onClick`(it: View?) {
        when (kind) {
            0 ->dialog.dismiss()
            1 -> {
                // A null adapter gives an empty list, so nothing is marked, and the refresh calls
                // below are skipped.
                for (groupModel in dialog.adapter?.inflaterOrData as List<ExceptionClassExpandListModel>? ?: emptyList()) {
                    groupModel.selectedType = ExceptionSelectedEnum.ALL_SELECTED.value
                    groupModel.children.forEach { 
                        it.selected = true
                    }
                }
                dialog.adapter?.notifyDataSetInvalidated()
                // The data set is invalidated first, then group 0 is redrawn.
                dialog.adapter?.refreshGroup(0)
            }
            else -> {
                val list = dialog.adapter!!.inflaterOrData as List<ExceptionClassExpandListModel>
                // This needs at least two groups, at least three children in group 0, and at least
                // one group whose state is not UNSELECTED.
                if (list.size > 1 && list[0].children.size > 2 && 
                    !list.none { 
                        it.selectedType != ExceptionSelectedEnum.UNSELECTED.value
                    }) {
                    // Example: group 0 children true,false,true and group 1 children false,true
                    // give the models (true,false,true) and (false,false,true). Group 1's middle
                    // flag is always false.
                    val floatArray = arrayOf(
                        ExceptionClassificationModel(ExceptionSourceEnum.BATCH_CONFIG_EXCEPTION
                            .value,list[0].children[0].selected,list[0].children[1].selected, list[0].children[2].selected),
                        ExceptionClassificationModel(ExceptionSourceEnum.BATCH_CONFIG_EXCEPTION
                            .value,list[1].children[0].selected,false, list[1].children[1].selected),
                    )
                    dialog.selectionListener?.accept(floatArray.toList())
                    dialog.dismiss()
                } else {
                    // The adapter's dataOrContext is used as the Context for the warning toast.
                    // The dialog closes on this path too, so no selection is reported.
                    showToast(dialog.adapter.dataOrContext as Context, (dialog.adapter.dataOrContext as Context).getString(R.string.kOSCVGPleaseSelectAtLeastOneException))
                    dialog.dismiss()
                }
            }
        }
    }
}
