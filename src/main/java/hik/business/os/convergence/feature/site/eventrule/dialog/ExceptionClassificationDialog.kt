/*
 * Sets up a bottom-sheet dialog that lists exception classes in an expandable list. It has two
 * groups, device exceptions and channel exceptions, and both start with every child checked.
 * initView needs dialogView to be already inflated from the layout that getLayoutId returns. It
 * then creates the binding and the adapter and sends the three button clicks to
 * ExceptionDialogClickListener instances that hold this dialog and an int code. onStart posts more
 * work onto the dialog view's queue.
 */
package hik.business.os.convergence.feature.site.eventrule.dialog

import android.app.Dialog
import android.content.Context
import ezpm.eventrule.dialog.ExceptionDialogClickListener
import ezpm.eventrule2.EventRuleExpandableAdapter2
import app.transfer.listener.SwitchConsumer
import ezpm.runner.DispatchRunnable
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogExceptionClassificationBinding
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassChildListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassExpandListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationEnum
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSelectedEnum
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSourceEnum

/**
 * The Context given to the constructor is passed to the list adapter.
 */
class ExceptionClassificationDialog(private val context: Context) : OSCVGBottomSheetDialog() {
    /**
     * Set in initView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogExceptionClassificationBinding
    lateinit var adapter: EventRuleExpandableAdapter2
    /**
     * Lateinit and not assigned here, so a caller must set it before anything reads it.
     */
    lateinit var selectionListener: SwitchConsumer

    override fun getLayoutId(): Int {
        return R.layout.dialog_exception_classification
    }

    override fun initView() {
        // The !! throws if the dialog view has not been inflated yet, and bind needs the view to
        // come from the layout named in getLayoutId.
        binding = DialogExceptionClassificationBinding.bind(dialogView!!)
        // 默认全部选中的异常分类
        val expandList = mutableListOf<ExceptionClassExpandListModel>()
        // The group flag is ALL_SELECTED and all three children are true; keep the group state and
        // the child flags in agreement when changing these defaults.
        expandList.add(
            ExceptionClassExpandListModel(
                ExceptionSelectedEnum.ALL_SELECTED.value,
                ExceptionSourceEnum.DEVICE_EXCEPTION.value,
                mutableListOf(
                    ExceptionClassChildListModel(true, ExceptionClassificationEnum.ABNORMAL.value),
                    ExceptionClassChildListModel(true, ExceptionClassificationEnum.OPERATION.value),
                    ExceptionClassChildListModel(true, ExceptionClassificationEnum.ALARM.value)
                )
            )
        )
        // The channel group has two classes, with no OPERATION entry, unlike the device group.
        expandList.add(
            ExceptionClassExpandListModel(
                ExceptionSelectedEnum.ALL_SELECTED.value,
                ExceptionSourceEnum.CHANNEL_EXCEPTION.value,
                mutableListOf(
                    ExceptionClassChildListModel(true, ExceptionClassificationEnum.ABNORMAL.value),
                    ExceptionClassChildListModel(true, ExceptionClassificationEnum.ALARM.value),
                )
            )
        )
        // The adapter gets the mutable list itself and the ExpandableListView it will fill.
        adapter = EventRuleExpandableAdapter2(context, binding.exceptionClassificationEvl, expandList, )
        binding.exceptionClassificationEvl.setAdapter(adapter)
        // The int passed to ExceptionDialogClickListener tells the buttons apart by its kinds: 1
        // (reset: every class selected again) is reset, 2 (confirm) is OK and 0 (dismiss) is close.
        binding.reset.setOnClickListener(ExceptionDialogClickListener(this, 1))
        binding.btnOK.setOnClickListener(ExceptionDialogClickListener(this, 2))
        binding.close.setOnClickListener(ExceptionDialogClickListener(this, 0))
    }

    override fun onStart(dialog: Dialog) {
        // post queues the runnable to run later on the view's thread instead of during onStart, so
        // it runs after onStart returns.
        dialogView!!.post(
            DispatchRunnable(this, 9)
        )
    }
}
