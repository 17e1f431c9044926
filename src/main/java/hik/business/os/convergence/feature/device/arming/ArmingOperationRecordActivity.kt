package hik.business.os.convergence.feature.device.arming

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DividerItemDecoration

import app.arming.callbacks.OperationRecordCallback
import app.arming.callbacks.OperationRecordResultCallback
import ezpm.measure.ArmingRecordCallback
import ezpm.util4.AppHelpers

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityArmingOperationRecordBinding
import hik.business.os.convergence.feature.device.arming.adapter.FailedDeviceAdapter
import hik.business.os.convergence.feature.device.arming.viewmodel.ArmingOperationRecordViewModel

class ArmingOperationRecordActivity : BaseActivity2<ActivityArmingOperationRecordBinding>() {

    /**
     * 跳转传入的 id
     */
    internal val id: String by AppHelpers.provideActivityExtra(this, "KEY_ID")

    /**
     * 当前是否是加载中状态
     */
    private var isLoading: Boolean = false

    /**
     * 视图模型
     */
    internal val recordViewModel by viewModels<ArmingOperationRecordViewModel> {
        // The view model takes the application and the task id, which the default factory cannot pass.
        viewModelFactory { initializer { ArmingOperationRecordViewModel(application, id) } }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityArmingOperationRecordBinding =
        ActivityArmingOperationRecordBinding.inflate(layoutInflater)

    override fun ActivityArmingOperationRecordBinding.onBindingCreated(savedInstanceState: Bundle?) {

        // A failed-device row loads its site device, which deviceModelEvent below opens
        // (OperationRecordCallback kind 0; another version opened DeviceDetailActivity by armingId
        // through an event dispatcher).
        val adapter = FailedDeviceAdapter(OperationRecordCallback(this@ArmingOperationRecordActivity, 0))
        list.let {
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(this@ArmingOperationRecordActivity, DividerItemDecoration.VERTICAL))
        }

        retry.setOnClickListener {
            // The adapter's failed devices (getFailedList in another version).
            adapter.items.let { failedList ->
                if (ArmingHelper.reachMaxSelectCount(failedList.size)) {
                    loadingManager?.showErrorToast(getString(R.string.convergence_arming_over_max_select_count))
                    return@setOnClickListener
                }
                // The view model retries the group's control task as a whole (it took the failed
                // list in another version).
                recordViewModel.retry()
            }
        }

        recordViewModel.records.observe(
            this@ArmingOperationRecordActivity,
            ArmingRecordCallback(this@ArmingOperationRecordActivity, this@onBindingCreated, adapter)
        )
        recordViewModel.loading.observe(this@ArmingOperationRecordActivity) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The retry's Result<Unit>: RESULT_OK on success, the error shown on failure
        // (OperationRecordResultCallback kind 0; another version's Solvable states).
        recordViewModel.retryResult.observe(this@ArmingOperationRecordActivity) {
            OperationRecordResultCallback(this@ArmingOperationRecordActivity, this@ArmingOperationRecordActivity, 0).invoke(it)
        }

        // The loaded site device opens as an alarm device (OperationRecordResultCallback kind 1;
        // another version opened DeviceDetailActivity by deviceId).
        recordViewModel.deviceModelEvent.observe(this@ArmingOperationRecordActivity) {
            OperationRecordResultCallback(this@ArmingOperationRecordActivity, this@ArmingOperationRecordActivity, 1).invoke(it)
        }

        // The group task's polling (query in another version), started unless it already runs.
        val model = recordViewModel
        model.server.getTask(id).loopUntilComplete(0L, false)

    }

    override fun showLoading() {
        // 避免重复显示加载框
        if (isLoading) {
            return
        }
        loadingManager?.showLoading()
        isLoading = true
    }

    override fun hideLoading() {
        loadingManager?.dismissLoading()
        isLoading = false
    }

    companion object

}
