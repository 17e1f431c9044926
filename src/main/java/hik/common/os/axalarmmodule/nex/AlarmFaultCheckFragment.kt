/*
 * Hosts the device fault check: this transparent, undimmed dialog opens a
 * DeviceFaultCheckBottomFragmentDialog on its first resume and connects it to an
 * AlarmFaultCheckPresenter. The bottom dialog hands over a result listener through
 * searchCheckCallBack, which is stored before the presenter's query starts. The presenter then
 * calls back either showFaultDialog, which passes the fault items to that listener, or
 * dismissFaultDialog, which closes the bottom dialog. Closing the bottom dialog in turn dismisses
 * this host, so the two always close together.
 */
package hik.common.os.axalarmmodule.nex

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import android.graphics.drawable.ColorDrawable
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.model.DeviceId

class AlarmFaultCheckFragment : BaseDialog(), AlarmFaultCheckContract.View {

    /**
     * Argument keys written by newInstance and read back in onCreate and by the lazy deviceId.
     */
    companion object {
        private const val INTENT_IS_SINGLE_ALARM = "INTENT_IS_SINGLE_ALARM"
        private const val INTENT_DEVICE_ID = "INTENT_DEVICE_ID"

        /**
         * 新建对象
         */
        fun newInstance(isSingleAlarm: Boolean? = false, deviceId: DeviceId): AlarmFaultCheckFragment {
            return AlarmFaultCheckFragment().apply {
                arguments = Bundle().apply {
                    // A null isSingleAlarm is stored as false, so the bundle always holds a plain
                    // boolean.
                    putBoolean(INTENT_IS_SINGLE_ALARM, isSingleAlarm ?: false)
                    putParcelable(INTENT_DEVICE_ID, deviceId)
                }
            }
        }
    }

    /**
     * Read on first access, which happens in onCreate; requireArguments throws if there are no
     * arguments, and the !! throws if the device id was not put in them.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            INTENT_DEVICE_ID,
            DeviceId::class.java
        )!!
    }

    private var isSingleAlarm: Boolean? = false
    private var init = false
    private var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? = null
    private var checkResultListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? = null

    private var presenter: AlarmFaultCheckPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        isSingleAlarm = arguments?.getBoolean(INTENT_IS_SINGLE_ALARM)
        val deviceId1 = deviceId.deviceSerial
        // The presenter is bound to this device's serial for the life of this fragment.
        presenter = AlarmFaultCheckPresenter(this, deviceId1, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent background here and zero dim on the next line leave only the bottom dialog
        // visible.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.window?.setDimAmount(0f)
        return inflater.inflate(R.layout.fragment_empty_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the fragment comes back to the foreground, so the flag keeps the
        // bottom dialog from being created and shown more than once.
        if (!init) {
            init = true
            faultCheckBottomFragmentDialog = DeviceFaultCheckBottomFragmentDialog.newInstance()
            // The bottom dialog hands over its result listener, then the fault check starts
            faultCheckBottomFragmentDialog?.searchCheckCallBack = { listener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener ->
                checkResultListener = listener
                presenter?.getFaultCheck()
            }
            // When the user closes the bottom dialog, this empty host is dismissed as well; the
            // allow-state-loss variant also works after state has been saved.
            faultCheckBottomFragmentDialog?.onDialogDismissListener = (object :
                OnDialogDismissListener {
                override fun onDialogDismissed() {
                    dismissAllowingStateLoss()
                }
            })
            faultCheckBottomFragmentDialog?.show(parentFragmentManager, "single_device_fault_check")
        }
    }

    override fun showFaultCount(count: Int) {
    }

    override fun showFaultDialog(faultList: List<String>, faultItemList: List<DeviceFaultCheckItem>) {
        for (item in faultList) {
        }
        // The result reaches the bottom dialog only if it has already delivered its listener; if
        // checkResultListener is still null, the items are dropped.
        checkResultListener?.onSearchCheckResult(true, faultItemList)
    }

    /**
     * Dismissing the bottom dialog also fires its dismiss listener, which then closes this host.
     */
    override fun dismissFaultDialog() {
        faultCheckBottomFragmentDialog?.dismissAllowingStateLoss()
    }
}
