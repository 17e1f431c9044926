/*
 * A bottom dialog that offers to disarm every partition of one device. newInstance stores an
 * optional source mode and the DeviceId in the arguments. onCreate reads them, sizes the dialog,
 * builds the presenter and the device name, and initView then fills the text and shows or hides
 * the button by the current user's permissions. When the presenter reports success, dismissSuccess
 * closes the dialog and notifies one target, chosen by the source mode.
 */
package hik.common.os.axalarmmodule.add

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.setting.user.UserManager

class AllDisarmDialogFragment : BaseBottomFragmentDialog(), AllDisarmContract.View {

    /**
     * Notified only when no source mode was given.
     */
    interface DisarmCallBackListener {
        fun onDisarmSuccess()
    }

    /**
     * Selects the success target. Null means the listener, FROM_FRAGMENT means the parent
     * fragment, and any other value means the host activity.
     */
    private var fromCode: String? = null

    companion object {
        val FROM_MODE = "FROM_MODE"
        val FROM_ACTIVITY = "FROM_ACTIVITY"
        val FROM_FRAGMENT = "FROM_FRAGMENT"

        /**
         * deviceId is required, while fromCode may be null to use the listener path.
         */
        fun newInstance(fromCode: String? = null, deviceId: DeviceId): AllDisarmDialogFragment {
            val bundle = Bundle()
            bundle.putString(FROM_MODE, fromCode)
            // This key must match the one read by the deviceId property.
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            val fragment = AllDisarmDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Read lazily from the arguments. requireArguments throws when there are none, and !! throws
     * when the DeviceId is missing.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }

    private var tvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var btnComplete: Button? = null
    private var presenter: AllDisarmPresenter? = null
    private var disarmListener: DisarmCallBackListener? = null

    /**
     * Built in onCreate as the platform name in full-width parentheses, for example "Home" gives
     * "（Home）", and "（）" when no platform info exists.
     */
    private var name: String? = null

    /**
     * Closes the dialog first, then notifies exactly one target by fromCode. A parent fragment or
     * activity that does not implement AllDisarmDialogInterface gets no notification.
     */
    override fun dismissSuccess() {
        onTitleCloseClick()
        if (null == fromCode) {
            if (null != disarmListener) {
                disarmListener!!.onDisarmSuccess()
            }
        } else {
            if (fromCode == FROM_FRAGMENT) {
                val parentFragment = parentFragment
                if (parentFragment is AllDisarmDialogInterface) {
                    val allDisarmDialogInterface = parentFragment
                    allDisarmDialogInterface?.dismissSuccess()
                }
            } else {
                val activity = activity
                if (activity is AllDisarmDialogInterface) {
                    val allDisarmDialogInterface = activity
                    allDisarmDialogInterface?.dismissSuccess()
                }
            }
        }
    }

    /**
     * The inflated views are kept in fields so initView can fill them.
     */
    override fun getChildView(inflater: LayoutInflater): View? {
        val view = inflater.inflate(R.layout.ax_alarm_disarm_dialog_fragment, null)
        tvContent = view.findViewById(R.id.tv_content)
        tvTitle = view.findViewById(R.id.tv_title)
        btnComplete = view.findViewById(R.id.btn_confirm)
        return view
    }

    override val title: String? get() {
        return null
    }

    override fun initView() {
        super.initView()
        // The button is hidden only when both permission flags are explicitly false. A missing
        // user or null flags leave it visible.
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        if (currentUser?.subSystemArmDisarmManage == false && currentUser?.subSystemDisarmMgr == false) {
            btnComplete?.visibility = View.GONE
            // If name was never set because context was null in onCreate, the content text becomes
            // null.
            tvContent?.text = name?.let {
                this.getFormatString(R.string.ax_alarm_add_device_arm_pop_guide_no_permission,
                    it
                )
            }
        } else {
            btnComplete?.visibility = View.VISIBLE
            tvContent?.text = name?.let {
                this.getFormatString(R.string.ax_alarm_add_device_arm_pop_guide,
                    it
                )
            }
        }
        // Does nothing if the presenter was not created.
        btnComplete?.setOnClickListener {
            presenter?.allDisarm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromCode = arguments?.getString(FROM_MODE)


        // Full width, 440dp tall, anchored to the bottom of the screen.
        setSize(
            WindowManager.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 440f),
            Gravity.BOTTOM
        )
        if (context != null) {
            // The presenter and name are created only when a context is available, and presenter
            // and name stay null otherwise.
            presenter = AllDisarmPresenter(this, context!!, deviceId)
            val platformDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)
            val deviceInfoName = platformDeviceInfo?.name.orEmpty()
            name = "（$deviceInfoName）"
        }
    }

    override fun onTitleCloseClick() {
        super.onTitleCloseClick()
    }

    /**
     * The listener is used only when the dialog was created without fromCode.
     */
    fun setDisarmCallBackListener(listener: DisarmCallBackListener) {
        this.disarmListener = listener
    }
}
