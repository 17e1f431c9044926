/*
 * Shows a bottom sheet for picking devices, backed by a DeviceSelectViewModel taken from the
 * interactor's ViewModelStore. initView wires up the list, search box, pull-to-refresh and confirm
 * button. It then observes the view model's device list, adapter events and dialog events, and
 * starts the first load. onDismiss removes those observers again.
 */
package hik.business.os.convergence.feature.device.arming

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.arming.callbacks.DeviceSelectClickListener
import app.dispatch10.SwitchingCallback
import app.dispatch13.MultiActionFunction
import app.functions.DispatchFunction1
import app.ui.listeners.ModalTextWatcher
import ezpm.dialog2.ObserverFunctionAdapter
import ezpm.dispatch21.DispatchAction
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogAx2DeviceSelectBinding
import hik.business.os.convergence.feature.device.arming.adapter.Ax2SelectAdapter
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel
import kotlin.jvm.internal.Ref

/**
 * @description : 设备选择
 */
@SuppressLint("ViewConstructor")
class DeviceSelectDialog(context: Context, @JvmField internal val multiSelect: Boolean, internal val interactor: Interactor)  : OSCVGBottomSheetDialog() {

    /**
     * The view model is scoped to the interactor, not to the dialog, so every dialog built with
     * the same owner gets the same instance and its state.
     */
    @JvmField
    internal val viewModel = ViewModelProvider(interactor)[DeviceSelectViewModel::class.java]

    /**
     * The host supplies both the lifecycle used by the observers and the store that holds the view
     * model. Only error must be implemented; onEventIgnored does nothing by default.
     */
    interface Interactor : LifecycleOwner, ViewModelStoreOwner {
        fun onEventIgnored() {}
        fun error(throwable: Throwable)
    }

    override fun getLayoutId() = R.layout.dialog_ax2_device_select

    override fun initView() {
        val viewBinding = DialogAx2DeviceSelectBinding.bind(dialogView)
        // This mutable Int is shared by the adapter callback and the device list observer, so both
        // work on one value.
        val selectedDevices = Ref.IntRef()
        //列表
        val adapter = Ax2SelectAdapter(DispatchFunction1(selectedDevices, this, viewBinding))
        viewBinding.list.adapter = adapter
        viewBinding.list.setHasFixedSize(true)
        val manager = viewBinding.list.layoutManager as LinearLayoutManager
        viewBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging runs only while the search box is blank. Null text makes the test null !=
                // false, which is true, and empty text is true as well.
                if (viewBinding.searchInput.text?.isNullOrEmpty() != false) {
                    viewModel.loadMore(
                        manager.childCount,
                        manager.findLastVisibleItemPosition(),
                        manager.itemCount
                    )
                }
            }
        })
        //关闭
        viewBinding.close.setOnClickListener {
            dismiss()
        }
        //搜索框
        viewBinding.searchInput.addTextChangedListener(ModalTextWatcher(this, 3))
        viewBinding.refresh.setOnRefreshListener(SwitchingCallback(19, viewBinding, this))
        viewBinding.confirm.setOnClickListener(DeviceSelectClickListener(this, 1))
        val deviceSelected = DispatchAction(8, viewBinding, adapter, selectedDevices, this)
        // All three observers are bound to the interactor's lifecycle, not the dialog's, so they
        // outlive the dialog unless onDismiss removes them.
        viewModel.deviceList.observe(interactor, ObserverFunctionAdapter(deviceSelected, 12))
        val ints = MultiActionFunction(adapter, 11)
        viewModel.adapterEvent.observe(interactor, ObserverFunctionAdapter(ints, 12))
        val ex1Singular = MultiActionFunction(this, 12)
        viewModel.dialogEvent.observe(
            interactor, ObserverFunctionAdapter(ex1Singular, 12)
        )
        //第一次进来直接刷新
        viewBinding.refresh.isRefreshing = true
        viewModel.refreshTrigger.value = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without these removals, reopening the dialog would stack a second set of observers on
        // the same LiveData.
        viewModel.dialogEvent.removeObservers(interactor)
        viewModel.deviceList.removeObservers(interactor)
        viewModel.adapterEvent.removeObservers(interactor)
    }
}
