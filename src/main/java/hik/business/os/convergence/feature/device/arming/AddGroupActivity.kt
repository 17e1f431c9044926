/*
 * Collects a name and a set of devices for a new group and asks the view model to create it.
 * Devices picked in DeviceSelectDialog arrive through deviceSelectViewModel.selectedDevices and
 * accumulate in the list's adapter. The adapter's items are the single record of what will be
 * sent. The completed button is enabled only while the name is non-blank and that list is
 * non-empty. A successful create returns result code 100 and closes the screen, and a failure
 * shows a toast.
 */
package hik.business.os.convergence.feature.device.arming

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

import ezpm.util2.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityAddGroupBinding
import hik.business.os.convergence.feature.device.arming.adapter.AddGroupAdapter
import hik.business.os.convergence.feature.device.arming.viewmodel.AddGroupViewModel
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel

/**
 * 新增布防组, 设备列表显示
 */
class AddGroupActivity : BaseActivity2<ActivityAddGroupBinding>(), DeviceSelectDialog.Interactor {

    /**
     * 设备选择视图模型
     */
    private val deviceSelectViewModel by viewModels<DeviceSelectViewModel>()

    /**
     * 新增布防组视图模型
     */
    private val addGroupViewModel by viewModels<AddGroupViewModel>()

    /**
     * 已上报的异常信息
     */
    private val reportedErrors: MutableSet<Throwable> = LinkedHashSet()

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityAddGroupBinding =
        ActivityAddGroupBinding.inflate(layoutInflater)

    override fun ActivityAddGroupBinding.onBindingCreated(savedInstanceState: Bundle?) {

        // A local adapter, shared by every listener below, so the device count check and the
        // serials sent both read the same items.
        val adapter = AddGroupAdapter()

        completed.setOnClickListener {
            //设备列表是否为空
            if (adapter.items.isEmpty()) {
                // Toasts go through the base screen's loadingManager (doToast in another version).
                loadingManager?.showErrorToast(getString(R.string.convergence_arming_empty_device_list))
            } else {
                // The name is trimmed, so surrounding spaces are never sent.
                // The adapter's device serials (getDeviceList in another version).
                addGroupViewModel.newGroup(groupName.text.toString().trim(), ArrayList(adapter.items.map { it.deviceSerial }))
            }
        }

        // Opens the multi-select device dialog that this screen hosts as its Interactor
        // (deviceSelectViewModel.select() in another version of the view model).
        addDevice.setOnClickListener {
            // The activity is passed both as the host and as the dialog's Interactor, so failures
            // inside the dialog reach error() below.
            DeviceSelectDialog(this@AddGroupActivity, true, this@AddGroupActivity)
                .showSafely(supportFragmentManager)
        }

        deviceList.apply {
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(this@AddGroupActivity, DividerItemDecoration.VERTICAL))
        }

        // Each confirmed selection (the dialog's selectedDevices) is added to the devices listed.
        deviceSelectViewModel.selectedDevices.observe(this@AddGroupActivity) {
            adapter.add(it)
            // Recomputed here as well as in afterTextChanged, because adding devices can enable
            // the button without the name changing; for example, name "A" with an empty list stays
            // disabled until this first add.
            completed.isEnabled = !groupName.text.isNullOrBlank() && !adapter.items.isEmpty()
        }

        addGroupViewModel.createResult.observe(this@AddGroupActivity) { result ->
            if (result.isSuccess) {
                loadingManager?.showMessageToast(getString(R.string.convergence_arming_add_group_success))
                // Result code 100 is the value ArmingGroupListActivity checks, together with its
                // request code 100, before it refreshes its list.
                setResult(100)
                finish()
            } else {
                loadingManager?.showErrorToast(getString(R.string.convergence_arming_add_group_failure))
            }
        }
        addGroupViewModel.loading.observe(this@AddGroupActivity) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Appends to the existing filters instead of replacing them, so filters declared in the
        // layout keep working; typed or pasted text beyond the limit is cut off.
        groupName.filters = groupName.filters + InputFilter.LengthFilter(GROUP_NAME_SIZE)
        groupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // 组名和设备都不为空时才可完成
                completed.isEnabled = !s.isNullOrBlank() && !adapter.items.isEmpty()
            }
        })

    }

    /**
     * Throwable does not override equals, so the set matches by identity: the same instance
     * reported twice shows once, but a new exception with the same message shows again.
     */
    override fun error(exception: Throwable) {

        // 同一异常只提示一次
        if (!reportedErrors.contains(exception)) {
            CommonUtils2.showThrowableError(this, exception)
            reportedErrors += exception
        }

    }

    companion object {

        /**
         * Maximum group name length, in characters, enforced by the LengthFilter.
         */
        private const val GROUP_NAME_SIZE = 128

    }

}
