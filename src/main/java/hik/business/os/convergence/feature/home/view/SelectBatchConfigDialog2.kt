/*
 * A bottom-sheet fragment that shows the same batch-config layout as SelectBatchConfigDialog. It
 * wires the buttons through bindBatchConfigButtons with no click callback, so only dismiss is
 * given.
 */
package hik.business.os.convergence.feature.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ezpm.packages.bindBatchConfigButtons

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogBatchConfigSelectBinding

class SelectBatchConfigDialog2 : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_batch_config_select, container, false)
        val binding = DialogBatchConfigSelectBinding.bind(view)

        bindBatchConfigButtons(binding, null, ::dismiss)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let {
            // In onStart the dialog already exists, and turning off dragging stops the sheet from
            // being swiped away. If the dialog is not a BottomSheetDialog, nothing changes.
            it.behavior.isDraggable = false
        }
    }

}
