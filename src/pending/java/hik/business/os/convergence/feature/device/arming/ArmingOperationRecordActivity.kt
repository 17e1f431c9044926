package hik.business.os.convergence.feature.device.arming

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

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
    internal val recordViewModel by viewModels<ArmingOperationRecordViewModel>()

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityArmingOperationRecordBinding =
        ActivityArmingOperationRecordBinding.inflate(layoutInflater)

    override fun ActivityArmingOperationRecordBinding.onBindingCreated(savedInstanceState: Bundle?) {

        val adapter = FailedDeviceAdapter(eventActionDispatcher {
            if (it.source == EventSource.ItemView) {
                startActivity(Intent(this@ArmingOperationRecordActivity, DeviceDetailActivity::class.java).apply {
                    // Failed-device rows open details by armingId with the setting entry hidden.
                    // Device-model events below open by deviceId with defaults instead.
                    putExtras(DeviceDetailBundle(it.attachedData.armingId, isHiddenSet = true))
                })
            }
        })
        list.let {
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(this@ArmingOperationRecordActivity, DividerItemDecoration.VERTICAL))
        }

        retry.setOnClickListener {
            adapter.getFailedList().let { failedList ->
                if (ArmingHelper.reachMaxSelectCount(failedList.size)) {
                    root.doToast(string(R.string.convergence_arming_over_max_select_count))
                    return@setOnClickListener
                }
                recordViewModel.retry(failedList)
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

        recordViewModel.retryResult.observe(this@ArmingOperationRecordActivity) { solvable ->
            when {
                solvable.isSuccess -> {
                    // After a successful retry, records are queried again for the id passed under
                    // KEY_ID.
                    recordViewModel.query(id)
                }
                solvable.isLog -> {
                    util4().showErrorToast(this@ArmingOperationRecordActivity, solvable.reason)
                }
                solvable is Solvable.Toast<*> -> {
                    root.doToast(solvable.message)
                }
            }
        }

        recordViewModel.deviceModelEvent.observe(this@ArmingOperationRecordActivity) {
            startActivity(Intent(this@ArmingOperationRecordActivity, DeviceDetailActivity::class.java).apply {
                putExtras(DeviceDetailBundle(it.deviceId))
            })
        }

        val model = recordViewModel
        model.server.getTask(model.id).query(0L, false)

    }

    override fun showLoading() {
        // 避免重复显示加载框
        if (isLoading) {
            return
        }
        loadingDialog?.showLoading()
        isLoading = true
    }

    override fun hideLoading() {
        loadingDialog?.dismissLoading()
        isLoading = false
    }

    companion object

}
