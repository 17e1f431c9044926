/*
 * Lets the user name a new subsystem on the alarm device passed in the arguments, then hands that
 * name to AddSubsystemPresenter. After the view is created, the fragment builds the presenter and
 * reads the name-length limits from the device capability cache on an IO thread. If the cache
 * gives no usable limits, it falls back to 32 and 1 bytes, and only then does it show the input
 * popup. The popup's text watcher caps the input and enables OK based on byte length. A confirmed
 * name goes to the presenter, and showAddResult opens the subsystem settings screen before the
 * fragment dismisses itself.
 */
package hik.common.os.axalarmmodule.nex

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonwidget.dialog.xpop.Popup

class AddSubsystemFragment : BaseDialog(), AddSubsystemContract.View {


    private var presenter: AddSubsystemPresenter? = null
    /**
     * Read lazily from the arguments with a non-null assertion, so the fragment must be built with
     * the "INTENT_DEVICE_ID" key (as getInstance does), or the first access in onViewCreated
     * throws.
     */
    val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Filled in onCreate from the arguments; it stays null only when the fragment has no arguments
     * at all, since a missing key reads as false.
     */
    var isSingleAlarm: Boolean? = false

    /**
     * Byte-length limits as counted by StringUtil.getActualBytes. They are null until the
     * capability load finishes, and a non-null max is what lets getSubSystemNameCap skip the
     * reload on later calls.
     */
    private var subSystemNameMaxSize: Int? = null
    private var subSystemNameMinSize: Int? = null

    companion object {
        /**
         * A null isSingleAlarm is stored as false, so the bundle always holds a real Boolean.
         */
        fun getInstance(isSingleAlarm: Boolean? = false, deviceId: DeviceId): AddSubsystemFragment {
            val fragment = AddSubsystemFragment()
            val bundle = Bundle()
            bundle.putBoolean("INTENT_IS_SINGLE_ALARM", isSingleAlarm ?: false)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing when the fragment is detached. The three lambdas set up the text watcher,
     * handle the confirmed text, and handle cancel, in that order.
     */
    private fun showAddSubsysDlg() {
        val activity = activity
        if (activity != null) {
            Popup.showInputPopup(
                activity,
                getString(R.string.ax_alarm_subsystem_name),
                null,
                null,
                getString(R.string.ax_alarm_please_input),
                getString(R.string.ax_alarm_public_ok),
                false,
                Util.dip2px(activity, 300f),
                false,
                false,
                Popup.InputType.TEXT,
                { editText: EditText, textView: TextView, button: AppCompatButton ->
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {

                            // Uses 32 as the max if the limits have not loaded yet, keeping the
                            // field within the device's name length.
                            StringUtil.checkInputMaxSize(editText, s.toString(), subSystemNameMaxSize?:32, false)

                            val inputLength =
                                StringUtil.getActualBytes(editText.text.toString())
                            // OK is enabled only when the byte length reaches the minimum; with a
                            // minimum of 1, an empty field disables it.
                            button.isEnabled = inputLength >= (subSystemNameMinSize?:1)

                            // The elvis operator binds tighter than `<`, so this compares against
                            // the max or 32. With a max of 32, 31 bytes hides the limit warning
                            // and 32 bytes shows it.
                            if (inputLength < subSystemNameMaxSize?:32) {
                                textView.visibility = View.INVISIBLE
                            } else {
                                textView.visibility = View.VISIBLE
                                textView.setText(R.string.ax_alarm_textinput_limit)
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }
                    })
                },
                {
                    // An empty confirmed name reopens the popup instead of reaching the presenter.
                    if (it.isEmpty()) {
                        showAddSubsysDlg()
                    } else {
                        presenter?.addSubsys(it)
                    }
                },
                {
                    // Cancelling the popup closes the whole dialog fragment.
                    dismissAllowingStateLoss()
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSingleAlarm = arguments?.getBoolean("INTENT_IS_SINGLE_ALARM")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_subsystem_dialog_axeco, container, false)
    }

    override fun onStart() {

        super.onStart()
        // 去掉 FLAG_NOT_FOCUSABLE，使弹窗可以获取焦点进行输入
        dialog?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter must exist before the popup appears, because the confirm callback calls
        // presenter?.addSubsys and would silently drop the name while the presenter is null.
        presenter = AddSubsystemPresenter(this, deviceId.deviceSerial)

        getSubSystemNameCap()

    }


    /**
     * Once the limits are cached, the popup shows at once. Otherwise the capability is fetched
     * first, and if the context is null, no popup is shown.
     */
    fun getSubSystemNameCap() {
        if(subSystemNameMaxSize !=null){
            showAddSubsysDlg()
        }else{
            context?.let{
                AlarmModuleDbHelper.getDeviceCap(
                    "AlarmSubSystemMgr",
                    "SingleSubSystemBasicInfo",
                    SingleSubSystemBasicInfoCap::class.java,
                    null,
                    null,
                    it,
                    deviceId.deviceSerial,
                    deviceId.kmpDeviceId,
                    AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial).version
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(
                        deviceSerial = deviceId.deviceSerial
                    ) {
                        // Fills in any limit that onNext left null with 32 or 1, then shows the
                        // popup, so the dialog still opens with default limits when no capability
                        // arrived.
                        override fun finally_() {
                            if (subSystemNameMaxSize == null) {
                                subSystemNameMaxSize = 32
                            }
                            if (subSystemNameMinSize == null) {
                                subSystemNameMinSize = 1
                            }
                            showAddSubsysDlg()
                        }

                        override fun onNext(t: OtapCapResp.PropActionCap) {
                            (t.data as? SingleSubSystemBasicInfoCap)?.let {
                                // Limits are taken only when the data is a
                                // SingleSubSystemBasicInfoCap. A missing or non-numeric value
                                // falls back, so "16" gives 16 while "abc" gives 32.
                                subSystemNameMaxSize = it.properties?.name?.maxLength?.toIntOrNull()?:32
                                subSystemNameMinSize = it.properties?.name?.minLength?.toIntOrNull()?:1
                            }
                        }
                    })
            }
        }
    }

    /**
     * isArm is not used here. A null id becomes 0 before the settings screen opens, and nothing
     * happens when the fragment is detached.
     */
    override fun showAddResult(id: Int?, name: String?, isArm: Boolean) {
        if (context != null) {
            SubSettingActivity.startActivityNoResult(
                requireContext(),
                id ?: 0,
                name,
                false,
                1013,
                true,
                deviceId
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called by the presenter after a failed add request, closing the dialog.
     */
    override fun exit() {

        dismissAllowingStateLoss()
    }
}
