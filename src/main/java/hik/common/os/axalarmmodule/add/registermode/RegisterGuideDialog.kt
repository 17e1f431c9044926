/*
 * Bottom dialog that shows register guides for the extension device models of one device.
 * newInstance stores an optional DeviceId in the arguments. initView builds the presenter from
 * that id's serial and kmp id, and the first onResume asks the presenter for the model. showList,
 * part of the view contract, reads the model list from the device's data manager. It maps each
 * model to a RegisterGuideInfo, sorts them, and hands them to a new adapter.
 */
package hik.common.os.axalarmmodule.add.registermode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.LayoutRegisterGuideDialogAxalarmmoduleBinding
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.getFormatStringWithKey

/*
    注册指南弹窗
 */
class RegisterGuideDialog :
    BaseBottomFragmentDialog(), RegisterGuideDialogContract.IRegisterGuideDialogView {

    /**
     * Read on first access. Null when the "INTENT_DEVICE_ID" argument is absent.
     */
    private val deviceId: DeviceId? by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)
    }

    /**
     * Looked up on first use. Without a deviceId the lookup uses an empty serial, so the registry
     * decides which manager that key yields.
     */
    private val dataManager: AXEcoDataManager by lazy {
        val deviceSerial = deviceId?.deviceSerial ?: ""
        AlarmDeviceRuntimeRegistry.dataManager(deviceSerial)
    }

    private var adapter: RegisterGuideAdapter? = null
    private var presenter: RegisterGuideDialogPresenter? = null
    private var binding: LayoutRegisterGuideDialogAxalarmmoduleBinding? = null

    /**
     * Keeps getModel to the first resume of this instance, so returning from the background does
     * not reload. A recreated fragment starts at true again.
     */
    private var isFirstVisible = true

    override val title: String? get() {
        return getString(R.string.ax_alarm_add_device)
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        this.binding = LayoutRegisterGuideDialogAxalarmmoduleBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView() {
        super.initView()
        // The remind banner starts visible. Its close button sets it to GONE, so it stays hidden
        // for the rest of this view's life.
        binding?.extAddGuideRemindView?.apply {
            showClose = true
            visibility = View.VISIBLE
            closeClick = {
                binding?.extAddGuideRemindView?.visibility = View.GONE
            }
            setSpannableContent(
                getString(R.string.ax_alarm_device_add_guide_remind_msg),
                listOf(getString(R.string.ax_alarm_product_unfold), getString(R.string.ax_alarm_product_fold))
            )
        }
        // Without a context the presenter stays null, and the safe call in onResume then skips
        // getModel.
        context?.let {
            val deviceSerial = deviceId?.deviceSerial ?: ""
            val kmpDeviceId = deviceId?.kmpDeviceId ?: ""

            presenter = RegisterGuideDialogPresenter(it, this, deviceSerial, kmpDeviceId)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstVisible) {
            presenter?.getModel()
            isFirstVisible = false
        }
    }

    override fun showList() {
        val list = mutableListOf<RegisterGuideInfo>()

        dataManager.extDeviceModelList.forEach { model ->
            RegisterGuideInfo().apply {
                val extDevType = ExtDevType.getExtDevType(model.type)
                // A type that ExtDevType does not recognise gets Int.MAX_VALUE as its number.
                number = extDevType?.number ?: Int.MAX_VALUE
                text = this@RegisterGuideDialog.getFormatStringWithKey(model.registerModeAddKey, model.addKeyPlaceHolder)
                url = ExtDeviceModelInfo.getFileNameFullUrl(model.registerVideoName)
                this.model = model.model
                productName = model.productName
                list.add(this)
            }
        }
        // Sorts by model, then by product name, with null read as "" and the case-sensitive String
        // order. For example, (B,x), (A,z), (A,y) becomes (A,y), (A,z), (B,x).
        val sortedList = list.sortedWith { info1, info2 ->
            val model1 = (info1.model ?: "")
            val model2 = (info2.model ?: "")
            model1.compareTo(model2).let { result ->
                if (result != 0) {
                    return@sortedWith result
                } else {
                    (info1.productName ?: "").compareTo(info2.productName ?: "")
                }
            }
        }

        context?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(it)
        }
        // Each call builds a new adapter and attaches it, replacing any adapter set by an earlier
        // call.
        adapter = RegisterGuideAdapter().apply {
            binding?.recyclerView?.adapter = this
        }
        adapter?.setNewDiffData(RegisterQuickDiffCallback(sortedList))
    }

    override fun dismissDialog() {
        // Unlike dismiss, this does not throw once the state is saved, but the dismissal may not
        // survive a state restore.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * A null deviceId still sets an empty bundle, so requireArguments succeeds and deviceId
         * reads as null.
         */
        fun newInstance(deviceId: DeviceId? = null): RegisterGuideDialog {
            return RegisterGuideDialog().apply {
                val bundle = Bundle()
                if (deviceId != null) {
                    bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
                }
                arguments = bundle
            }
        }
    }
}
