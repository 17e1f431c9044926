/*
 * A bottom sheet on dialog_arc_permissioins_check that finds its views by hand in two levels. It
 * first finds the included all_check_bottom bar and its children, then the root's close, list,
 * tip_tv and title, and wraps them in the generated binding classes. With everything found, it
 * hides the tip, wires close to dismiss, clears the title and builds a counter for the bar before
 * reaching the adapter step. Each path through initView ends in a NullPointerException, and a
 * missing view is named using the resources of the view that was searched.
 */
package hik.business.os.convergence.component.widget.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogArcPermissioinsCheckBinding
import hik.business.os.convergence.databinding.IncludeBottomAllCheckBinding

class PermissionsCheckDialog<T> : OSCVGBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_arc_permissioins_check
    }

    override fun initView() {
        val root = dialogView

        // Every required view must be present, otherwise the missing one is reported.
        var id = R.id.all_check_bottom
        // The label lets a failure among the root-level views leave this block and reach the final
        // throw, which then reports id.
        run lookup@{
            val allCheckBottom = ViewBindings.findChildViewById<View>(root, id)
            if (allCheckBottom != null) {
                // innerId tracks the bar's children separately, because those are searched inside
                // allCheckBottom rather than in root.
                var innerId = R.id.all_checked
                val allChecked = ViewBindings.findChildViewById<TextView>(allCheckBottom, innerId)
                if (allChecked != null) {
                    innerId = R.id.checker
                    val checker = ViewBindings.findChildViewById<ImageView>(allCheckBottom, innerId)
                    if (checker != null) {
                        innerId = R.id.ok
                        val ok = ViewBindings.findChildViewById<Button>(allCheckBottom, innerId)
                        if (ok != null) {
                            innerId = R.id.selectedCount
                            val selectedCount = ViewBindings.findChildViewById<TextView>(allCheckBottom, innerId)
                            if (selectedCount != null) {
                                // The bar's root must be a ConstraintLayout for this binding; any
                                // other type throws ClassCastException.
                                val bottomBinding = IncludeBottomAllCheckBinding(
                                    allCheckBottom as ConstraintLayout,
                                    allChecked,
                                    checker,
                                    ok,
                                    selectedCount
                                )
                                id = R.id.close
                                val close = ViewBindings.findChildViewById<ImageView>(root, id)
                                if (close != null) {
                                    id = R.id.list
                                    val list = ViewBindings.findChildViewById<RecyclerView>(root, id)
                                    if (list != null) {
                                        id = R.id.tip_tv
                                        val tipTv = ViewBindings.findChildViewById<TextView>(root, id)
                                        if (tipTv != null) {
                                            id = R.id.title
                                            val title = ViewBindings.findChildViewById<TextView>(root, id)
                                            if (title != null) {
                                                // Likewise, the dialog root must be a LinearLayout.
                                                val binding = DialogArcPermissioinsCheckBinding(
                                                    root as LinearLayout,
                                                    bottomBinding,
                                                    close,
                                                    list,
                                                    tipTv,
                                                    title
                                                )
                                                // GONE removes the tip from layout entirely, so it
                                                // takes no space.
                                                binding.tipTv.visibility = View.GONE
                                                binding.close.setOnClickListener {
                                                    dismiss()
                                                }
                                                // Setting null clears whatever title text the layout
                                                // provided.
                                                binding.title.text = null
                                                // Turns a selection count into the bar's label; with
                                                // 3 items selected, selectedCount reads "3".
                                                val itemChanged = { selected: Int ->
                                                    binding.allCheckBottom.selectedCount.text = selected.toString()
                                                }
                                                // No data is ever handed to the adapter, so creating it fails here.
                                                throw NullPointerException("Parameter specified as non-null is null: parameter data")
                                            }
                                        }
                                    }
                                }
                                // Reached when close, list, tip_tv or title is missing; id then
                                // holds that view's ID for the throw after the block.
                                return@lookup
                            }
                        }
                    }
                }
                // A missing child of the bar is named through allCheckBottom's resources using
                // innerId. For example, it reports checker when all_checked was found but checker
                // was not.
                throw NullPointerException(
                    "Missing required view with ID: " + allCheckBottom.resources.getResourceName(innerId)
                )
            }
        }
        // Reached if all_check_bottom itself is absent, with id still all_check_bottom, or after
        // return@lookup with the missing root-level ID.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
